/*
 * Acts as a flow collector that resets the view model's destination for every main destination
 * state it receives, whatever the value.
 */
package mobile.banking.presentation.transfer.deposit.ui.inquiry

import kotlinx.coroutines.flow.FlowCollector
import mobile.banking.domain.transfer.deposit.interactors.common.state.TransferMainDestinationState

class DestinationResetCollector(private val viewModel: DepositTransferInquiryViewModel) :
    FlowCollector<TransferMainDestinationState> {

    override suspend fun emit(state: TransferMainDestinationState) {
        viewModel.resetDestination()
    }
}
