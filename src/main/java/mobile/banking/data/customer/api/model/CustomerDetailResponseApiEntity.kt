package mobile.banking.data.customer.api.model

/**
 * customer/get-detail: the customer's address and postal code as the bank holds them.
 */
class CustomerDetailResponseApiEntity(
    val address: String? = null,
    val postalCode: String? = null,
)
