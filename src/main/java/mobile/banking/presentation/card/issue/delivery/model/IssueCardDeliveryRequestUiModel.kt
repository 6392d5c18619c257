package mobile.banking.presentation.card.issue.delivery.model

import mobile.banking.data.card.issue.model.IssueCardDeliveryRequestDomainEntity
import mobile.banking.util.CardUtil
import mobile.banking.util.Log

fun IssueCardDeliveryRequestUiModel.asDomainRequest(): IssueCardDeliveryRequestDomainEntity {
    // A null commissionDeposit maps to a null number.
    return IssueCardDeliveryRequestDomainEntity(
        cardNumber = cardNumber,
        address = address.text,
        postalCode = postalCode.text,
        commissionDeposit = commissionDeposit?.number
    )
}

/**
 * commissionDeposit is not required here. Whitespace-only address or postal code still counts as
 * filled.
 */
fun IssueCardDeliveryRequestUiModel.isAllPropertiesFilled(): Boolean {
    if (cardNumber.isNullOrEmpty() || address.text.isEmpty() || postalCode.text.isEmpty()) return false
    return true
}

/**
 * Returns null when formatting throws, so callers must handle null.
 */
fun IssueCardDeliveryRequestUiModel.getSeparatedCardNumber(): String? {
    try {
        return CardUtil.getSeparatedCardNumber(cardNumber)
    } catch (ex: Exception) {
        Log.e("getSeparatedCardNumberException", ex.message)
    }
    return null
}
