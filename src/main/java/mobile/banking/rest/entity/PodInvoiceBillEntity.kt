/*
 * Plain holder for bill fields: the amount is a nullable Long, while the date stays an unparsed
 * nullable String.
 */
package mobile.banking.rest.entity

data class PodInvoiceBillEntity(
	var amount: Long?,
	var billId: String?,
	var payId: String?,
	var date: String?,
	var info: String?
)
