package mobile.banking.data.card.managedeposit.api.model

import java.math.BigDecimal

/**
 * The card and the deposit to join to it or take off it.
 */
data class CardSubsidiaryDepositRequestApiEntity(
    val cardNumber: String?,
    val depositNumber: String?,
)

/**
 * The card's subsidiary deposits after the change.
 */
data class CardSubsidiaryDepositResponseApiEntity(
    val cardNumber: String?,
    val subsidiaryDeposits: List<String>?,
)

/**
 * The part of the bank's settings this service reads: the commission taken for a card's deposit.
 */
data class CardIssueCommissionConfigApiEntity(
    val cardIssueCommissionAmount: BigDecimal?,
)
