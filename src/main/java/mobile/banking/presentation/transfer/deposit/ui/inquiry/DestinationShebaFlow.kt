/*
 * Emits whether Sheba is the current main destination, recomputed each time any of the given flows
 * emits.
 */
package mobile.banking.presentation.transfer.deposit.ui.inquiry

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import mobile.banking.domain.transfer.deposit.interactors.common.state.TransferMainDestinationState

class DestinationShebaFlow(
    private val flows: Array<Flow<TransferMainDestinationState>>,
    private val viewModel: DepositTransferInquiryViewModel
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // The result reads the view model's state value rather than the combined values, so it
        // reflects the state at that moment.
        combine(*flows) {
            viewModel.currentMainDestinationState.value == TransferMainDestinationState.ToShebaState
        }.collect(collector)
    }
}
