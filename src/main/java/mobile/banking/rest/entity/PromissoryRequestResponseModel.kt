package mobile.banking.rest.entity

/**
 * Every field may be null, so readers must handle a partial response.
 */
data class PromissoryRequestResponseModel(
    var inputModel: PromissoryResponseInputModel?,
    var commissionAmount: Long?,
    var timestamp: Long?,
    var promissoryPrice: Long?,
    var promissoryRequestId: String?,
    var pdfDigest: String?
)
