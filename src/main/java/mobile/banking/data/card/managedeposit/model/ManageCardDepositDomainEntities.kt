package mobile.banking.data.card.managedeposit.model

/**
 * A deposit to join to the source card as one of its subsidiary deposits.
 */
data class AddCardSubsidiaryDepositRequestDomainEntity(
    val sourceCardNumber: String?,
    val subsidiaryDepositNumber: String?,
)

/**
 * A subsidiary deposit to take off the source card.
 */
data class RemoveCardSubsidiaryDepositRequestDomainEntity(
    val sourceCardNumber: String?,
    val subsidiaryDepositNumber: String?,
)
