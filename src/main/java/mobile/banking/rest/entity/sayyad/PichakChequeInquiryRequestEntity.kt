package mobile.banking.rest.entity.sayyad

import java.util.ArrayList

/**
 * Pichak Cheque inquiry request object
 */
data class PichakChequeInquiryRequestEntity(
    var chequeList: ArrayList<PichakChequeInquiryEntity>?
)
