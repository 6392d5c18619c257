/*
 * Response data class whose fields are all nullable except registerPromissoryGuarantee, which must
 * be a non-null PromissoryGuaranteeRegisterModel.
 */
package mobile.banking.rest.entity

data class PromissoryGuaranteeRegisterResponse(
    val timestamp: Long?,
    val clientRequestId: String?,
    val registerPromissoryGuarantee: PromissoryGuaranteeRegisterModel,
    val pdfDigest: String?,
    val guaranteeRequestId: String?
)
