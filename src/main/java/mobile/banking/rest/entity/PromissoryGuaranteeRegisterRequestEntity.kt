/*
 * Data class of seven nullable strings that together form a promissory guarantee register request.
 */
package mobile.banking.rest.entity

data class PromissoryGuaranteeRegisterRequestEntity(
    val guaranteeAccountNumber: String?,
    val guaranteeAddress: String?,
    val description: String?,
    val paymentPlace: String?,
    val promissoryIssuerNationalNumber: String?,
    val promissoryId: String?,
    val inquiryId: String?
)
