/*
 * Holds the values sent to finalize a promissory request as mutable nullable properties; only
 * purpose has a default, so every other argument must be passed.
 */
package mobile.banking.rest.entity

data class PromissoryRequestFinalizeEntity(
    var promissoryRequestId: String?,
    var certificate : String?,
    var signedDigest : String?,
    var promissoryPrice : Long?,
    var commissionAmount : Long?,
    var sourceDepositNumber : String?,
    var commissionDepositNumber : String?,
    var description : String?,
    var purpose: String? = ""
)
