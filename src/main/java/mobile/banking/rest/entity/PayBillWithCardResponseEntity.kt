/*
 * Carries a card bill payment's result fields, all nullable, and extends BaseResponseMessage so it
 * is also handled as a response message.
 */
package mobile.banking.rest.entity

data class PayBillWithCardResponseEntity(
        var id : Long? ,
        var billId : String? ,
        var paymentId : String? ,
        var transactionDate : String?,
        var seqNumber:String?,
        var referenceNumber :String?
):BaseResponseMessage()
