package mobile.banking.domain.notebook.otherloan.interactors.common.state

import mobile.banking.data.notebook.otherloan.model.OtherLoanDomainEntity
import mobile.banking.domain.state.StateEvent
import mobile.banking.domain.state.ViewState

/**
 * What the loan picker (opened to pay an installment of another's loan) asks for.
 */
sealed class OtherLoanSelectStateEvent : StateEvent {
    data object FetchOtherLoans : OtherLoanSelectStateEvent()

    data class SingleDelete(val loan: OtherLoanDomainEntity) : OtherLoanSelectStateEvent()

    data class UpdateOrder(
        val loan: OtherLoanDomainEntity,
        val toIndex: Int,
        val fromIndex: Int,
    ) : OtherLoanSelectStateEvent()

    /**
     * Asks whose the loan is; a typed loan goes into the book too when the user asked to save it.
     */
    data class InquiryLoanInfo(val loan: OtherLoanDomainEntity, val saveLoan: Boolean) : OtherLoanSelectStateEvent()
}

sealed class OtherLoanSelectViewState : ViewState {
    data object OtherLoanListLoading : OtherLoanSelectViewState()

    data object OtherLoanListEmpty : OtherLoanSelectViewState()

    data object OtherLoanListError : OtherLoanSelectViewState()

    data class OtherLoanListSuccess(val loanList: List<OtherLoanDomainEntity>?) : OtherLoanSelectViewState()

    data object OtherLoanDeleteLoading : OtherLoanSelectViewState()

    data object OtherLoanDeleteSuccess : OtherLoanSelectViewState()

    data object OtherLoanInquiryLoading : OtherLoanSelectViewState()

    data object OtherLoanInquiryError : OtherLoanSelectViewState()

    /**
     * The loan with its owner's name: its installment payment opens.
     */
    data class OtherLoanInquirySuccess(val loan: OtherLoanDomainEntity) : OtherLoanSelectViewState()
}
