/*
 * Pairs a timestamp and clientRequestId with a nullable list of
 * PichakChangeChequeStatusResultEntity items.
 */
package mobile.banking.rest.entity.sayyad

import mobile.banking.rest.entity.PichakChangeChequeStatusResultEntity

data class PichakChangeChequeStatusResponseEntity (
    var timestamp: Long?,
    var clientRequestId: String?,
    var changeChequeStatusResultList: ArrayList<PichakChangeChequeStatusResultEntity>?
)
