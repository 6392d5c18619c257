package mobile.banking.domain.card.source.edit.interactors.state

import mobile.banking.domain.state.StateEvent

/**
 * What the source card edit form asks for: the card edited in the notebook (or added to it when it
 * has no notebook entry yet), or the card taken through the Shaparak hub first (registration or
 * reactivation: enrollment, then the key of the user's visit).
 */
sealed class EditSourceCardStateEvent : StateEvent {
    data object AddEditedSourceCardToNotebookEvent : EditSourceCardStateEvent()

    data object RegisterEnrollmentEvent : EditSourceCardStateEvent()

    data object FinalizationRegistrationEvent : EditSourceCardStateEvent()

    data object EditSourceCardEvent : EditSourceCardStateEvent()

    data object ReactivationEnrollmentEvent : EditSourceCardStateEvent()

    data object FinalizationReactivationEvent : EditSourceCardStateEvent()
}
