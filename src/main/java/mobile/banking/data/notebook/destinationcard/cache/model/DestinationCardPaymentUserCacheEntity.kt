/*
 * Room row of a PaymentUser destination card; id defaults to 0 so Room generates it on insert.
 */
package mobile.banking.data.notebook.destinationcard.cache.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "destination_card_payment_user_entity")
data class DestinationCardPaymentUserCacheEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var order: Double,
    var cardNumber: String,
    var cardName: String
)
