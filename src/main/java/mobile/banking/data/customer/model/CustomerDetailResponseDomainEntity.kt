/*
 * The customer's address and postal code, as the repository maps them.
 */
package mobile.banking.data.customer.model

data class CustomerDetailResponseDomainEntity(
    val address: String?,
    val postalCode: String?,
)
