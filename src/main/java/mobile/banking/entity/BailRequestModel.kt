package mobile.banking.entity

/**
 * A bail (guarantee) search: by its number, or by the Sepam (central bank) code and the holder's
 * national code; defaultCurrency is true for a rial bail.
 */
data class BailRequestModel(
    var guaranteeNo: String? = null,
    var centralBankCode: String? = null,
    var nationalCode: String? = null,
    var defaultCurrency: Boolean = true,
)
