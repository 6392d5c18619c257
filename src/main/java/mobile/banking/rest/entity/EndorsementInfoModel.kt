/*
 * Holds an endorsement's issuer and recipient details, description and creation time, all as
 * nullable strings; as a data class it gets equality, hashing and copy.
 */
package mobile.banking.rest.entity

data class EndorsementInfoModel(
    val issuerType: String?,
    val issuerNN: String?,
    val issuerSanaCode: String?,
    val issuerCellphone: String?,
    val issuerFullName: String?,
    val issuerAccountNumber: String?,
    val issuerAddress: String?,

    val recipientType: String?,
    val recipientNN: String?,
    val recipientSanaCode: String?,
    val recipientCellphone: String?,
    val recipientFullName: String?,
    val recipientAddress: String?,

    val description: String?,
    val creationDateTime: String?
)
