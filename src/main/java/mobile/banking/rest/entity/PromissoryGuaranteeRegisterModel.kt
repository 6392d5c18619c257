/*
 * Immutable group of guarantee-party details, payment place, description and promissoryId. Every
 * field is a nullable String without a default, so callers must pass all thirteen.
 */
package mobile.banking.rest.entity

data class PromissoryGuaranteeRegisterModel(
    val guaranteeType: String?,
    val guaranteeNN: String?,
    val guaranteeSanaCheck: String?,
    val guaranteeSanaCode: String?,
    val guaranteeCellphone: String?,
    val guaranteeFullName: String?,
    val guaranteeAccountNumber: String?,
    val guaranteeAddress: String?,
    val paymentPlace: String?,
    val description: String?,
    val nationalNumber: String?,
    val promissoryId: String?,
    val clientInfo: String?
)
