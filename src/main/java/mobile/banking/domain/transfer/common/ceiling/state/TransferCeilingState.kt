/*
 * Pairs the two ceiling requests with view states named by direction, so a screen asking for both
 * can tell which answer belongs to which. Each direction has its own loading, error and success
 * states; InitState belongs to neither and is never emitted by GetTransferCeilingInteractor.
 */
package mobile.banking.domain.transfer.common.ceiling.state

import mobile.banking.data.transfer.common.ceiling.model.TransactionCeilingInformationDomainEntity
import mobile.banking.domain.state.StateEvent
import mobile.banking.domain.state.ViewState

/**
 * The ceilings asked for: of transfers to the user's own deposits, or to others.
 */
sealed class TransferCeilingStateEvent : StateEvent {
    /**
     * Selects the self branch in GetTransferCeilingInteractor; any other event selects the other
     * branch.
     */
    data object GetTransferCeilingToSelfStateEvent : TransferCeilingStateEvent()
    data object GetTransferCeilingToOtherStateEvent : TransferCeilingStateEvent()

    companion object {
        val GetTransferCeilingToSelfStateEvent: TransferCeilingStateEvent get() = TransferCeilingStateEvent.GetTransferCeilingToSelfStateEvent
        val GetTransferCeilingToOtherStateEvent: TransferCeilingStateEvent get() = TransferCeilingStateEvent.GetTransferCeilingToOtherStateEvent
    }
}

/**
 * Each request's progress, error or ceilings, by direction.
 */
sealed class TransferCeilingViewState : ViewState {
    data object InitState : TransferCeilingViewState()
    data object SelfTransferCeilingLoading : TransferCeilingViewState()
    /**
     * message is the failed request's user message and may be null.
     */
    data class SelfTransferCeilingError(val message: String?) : TransferCeilingViewState()
    /**
     * items may be empty when the bank returned no rows.
     */
    data class SelfTransferCeilingSuccess(val items: List<TransactionCeilingInformationDomainEntity>) : TransferCeilingViewState()
    data object OtherTransferCeilingLoading : TransferCeilingViewState()
    data class OtherTransferCeilingError(val message: String?) : TransferCeilingViewState()
    data class OtherTransferCeilingSuccess(val items: List<TransactionCeilingInformationDomainEntity>) : TransferCeilingViewState()
}
