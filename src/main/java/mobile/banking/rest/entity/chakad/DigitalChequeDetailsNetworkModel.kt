/*
 * Carries one digital cheque's details as a data class, pairing each numeric type, media, status,
 * guarantee and block code with a description string.
 */
package mobile.banking.rest.entity.chakad

import java.math.BigDecimal

/**
 * No property has a default, so every one must be passed at construction, though any may be null.
 */
data class DigitalChequeDetailsNetworkModel(
    var sayadId: String?,
    var serialNo: String?,
    var seriesNo: String?,
    var fromIban: String?,
    var amount: BigDecimal?,
    var dueDate: String?,
    var description: String?,
    var bankCode: Int?,
    var branchCode: Int?,
    var currency: String?,
    var chequeType: Int?,
    var chequeTypeDescription: String?,
    var chequeMedia: Int?,
    var chequeMediaDescription: String?,
    var chequeStatus: Int?,
    var chequeStatusDescription: String?,
    var guaranteeStatus: Int?,
    var guaranteeStatusDescription: String?,
    var blockStatus: Int?,
    var blockStatusDescription: String?,
    var locked: Boolean?,
    var shared: Boolean?,
)
