/*
 * Holds the filter and paging criteria for an advanced digital cheque search. Every field is
 * nullable and defaults to null, so callers set only the criteria they need.
 */
package mobile.banking.rest.entity.chakad

data class AdvancedDigitalChequeSearchNetworkEntity(
    var chequeNumber: String? = null,
    var pageNumber: Int? = null,
    var maxResult: Int? = null,
    var committedDepositNumber: String? = null,
    var acquireDepositNumber: String? = null,
    var sayadRequestCode: String? = null,
    var chequeMediaType: Int? = null,
    var chequeState: Int? = null,
    var isBlocked: Boolean? = null,
    var isResolvedNegativeEffect: Boolean? = null,
    var sayadNumber: String? = null,
)
