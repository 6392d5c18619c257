/*
 * Holds the request event the owner status interactor takes and the view states it can hand back.
 */
package mobile.banking.domain.cheque.inquiry.ownerstatus.interactor.state

import mobile.banking.data.cheque.inquiry.model.ChequeOwnerStatusRequestDomainEntity
import mobile.banking.data.cheque.inquiry.model.ChequeOwnerStatusResponseDomainEntity
import mobile.banking.domain.state.StateEvent
import mobile.banking.domain.state.ViewState

/**
 * The inquiry asked with the screen's fields.
 */
data class InquiryChequeOwnerStatusStateEvent(val request: ChequeOwnerStatusRequestDomainEntity) : StateEvent

sealed class InquiryChequeOwnerStatusViewState : ViewState {
    /**
     * The state before an answer. The interactor never emits it, since it sends only loading,
     * Success or an error.
     */
    data object None : InquiryChequeOwnerStatusViewState()

    data class Success(val response: ChequeOwnerStatusResponseDomainEntity) : InquiryChequeOwnerStatusViewState()
}
