package mobile.banking.rest.entity.sayyad

import java.util.ArrayList

/**
 * Pichak Cheque inquiry response object
 */
data class PichakChequeInquiryResponseEntity(
    var timestamp: Long?,
    var clientRequestId: String?,
    var inquiryChequeResultList: ArrayList<PichakChequeInquiryResultResponseEntity>?
)
