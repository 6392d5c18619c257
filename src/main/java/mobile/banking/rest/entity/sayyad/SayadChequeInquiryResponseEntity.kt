package mobile.banking.rest.entity.sayyad

import java.util.ArrayList

/**
 * Sayad Cheque inquiry response object
 */
data class SayadChequeInquiryResponseEntity(
    var inquiryChequeResultList: ArrayList<SayadChequeInquiryResponseModel>?
)
