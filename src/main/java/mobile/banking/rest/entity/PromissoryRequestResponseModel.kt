/*
 * Bundles the nested input model with commission, price, timestamp, request id and PDF digest;
 * every field is nullable and defaults to null.
 */
package mobile.banking.rest.entity

data class PromissoryRequestResponseModel(
    var inputModel: PromissoryResponseInputModel? = null,
    var commissionAmount: Long? = null,
    var timestamp: Long? = null,
    var promissoryPrice: Long? = null,
    var promissoryRequestId: String? = null,
    var pdfDigest: String? = null
)
