/*
 * Room row of a PaymentUser destination IBAN; id defaults to 0 so Room generates it on insert.
 */
package mobile.banking.data.notebook.destinationiban.cache.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "destination_iban_payment_user_entity")
data class DestinationIbanPaymentUserCacheEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var order: Double,
    var ibanNumber: String,
    var ibanName: String
)
