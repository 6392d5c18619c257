/*
 * Maps the view model's current destination selection to a transfer ceiling transaction type and
 * emits it to the given collector. Each call reads the main destination state and, only for the
 * Sheba destination, the Sheba sub-state, both as they stand at call time.
 */
package mobile.banking.presentation.transfer.deposit.ui.inquiry

import kotlinx.coroutines.flow.FlowCollector
import mobile.banking.data.transfer.common.ceiling.enums.TransferCeilingTransactionType
import mobile.banking.domain.transfer.deposit.interactors.common.state.TransferMainDestinationState
import mobile.banking.presentation.transfer.deposit.ui.interaction.TransferShebaDestinationState

class CeilingTypeCollector(private val viewModel: DepositTransferInquiryViewModel) {

    suspend operator fun invoke(
        collector: FlowCollector<TransferCeilingTransactionType>,
        os: Array<Enum<*>?>
    ) {

        // Exactly one value is emitted per call, and the when has no else branch, so a new
        // destination or Sheba sub-state needs a branch here.
        collector.emit(
            when (viewModel.currentMainDestinationState.value) {
                TransferMainDestinationState.ToDepositState -> TransferCeilingTransactionType.DEPOSIT_TO_DEPOSIT
                TransferMainDestinationState.ToShebaState -> {
                    // For example, Sheba with Pol selected yields POL_PAYMENT, while Sheba with
                    // Satna yields SATNA.
                    when (viewModel.transferShebaDestinationState.value) {
                        TransferShebaDestinationState.PayaState -> TransferCeilingTransactionType.PAYA
                        TransferShebaDestinationState.PolState -> TransferCeilingTransactionType.POL_PAYMENT
                        TransferShebaDestinationState.SatnaState -> TransferCeilingTransactionType.SATNA
                    }
                }
                TransferMainDestinationState.ToDigitalState -> TransferCeilingTransactionType.DEPOSIT_TO_DIGITAL
            }

        )
    }
}
