package mobile.banking.presentation.card.common

import mob.banking.lib.Config
import mobile.banking.data.card.common.model.SourceCardResponseDomainModel
import mobile.banking.data.common.session.DomainSessionData
import mobile.banking.data.notebook.destinationcard.model.DestinationCardDomainEntity
import mobile.banking.entity.Card
import mobile.banking.util.CardUtil
import mobile.banking.util.PersianUtil

/**
 * The card features this build offers, and the session's cards looked up by number.
 */
object CardUtils {

    /**
     * Whether the Cards tab and the card pickers use the source cards of the card services (gen2)
     * rather than the cards of the message transport.
     */
    fun hasGen2CardList(): Boolean = Config.HAS_GEN2_CARD_LIST

    /**
     * Whether the card issuing entries (issue, print and deliver, activate) are offered.
     */
    fun hasIssueCardOptions(): Boolean = Config.HAS_ISSUE_CARD

    /**
     * Whether source cards are enrolled in the Shaparak hub.
     */
    fun hasShaparakFeatures(): Boolean = Config.HAS_SHAPARAK_HUB

    /**
     * The number in English digits and four dash-separated sections.
     */
    fun getSeparatedCardNumber(cardNumber: String?): String =
        CardUtil.getSeparatedCardNumber(PersianUtil.convertToEnglishNumber(cardNumber ?: ""))

    /**
     * The session's destination card of this number (dashes and Persian digits ignored), null when
     * the book holds none.
     */
    fun getDestinationCard(cardNumber: String?): DestinationCardDomainEntity? {
        if (cardNumber == null) return null
        val separated = getSeparatedCardNumber(cardNumber)
        return DomainSessionData.destinationCards?.firstOrNull {
            getSeparatedCardNumber(it.cardNumber) == separated
        }
    }

    /**
     * The card with its number in the dash-separated form the transfer screens show.
     */
    fun getDestinationCardWithDash(card: DestinationCardDomainEntity): DestinationCardDomainEntity =
        card.copy(cardNumber = getSeparatedCardNumber(card.cardNumber))

    /**
     * A card of the card services as the card screens of the message transport take it.
     */
    fun sourceCardDomainModelToCardModel(sourceCard: SourceCardResponseDomainModel): Card =
        Card().apply {
            cardNumber = sourceCard.cardNumber
            name = sourceCard.holderName ?: sourceCard.cardNumber
            expDate = sourceCard.expireDate
        }
}
