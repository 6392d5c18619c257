/*
 * Carries a card number, a Long amount and a bill ID; none may be null.
 */
package mobile.banking.rest.entity

data class Harim2BillPaymentRequestEntity(
        var cardNumber: String,
        var amount: Long,
        var billId: String
)
