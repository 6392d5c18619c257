/*
 * Room access to the report_card_entity table that holds card transfer receipts.
 */
package mobile.banking.data.transfer.card.cache.abstraction

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import mobile.banking.data.transfer.card.cache.model.CardTransferReportCacheEntity

@Dao
interface CardTransferReportCacheDao {

    /**
     * With REPLACE, inserting a receipt whose key already exists overwrites the stored row instead
     * of failing. Returns the row id of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(report: CardTransferReportCacheEntity): Long

    /**
     * Returns only the given customer's rows, with the highest rowid (the most recently inserted)
     * first.
     */
    @Query("SELECT * FROM report_card_entity WHERE customerNumber = :customerNumber ORDER BY rowid DESC")
    suspend fun getAll(customerNumber: String): List<CardTransferReportCacheEntity>

    /**
     * Not limited to any customer; returns null when no row has this reportId.
     */
    @Query("SELECT * FROM report_card_entity WHERE reportId = :reportId")
    suspend fun getById(reportId: String): CardTransferReportCacheEntity?

    @Delete
    suspend fun delete(reports: List<CardTransferReportCacheEntity>): Int
}
