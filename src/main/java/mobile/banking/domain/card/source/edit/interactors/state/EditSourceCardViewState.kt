/*
 * Each of the six steps has its own Loading, Success and Error state, so a state names which step
 * it is about. Only the edit, enrollment and reactivation successes carry the bank's answer. The
 * notebook step and the two finalizations report only that they ended, and no error carries a
 * message.
 */
package mobile.banking.domain.card.source.edit.interactors.state

import mobile.banking.data.card.shaparak.model.ShaparakCardEnrollmentResponseDomainEntity
import mobile.banking.data.card.shaparak.model.ShaparakEditSourceCardResponseDomainEntity
import mobile.banking.data.card.shaparak.model.ShaparakReactivationResponseDomainEntity
import mobile.banking.domain.state.ViewState

/**
 * The source card edit form's states: the card edited in (or added to) the notebook, and the hub's
 * registration or reactivation of the card (enrollment with its page, then finalization).
 */
sealed class EditSourceCardViewState : ViewState {
    /**
     * The state before any step has begun.
     */
    data object InitState : EditSourceCardViewState()

    data object AddEditedSourceCardToNotebookLoading : EditSourceCardViewState()

    data object AddEditedSourceCardToNotebookSuccess : EditSourceCardViewState()

    data object AddEditedSourceCardToNotebookError : EditSourceCardViewState()

    data object EditSourceCardLoading : EditSourceCardViewState()

    data class EditSourceCardSuccess(val response: ShaparakEditSourceCardResponseDomainEntity) : EditSourceCardViewState()

    data object EditSourceCardError : EditSourceCardViewState()

    data object RegisterEnrollmentLoading : EditSourceCardViewState()

    /**
     * Holds the enrollment answer from the hub, which the finalization step follows.
     */
    data class RegisterEnrollmentSuccess(val shaparak: ShaparakCardEnrollmentResponseDomainEntity) : EditSourceCardViewState()

    data object RegisterEnrollmentError : EditSourceCardViewState()

    data object FinalizationRegistrationLoading : EditSourceCardViewState()

    data object FinalizationRegistrationSuccess : EditSourceCardViewState()

    data object FinalizationRegistrationError : EditSourceCardViewState()

    data object ReactivationEnrollmentLoading : EditSourceCardViewState()

    /**
     * Holds the reactivation answer, which comes before the finalization of the reactivation.
     */
    data class ReactivationEnrollmentSuccess(val reactivationResponse: ShaparakReactivationResponseDomainEntity) :
        EditSourceCardViewState()

    data object ReactivationEnrollmentError : EditSourceCardViewState()

    data object FinalizationReactivationLoading : EditSourceCardViewState()

    data object FinalizationReactivationSuccess : EditSourceCardViewState()

    data object FinalizationReactivationError : EditSourceCardViewState()
}
