/*
 * Plain data holder of six nullable, mutable strings, with no logic of its own.
 */
package mobile.banking.rest.entity.sayyad

/**
 * Equality and hashCode cover all six fields, so changing a field after use as a map key breaks
 * lookups.
 */
data class PichakChequeHolderAndSingerEntity(
    var name: String?,
    var idCode: String?,
    var idType: String?,
    var shahabId: String?,
    var legalStamp: String?,
    var idTypeDescription: String?,

    )
