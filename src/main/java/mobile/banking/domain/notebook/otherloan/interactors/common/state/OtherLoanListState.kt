package mobile.banking.domain.notebook.otherloan.interactors.common.state

import mobile.banking.data.notebook.otherloan.model.OtherLoanDomainEntity
import mobile.banking.domain.state.StateEvent
import mobile.banking.domain.state.ViewState

/**
 * What the loan book (the notebook's list of others' saved loans) asks for.
 */
sealed class OtherLoanListStateEvent : StateEvent {
    data object FetchOtherLoans : OtherLoanListStateEvent()

    data class UpdateOrder(
        val otherLoan: OtherLoanDomainEntity,
        val newPosition: Int,
        val previousPosition: Int,
    ) : OtherLoanListStateEvent()

    data class SingleDelete(val loan: OtherLoanDomainEntity) : OtherLoanListStateEvent()

    data class MultipleDelete(val otherLoans: List<OtherLoanDomainEntity>) : OtherLoanListStateEvent()

    /**
     * Asks whose the saved loan is, to pay its installment.
     */
    data class InquiryLoan(val loan: OtherLoanDomainEntity) : OtherLoanListStateEvent()
}

sealed class OtherLoanListViewState : ViewState {
    data object OtherLoanListLoading : OtherLoanListViewState()

    data object OtherLoanListEmpty : OtherLoanListViewState()

    data object OtherLoanListError : OtherLoanListViewState()

    data class OtherLoanListSuccess(val loanList: List<OtherLoanDomainEntity>?) : OtherLoanListViewState()

    data object OtherLoanDeleteLoading : OtherLoanListViewState()

    data object OtherLoanDeleteSuccess : OtherLoanListViewState()

    data object OtherLoanInquiryLoading : OtherLoanListViewState()

    /**
     * The loan with its owner's name: its installment payment opens.
     */
    data class OtherLoanInquirySuccess(val loan: OtherLoanDomainEntity) : OtherLoanListViewState()
}
