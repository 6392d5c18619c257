package mobile.banking.presentation.card.common

import android.content.Context
import android.content.DialogInterface
import mob.banking.android.R
import mob.banking.lib.Config
import mobile.banking.data.card.common.model.SourceCardResponseDomainModel
import mobile.banking.data.common.session.DomainSessionData
import mobile.banking.data.notebook.destinationcard.model.DestinationCardDomainEntity
import mobile.banking.entity.Card
import mobile.banking.util.CardUtil
import mobile.banking.util.PersianUtil
import mobile.banking.util.Util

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

    /**
     * Asks before a card goes to the Shaparak hub's page to be registered there.
     */
    fun shaparakHubRegisterDialog(
        context: Context,
        onConfirm: (DialogInterface) -> Unit,
        onCancel: (DialogInterface) -> Unit,
    ) = shaparakHubDialog(context, context.getString(R.string.shaparak_register_message), R.string.shaparak_register_action_title, onConfirm, onCancel)

    /**
     * Asks before a card goes to the Shaparak hub's page to be activated there again.
     */
    fun shaparakHubReactivationDialog(
        context: Context,
        onConfirm: (DialogInterface) -> Unit,
        onCancel: (DialogInterface) -> Unit,
    ) = shaparakHubDialog(context, context.getString(R.string.shaparak_reactivation_message), R.string.shaparak_reactivation_action_title, onConfirm, onCancel)

    /**
     * The hub's step failed (the user came back without a key, or the hub refused): retry or give up.
     */
    fun shaparakHubActivationErrorDialog(
        context: Context,
        onRetry: (DialogInterface) -> Unit,
        onCancel: (DialogInterface) -> Unit,
    ) = shaparakHubActivationErrorDialog(context.getString(R.string.shaparak_hub_activation_error), context, onRetry, onCancel)

    fun shaparakHubActivationErrorDialog(
        message: CharSequence,
        context: Context,
        onRetry: (DialogInterface) -> Unit,
        onCancel: (DialogInterface) -> Unit,
    ) {
        Util.createAlertDialogBuilder(context).setCancelable(false)
            .setTitle(message).setIcon(R.drawable.ic_cancel).setTitleColor(R.color.error_color)
            .setPositiveButton(R.string.retry) { dialog, _ -> onRetry(dialog) }
            .setNegativeButton(R.string.cmd_Cancel) { dialog, _ -> onCancel(dialog) }
            .show()
    }

    private fun shaparakHubDialog(
        context: Context,
        message: String,
        action: Int,
        onConfirm: (DialogInterface) -> Unit,
        onCancel: (DialogInterface) -> Unit,
    ) {
        Util.createAlertDialogBuilder(context).setCancelable(false).setMessage(message)
            .setPositiveButton(action) { dialog, _ -> onConfirm(dialog) }
            .setNegativeButton(R.string.cmd_Cancel) { dialog, _ -> onCancel(dialog) }
            .show()
    }

    /**
     * The session's source card of this number, as the bank listed it last; null when it listed none.
     */
    fun getSourceCardResponseDomainModel(cardNumber: String?): SourceCardResponseDomainModel? =
        DomainSessionData.sourceCards?.get(cardNumber)
}
