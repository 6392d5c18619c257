package mobile.banking.data.general.model

/**
 * A kind of customer the bank names: its code (the Sayad identification type it is sent as) and the
 * number of digits of its identification code, null when the bank gives none.
 */
data class CustomerTypeResponseDomainEntity(
    val code: String?,
    val codeLength: Int?,
)
