/*
 * Room row of the source_card_entity table, keyed by a string id, with non-null card and customer
 * numbers and optional sync and delete flags.
 */
package mobile.banking.data.card.common.cache.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "source_card_entity")
data class SourceCardCacheEntity(
    @PrimaryKey
    var id: String,
    var cardNumber: String,
    var customerNumber: String,
    var order: Int? = null,
    var expireDate: String? = null,
    var holderName: String? = null,
    var isSynced: Boolean? = null,
    var needToDeleted: Boolean? = null
)
