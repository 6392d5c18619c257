package mobile.banking.domain.card.source.add.insertnewcard.interactors.state

import mobile.banking.data.card.inquiryname.model.InquiryCardOwnerNameResponseDomainEntity
import mobile.banking.data.card.shaparak.model.ShaparakCardEnrollmentResponseDomainEntity
import mobile.banking.domain.state.ViewState

/**
 * The new source card form's states: the owner's name found, whether the number is saved already,
 * the card saved in the notebook, the hub's enrollment (its page) and the card registered there.
 */
sealed class InsertNewCardFormViewState : ViewState {
    data object InitState : InsertNewCardFormViewState()

    data class InquirySourceCardNameSuccess(val sourceCardName: InquiryCardOwnerNameResponseDomainEntity?) :
        InsertNewCardFormViewState()

    data object InquirySourceCardNameError : InsertNewCardFormViewState()

    data class CheckDuplicateCardNumber(val isDuplicate: Boolean) : InsertNewCardFormViewState()

    data object AddNewSourceCardOnNoteBookLoading : InsertNewCardFormViewState()

    data object AddNewSourceCardOnNoteBookSuccess : InsertNewCardFormViewState()

    data object AddNewSourceCardOnNoteBookError : InsertNewCardFormViewState()

    data class ShaparakEnrollment(val shaparak: ShaparakCardEnrollmentResponseDomainEntity) : InsertNewCardFormViewState()

    data object ShaparakEnrollmentError : InsertNewCardFormViewState()

    data object RegisterInShaparakLoading : InsertNewCardFormViewState()

    data object RegisterInShaparakSuccess : InsertNewCardFormViewState()

    data object RegisterInShaparakError : InsertNewCardFormViewState()
}
