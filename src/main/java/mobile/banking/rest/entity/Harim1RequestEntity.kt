/*
 * Pairs a card number with a Long amount; neither may be null.
 */
package mobile.banking.rest.entity

data class Harim1RequestEntity(
        var cardNumber: String,
        var amount: Long
)
