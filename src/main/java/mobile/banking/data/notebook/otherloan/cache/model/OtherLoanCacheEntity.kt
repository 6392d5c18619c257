/*
 * Room row of an other-loan entry; an id of 0 lets Room assign the key on insert.
 */
package mobile.banking.data.notebook.otherloan.cache.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "other_loan_entity")
data class OtherLoanCacheEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var mbsId: Long,
    var customerNumber: String,
    var order: Double,
    var shouldDelete: Boolean = false
)
