/*
 * Domain-side delivery request; every field is nullable and defaults to null.
 */
package mobile.banking.data.card.issue.model

data class IssueCardDeliveryRequestDomainEntity(
    val cardNumber: String? = null,
    val address: String? = null,
    val postalCode: String? = null,
    val commissionDepositNumber: String? = null
)
