/*
 * Room row of a BankUser destination card; an id of 0 lets Room assign the next key on insert.
 */
package mobile.banking.data.notebook.destinationcard.cache.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "destination_card_bank_user_entity")
data class DestinationCardBankUserCacheEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var mbsId: Long,
    var customerNumber: String,
    var order: Double,
    var shouldDelete: Boolean = false
)
