/*
 * The username the bank made for the new mobile user.
 */
package mobile.banking.data.account.register.api.model.create_user_without_customer

data class NeoRegisterCreateUserWithoutCustomerResponseApiEntity(
    val username: String? = null,
)
