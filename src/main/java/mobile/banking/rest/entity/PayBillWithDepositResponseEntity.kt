/*
 * Holds a bill payment result from a deposit (numbers, date, amount as text, payee) on top of
 * BaseResponseMessage.
 */
package mobile.banking.rest.entity

data class PayBillWithDepositResponseEntity(
    var id: Long?,
    var billNumber: String?,
    var paymentNumber: String?,
    var date: String?,
    var seqNumber: String?,
    var referenceNumber: String?,
    var amount: String?,
    var depositOrCardNumber: String?,
    var organizationName: String?
) : BaseResponseMessage()
