package mobile.banking.domain.transfer.card.interactors.common.state.inquiry

import mobile.banking.data.transfer.card.model.tocard.CardToCardRequestDomainEntity
import mobile.banking.data.transfer.card.model.todeposit.CardToDepositRequestDomainEntity
import mobile.banking.data.transfer.card.model.tosheba.CardToIbanRequestDomainEntity
import mobile.banking.domain.state.StateEvent

/**
 * The inquiry a card transfer starts with, one per destination kind.
 */
sealed class CardTransferInquiryStateEvent : StateEvent {
    data class CardToCardInquiryStateEvent(val cardToCardInquiryRequestDomainEntity: CardToCardRequestDomainEntity) :
        CardTransferInquiryStateEvent()

    data class CardToDepositInquiryStateEvent(val cardToDepositInquiryRequestDomainEntity: CardToDepositRequestDomainEntity) :
        CardTransferInquiryStateEvent()

    data class CardToShebaInquiryStateEvent(val cardToShebaInquiryRequestDomainEntity: CardToIbanRequestDomainEntity) :
        CardTransferInquiryStateEvent()
}

/**
 * Where a card transfer goes; id is the tab's index on the inquiry screen.
 */
enum class CardTransferMainDestinationState(val id: Int) {
    ToCardState(0),
    ToDepositState(1),
    ToShebaState(2);

    companion object {
        /**
         * The state of a tab index; an unknown index is a card transfer.
         */
        fun parse(id: Int): CardTransferMainDestinationState = entries.firstOrNull { it.id == id } ?: ToCardState
    }
}

/**
 * Whether the inquiry screen shows its descriptions (Show) or hides them (Hide).
 */
enum class CardTransferExtraViewState {
    ShowViewState,
    HideViewState,
}

/**
 * The deposit a transfer goes to: one typed or picked from the notebook, else one of the user's own.
 */
fun CardTransferViewState.getDestinationDepositNumber(): String? =
    otherDestinationDeposit?.depositNumber ?: selfDestinationDeposit?.number
