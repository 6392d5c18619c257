/*
 * Stores a chosen deposit as both source and self-destination in the view state, then switches to
 * the deposit destination when a satchel-active source would leave an unlisted destination
 * selected.
 */
package mobile.banking.presentation.transfer.deposit.ui.inquiry

import mobile.banking.domain.transfer.deposit.interactors.common.state.TransferMainDestinationState
import mobile.banking.entity.Deposit

class DepositStateUpdater(private val viewModel: DepositTransferInquiryViewModel) {

    suspend operator fun invoke(deposit: Deposit) {

        viewModel.setViewState(
            viewModel.getCurrentViewStateOrNew().copy(
                sourceDeposit = deposit,
                selfDestinationDeposit = deposit
            )
        )
        // Re-reads the state just written, so the check sees the new source deposit.
        if (viewModel.getCurrentViewStateOrNew().sourceDeposit?.isSatchelActive() == true && viewModel.currentMainDestinationStateList.value.contains(viewModel.currentMainDestinationState.value).not()) {
            viewModel.interactionManager.setTransferDestinationTypeState(TransferMainDestinationState.ToDepositState)
        }
    }
}
