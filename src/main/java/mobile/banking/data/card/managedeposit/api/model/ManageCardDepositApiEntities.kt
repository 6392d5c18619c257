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

/**
 * card/subsidiary-deposit/config: the report filter's choices.
 */
data class CardSubsidiaryDepositConfigApiEntity(
    val statuses: List<CardSubsidiaryDepositConfigItemApiEntity>?,
    val subSystems: List<CardSubsidiaryDepositConfigItemApiEntity>?,
    val changeTypes: List<CardSubsidiaryDepositConfigItemApiEntity>?,
)

data class CardSubsidiaryDepositConfigItemApiEntity(
    val code: String?,
    val title: String?,
)

/**
 * card/subsidiary-deposit/report: the filter's codes and dates.
 */
data class CardSubsidiaryDepositReportRequestApiEntity(
    val status: String?,
    val subSystem: String?,
    val typeOfChange: String?,
    val fromDate: String?,
    val toDate: String?,
)

data class CardSubsidiaryDepositReportResponseApiEntity(
    val items: List<CardSubsidiaryDepositReportItemApiEntity>?,
)

data class CardSubsidiaryDepositReportItemApiEntity(
    val uniqueId: String?,
    val cardNumber: String?,
    val depositNumber: String?,
    val typeOfChange: String?,
    val status: String?,
    val subSystem: String?,
    val date: String?,
    val branchCode: String?,
)
