/*
 * Holds identity data for a guarantor or signer; every field is nullable and defaults to null, so
 * an empty instance can be built.
 */
package mobile.banking.rest.entity.chakad

data class DigitalChequeGuarantorAndSignerNetworkModel(
    var name: String? = null,
    var shahabId: String? = null,
    var idCode: String? = null,
    var idType: Int? = null,
    var idTypeName: String? = null,
    @Transient var topicDescription: String? = null,
    var legalStamp: String? = null,
    var idTypeDescription: String? = null,
)
