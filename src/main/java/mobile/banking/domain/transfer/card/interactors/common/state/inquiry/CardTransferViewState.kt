/*
 * Holds everything a card transfer screen shows: the source card, a destination that can be a
 * card, an own deposit, another deposit or an IBAN, the amount, both descriptions, and the inquiry
 * response for each destination kind. Every property defaults to null, so
 * `CardTransferViewState()` is a blank state, and data-class `copy` lets callers change single
 * fields.
 */
package mobile.banking.domain.transfer.card.interactors.common.state.inquiry

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import mobile.banking.data.card.common.model.SourceCardResponseDomainModel
import mobile.banking.data.notebook.destinationcard.model.DestinationCardDomainEntity
import mobile.banking.data.notebook.destinationdeposit.model.DestinationDepositDomainEntity
import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity
import mobile.banking.data.transfer.card.model.tocard.CardToCardInquiryResponseDomainEntity
import mobile.banking.data.transfer.card.model.todeposit.CardToDepositInquiryResponseDomainEntity
import mobile.banking.data.transfer.card.model.tosheba.CardToIbanInquiryResponseDomainEntity
import mobile.banking.domain.state.ViewState
import mobile.banking.entity.Deposit

@Parcelize
data class CardTransferViewState(
    val sourceCard: SourceCardResponseDomainModel? = null,
    val isSourceCardSelectable: Boolean? = null,
    val destinationCard: DestinationCardDomainEntity? = null,
    val selfDestinationDeposit: Deposit? = null,
    val otherDestinationDeposit: DestinationDepositDomainEntity? = null,
    val destinationSheba: DestinationIbanDomainEntity? = null,
    val transferAmount: String? = null,
    val currentCardDestinationState: CardTransferMainDestinationState? = null,
    val sourceDescription: String? = null,
    val destinationDescription: String? = null,
    val cardToCardInquiryResponseDomainEntity: CardToCardInquiryResponseDomainEntity? = null,
    val cardToDepositInquiryResponseDomainEntity: CardToDepositInquiryResponseDomainEntity? = null,
    val cardToIbanInquiryResponseDomainEntity: CardToIbanInquiryResponseDomainEntity? = null
) : ViewState, Parcelable
