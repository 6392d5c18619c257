/*
 * Extends BaseResponseMessage with a nullable list of invoice bills.
 */
package mobile.banking.rest.entity

data class MCIBillResponseEntity(
    var podInvoiceBills: ArrayList<PodInvoiceBillEntity>?,
) : BaseResponseMessage()
