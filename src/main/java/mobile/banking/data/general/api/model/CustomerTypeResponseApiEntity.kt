package mobile.banking.data.general.api.model

/**
 * A kind of customer of the post-login configuration: its code and the digits of its identification code.
 */
class CustomerTypeResponseApiEntity(
    val code: String? = null,
    val codeLength: Int? = null,
)
