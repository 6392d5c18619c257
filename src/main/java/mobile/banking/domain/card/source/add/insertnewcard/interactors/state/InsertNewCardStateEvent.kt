package mobile.banking.domain.card.source.add.insertnewcard.interactors.state

import mobile.banking.domain.state.StateEvent

/**
 * What the new source card form asks for: the card owner's name, whether the number is saved
 * already, the card saved in the notebook, or its registration in the Shaparak hub (enrollment,
 * then the key of the user's visit).
 */
sealed class InsertNewCardStateEvent : StateEvent {
    data object GetSourceCardNameEvent : InsertNewCardStateEvent()

    data object CheckCardNumberISDuplicate : InsertNewCardStateEvent()

    data object AddCardsToSourceNoteBookEvent : InsertNewCardStateEvent()

    data object ShaparakCardEnrollment : InsertNewCardStateEvent()

    data object ShaparakCardRegisterWithPublicKey : InsertNewCardStateEvent()
}
