/*
 * Pairs a card model with bill and payment identifiers for a card bill payment.
 */
package mobile.banking.rest.entity

import mobile.banking.rest.entity.card.CardModelRequestEntity

data class PayBillWithCardRequestEntity(
       var card: CardModelRequestEntity, var billId : String, var paymentId : String)
