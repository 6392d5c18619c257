/*
 * Reads the inquiry screen's view state from the saved-state handle once, when the manager is
 * built, and derives everything the confirm screen sends and shows from it. Private fields first
 * settle the destination number, the transaction id and whether the hub route applies. The public
 * confirm event, second-PIN event and preview rows are then built from those fields. Kotlin runs
 * property initializers in declaration order, so a field must stay declared above every field that
 * reads it. All members are vals and are not recomputed later.
 */
package mobile.banking.presentation.transfer.card.ui.confirm.interaction

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import mob.banking.android.R
import mobile.banking.compose.widgets.RowComponentEntity
import mobile.banking.data.transfer.card.model.common.CardTransferOtpRequestDomainEntity
import mobile.banking.data.transfer.card.model.common.CardTransferSourceCardDomainEntity
import mobile.banking.data.transfer.card.model.tocard.CustomerCardToCardConfirmRequestDomainEntity
import mobile.banking.data.transfer.card.model.tocard.HubCardToCardConfirmRequestDomainEntity
import mobile.banking.data.transfer.card.model.todeposit.CardToDepositConfirmRequestDomainEntity
import mobile.banking.data.transfer.card.model.tosheba.CardToIbanConfirmRequestDomainEntity
import mobile.banking.domain.transfer.card.interactors.common.state.confirm.CardTransferConfirmStateEvent
import mobile.banking.domain.transfer.card.interactors.common.state.inquiry.CardTransferMainDestinationState
import mobile.banking.domain.transfer.card.interactors.common.state.inquiry.CardTransferViewState
import mobile.banking.domain.transfer.card.interactors.common.state.inquiry.getDestinationDepositNumber

/**
 * The confirm screen's start: the inquiry screen's view state (handed on as "transferViewState"),
 * the confirmation it leads to, the second PIN's request that goes with it and the rows shown.
 */
class CardTransferConfirmInteractionManager(application: Application, savedStateHandle: SavedStateHandle) {

    /**
     * A missing entry gives a default-constructed state rather than null, so every field below can
     * read from it without null checks on the state itself.
     */
    val previousScreenState: CardTransferViewState =
        savedStateHandle.get<CardTransferViewState>("transferViewState") ?: CardTransferViewState()

    /**
     * The amount arrives as text. toLongOrNull gives null for empty, non-numeric or out-of-range
     * text, for example "1,000" gives null and "1000" gives 1000L. That null then goes into every
     * request built below.
     */
    private val amount = previousScreenState.transferAmount?.toLongOrNull()

    /**
     * takeIf turns an empty expire date into null, so an empty date and a missing date reach the
     * requests the same way.
     */
    private val transferSourceCard = CardTransferSourceCardDomainEntity(
        previousScreenState.sourceCard?.cardNumber,
        expireDate = previousScreenState.sourceCard?.expireDate?.takeIf { it.isNotEmpty() },
    )

    /**
     * The hub route needs both a card destination and a card inquiry response that says
     * transferByHub. A null response counts as false, so it falls back to the ordinary
     * card-to-card path.
     */
    private val byHub = previousScreenState.currentCardDestinationState == CardTransferMainDestinationState.ToCardState &&
        previousScreenState.cardToCardInquiryResponseDomainEntity?.transferByHub == true

    /**
     * The else branch covers ToCardState and also a null destination kind, so with no kind chosen
     * the destination card's number is still used.
     */
    private val destinationNumber: String? = when (previousScreenState.currentCardDestinationState) {
        CardTransferMainDestinationState.ToDepositState -> previousScreenState.getDestinationDepositNumber()
        CardTransferMainDestinationState.ToShebaState -> previousScreenState.destinationSheba?.ibanNumber
        else -> previousScreenState.destinationCard?.cardNumber
    }

    /**
     * Each kind reads the id from its own inquiry response. If that response is null, for example
     * a Sheba transfer without a card-to-IBAN inquiry result, the id is null.
     */
    private val transactionId: String? = when (previousScreenState.currentCardDestinationState) {
        CardTransferMainDestinationState.ToDepositState -> previousScreenState.cardToDepositInquiryResponseDomainEntity?.transactionId
        CardTransferMainDestinationState.ToShebaState -> previousScreenState.cardToIbanInquiryResponseDomainEntity?.transactionId
        else -> previousScreenState.cardToCardInquiryResponseDomainEntity?.transactionId
    }

    /**
     * Null only when no destination kind is set (the null branch below), so callers have to handle
     * a missing confirm event.
     */
    val transactionStateEvent: CardTransferConfirmStateEvent? = with(previousScreenState) {
        when (currentCardDestinationState) {
            CardTransferMainDestinationState.ToDepositState -> CardTransferConfirmStateEvent.CardToDepositConfirmStateEvent(
                CardToDepositConfirmRequestDomainEntity(transactionId, transferSourceCard, destinationNumber, amount, sourceDescription, destinationDescription)
            )
            CardTransferMainDestinationState.ToShebaState -> CardTransferConfirmStateEvent.CardToIbanConfirmStateEvent(
                CardToIbanConfirmRequestDomainEntity(transactionId, transferSourceCard, destinationNumber, amount, sourceDescription, destinationDescription)
            )
            // The hub request takes the source card's number and expire date as separate
            // arguments, not the source-card entity, and its third argument is passed as null.
            CardTransferMainDestinationState.ToCardState -> if (byHub)
                CardTransferConfirmStateEvent.HubCardToCardConfirmStateEvent(
                    HubCardToCardConfirmRequestDomainEntity(
                        transactionId, transferSourceCard.cardNumber, null, expireDate = transferSourceCard.expireDate,
                        destinationNumber = destinationNumber, amount = amount, sourceDescription = sourceDescription,
                        destinationDescription = destinationDescription,
                    )
                )
            else CardTransferConfirmStateEvent.OperationCardToCardConfirmStateEvent(
                CustomerCardToCardConfirmRequestDomainEntity(transactionId, transferSourceCard, destinationNumber, amount, sourceDescription, destinationDescription)
            )
            null -> null
        }
    }

    /**
     * Never null, unlike transactionStateEvent: one OTP request built from the same id, card,
     * destination and amount is wrapped by route. byHub is tested first because it implies
     * ToCardState; with the two checks swapped, the hub event could never be chosen. Deposit,
     * Sheba and a null kind all get the customer second-PIN event.
     */
    val otpStateEvent: CardTransferConfirmStateEvent =
        CardTransferOtpRequestDomainEntity(transactionId, transferSourceCard.cardNumber, destinationNumber, amount).let {
            when {
                byHub -> CardTransferConfirmStateEvent.HubCardToCardSecondPinConfirmStateEvent(it)
                previousScreenState.currentCardDestinationState == CardTransferMainDestinationState.ToCardState ->
                    CardTransferConfirmStateEvent.OperationCardToCardSecondPinStateEvent(it)
                else -> CardTransferConfirmStateEvent.CustomerCardToCardSecondPinStateEvent(it)
            }
        }

    val confirmPreviewInformation: List<RowComponentEntity> = with(previousScreenState) {
        // Each takeIf keeps a response's name only when the destination kind matches, so a
        // leftover response of another kind is skipped. The IBAN owner name has no kind check. It
        // is used whenever the first two give null, for example a card destination whose owner
        // name is null.
        val owner = cardToCardInquiryResponseDomainEntity?.destinationCardOwnerName.takeIf { currentCardDestinationState == CardTransferMainDestinationState.ToCardState }
            ?: cardToDepositInquiryResponseDomainEntity?.destinationDepositOwnerName.takeIf { currentCardDestinationState == CardTransferMainDestinationState.ToDepositState }
            ?: cardToIbanInquiryResponseDomainEntity?.destinationIbanOwnerName
        // listOfNotNull only ever drops the two description rows, when they are null or empty. The
        // first four rows are always present, even with a null value. The amount row shows the raw
        // transferAmount text, not the parsed Long.
        listOfNotNull(
            RowComponentEntity(application.getString(R.string.card_transfer_source_card), sourceCard?.cardNumber),
            RowComponentEntity(application.getString(R.string.card_transfer_destination), destinationNumber),
            RowComponentEntity(application.getString(R.string.card_transfer_destination_owner), owner),
            RowComponentEntity(application.getString(R.string.card_transfer_amount), transferAmount, isAmount = true),
            sourceDescription?.takeIf { it.isNotEmpty() }?.let { RowComponentEntity(application.getString(R.string.card_transfer_source_description), it) },
            destinationDescription?.takeIf { it.isNotEmpty() }?.let { RowComponentEntity(application.getString(R.string.card_transfer_destination_description), it) },
        )
    }
}
