package mobile.banking.rest.entity.sayyad

/**
 * Pichak Result Cheque inquiry response object
 */
data class PichakChequeInquiryResultResponseEntity(
    var timestamp: Long?,
    var clientRequestId: String?,
    var message: String?,
    var rsCode: Long?,
    var success: Boolean?,
    var bankCode: String?,
    var sayadId: String?,
    var chequeInfo: PichakChequeInfoResponseEntity?
)
