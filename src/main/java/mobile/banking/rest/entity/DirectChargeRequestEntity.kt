/*
 * Request body for a direct mobile top-up paid by card, in which every field is non-null.
 */
package mobile.banking.rest.entity

import mobile.banking.rest.entity.card.CardModelRequestEntity

data class DirectChargeRequestEntity(
    var card: CardModelRequestEntity,
    var chargeAmount: Int,
    var mobile: String,
    var chargeCompany: String
)
