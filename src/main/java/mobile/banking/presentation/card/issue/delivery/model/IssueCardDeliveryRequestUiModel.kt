/*
 * Turns the delivery form into the domain request and offers a completeness check and display
 * formatting over it; every extension reads the card through cardNumber.
 */
package mobile.banking.presentation.card.issue.delivery.model

import androidx.compose.ui.text.input.TextFieldValue
import mobile.banking.data.card.issue.model.IssueCardDeliveryRequestDomainEntity
import mobile.banking.entity.Deposit
import mobile.banking.util.CardUtil
import mobile.banking.util.Log

/**
 * The print and delivery form: the card chosen, the address and postal code, and the deposit the
 * commission is taken from.
 */
data class IssueCardDeliveryRequestUiModel(
    val selectedCard: String? = null,
    val address: TextFieldValue = TextFieldValue(),
    val postalCode: TextFieldValue = TextFieldValue(),
    val commissionDeposit: Deposit? = null,
) {
    val cardNumber: String?
        get() = selectedCard
}

/**
 * Each TextFieldValue is reduced to its text; with no commission deposit chosen, the deposit
 * number is null.
 */
fun IssueCardDeliveryRequestUiModel.asDomainRequest(): IssueCardDeliveryRequestDomainEntity {
    return IssueCardDeliveryRequestDomainEntity(
        cardNumber = cardNumber,
        address = address.text,
        postalCode = postalCode.text,
        commissionDepositNumber = commissionDeposit?.number
    )
}

/**
 * The commission deposit is not checked here, and whitespace-only text counts as filled.
 */
fun IssueCardDeliveryRequestUiModel.isAllPropertiesFilled(): Boolean {
    if (cardNumber.isNullOrEmpty() || address.text.isEmpty() || postalCode.text.isEmpty()) return false
    return true
}

/**
 * Any exception from formatting is logged and turns into a null result.
 */
fun IssueCardDeliveryRequestUiModel.getSeparatedCardNumber(): String? {
    try {
        return CardUtil.getSeparatedCardNumber(cardNumber)
    } catch (ex: Exception) {
        Log.e("getSeparatedCardNumberException", ex.message)
    }
    return null
}
