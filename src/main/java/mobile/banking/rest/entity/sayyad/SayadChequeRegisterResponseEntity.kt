package mobile.banking.rest.entity.sayyad

import java.util.ArrayList

/**
 * Sayad Cheque register response object
 */
data class SayadChequeRegisterResponseEntity(
    var timestamp: Long,
    var clientRequestId: String?,
    var registerChequeResultList: ArrayList<SayadChequeRegisterResponseModel>
)
