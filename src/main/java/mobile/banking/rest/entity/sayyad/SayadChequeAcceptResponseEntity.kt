package mobile.banking.rest.entity.sayyad

import java.util.ArrayList

/**
 * Sayad Cheque accept response object
 */
data class SayadChequeAcceptResponseEntity(
    var changeChequeStatusResultList: ArrayList<SayadChequeAcceptResponseModel>?
)
