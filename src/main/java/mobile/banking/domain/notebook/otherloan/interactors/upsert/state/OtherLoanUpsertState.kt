package mobile.banking.domain.notebook.otherloan.interactors.upsert.state

import mobile.banking.data.notebook.otherloan.model.OtherLoanDomainEntity
import mobile.banking.domain.state.StateEvent
import mobile.banking.domain.state.ViewState

/**
 * What the add-or-edit screen of a saved loan asks for.
 */
sealed class OtherLoanUpsertStateEvent : StateEvent {
    data class InquiryLoanInfoEvent(val loanNumber: String) : OtherLoanUpsertStateEvent()

    data class InsertOtherLoanEvent(val loanNumber: String, val loanName: String?) : OtherLoanUpsertStateEvent()

    data class UpdateOtherLoanEvent(val loan: OtherLoanDomainEntity) : OtherLoanUpsertStateEvent()
}

sealed class OtherLoanUpsertViewState : ViewState {
    data object None : OtherLoanUpsertViewState()

    data object InquiryLoanInfoLoading : OtherLoanUpsertViewState()

    /**
     * The typed loan with its owner's name, which fills the name field.
     */
    data class InquiryLoanInfoSuccess(val loanInquiry: OtherLoanDomainEntity) : OtherLoanUpsertViewState()

    data object UpsertLoading : OtherLoanUpsertViewState()

    /**
     * The loan is saved at the bank: the screen goes back to the book, which fetches it again.
     */
    data object UpsertSuccess : OtherLoanUpsertViewState()
}
