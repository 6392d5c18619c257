package mobile.banking.domain.diba.interactor.state

import mobile.banking.data.cheque.inquiry.model.DibaResponseDomainEntity
import mobile.banking.domain.state.StateEvent
import mobile.banking.domain.state.ViewState

sealed class DibaInquiryStateEvent : StateEvent {
    /** The inquiry of the cheque with the Sayad id typed. */
    data object InquiryDibaBySayadId : DibaInquiryStateEvent()
}

/**
 * The bank's answer of the last inquiry (the cheque's status and its description), null before one.
 */
data class DibaInquiryViewState(val result: DibaResponseDomainEntity?) : ViewState
