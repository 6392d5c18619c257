package mobile.banking.data.account.register.api.model.common

/**
 * The bank's answer to a registration step: the state the registration reached.
 */
data class NeoRegisterInquiryResponseApiEntity(
    val state: String? = null,
    val status: Boolean? = null,
    val resultMessage: String? = null,
)
