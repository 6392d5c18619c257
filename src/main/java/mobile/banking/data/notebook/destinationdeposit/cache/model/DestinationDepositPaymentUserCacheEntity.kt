/*
 * Room row of a PaymentUser destination deposit; id defaults to 0 so Room generates it on insert.
 */
package mobile.banking.data.notebook.destinationdeposit.cache.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "destination_deposit_payment_user_entity")
data class DestinationDepositPaymentUserCacheEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var order: Double,
    var depositNumber: String,
    var name: String
)
