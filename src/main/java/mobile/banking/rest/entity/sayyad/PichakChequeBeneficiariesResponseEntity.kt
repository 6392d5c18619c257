/*
 * Pairs a timestamp and clientRequestId with a nullable list of beneficiaries.
 */
package mobile.banking.rest.entity.sayyad

data class PichakChequeBeneficiariesResponseEntity(
    var timestamp: Long?,
    var clientRequestId: String?,
    var chequeBeneficiaries: ArrayList<PichakChequeBeneficiariesEntity>?
)
