/*
 * Emits true only when the main destination is Sheba and its sub-state is Pol, recomputed whenever
 * any of the given flows emits.
 */
package mobile.banking.presentation.transfer.deposit.ui.inquiry

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import mobile.banking.domain.transfer.deposit.interactors.common.state.TransferMainDestinationState
import mobile.banking.presentation.transfer.deposit.ui.interaction.TransferShebaDestinationState

class ShebaPolDestinationFlow(
    private val flows: Array<Flow<Enum<*>>>,
    private val viewModel: DepositTransferInquiryViewModel
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        combine(*flows) {
            // Both checks read the view model's current state values rather than the combined flow
            // values; any non-Sheba destination gives false, and Sheba with Paya also emits false.
            val polSelected = when (viewModel.currentMainDestinationState.value) {
                TransferMainDestinationState.ToShebaState -> {
                    viewModel.transferShebaDestinationState.value == TransferShebaDestinationState.PolState
                }

                else -> false
            }
            // The flow emits the result of the destination check above
            polSelected
        }.collect(collector)
    }
}
