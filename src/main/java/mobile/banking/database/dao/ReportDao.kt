/*
 * Room DAO for the digital transfer receipts. Listing and bulk delete are scoped to a customer
 * number, while lookups and single deletes by id or request id are not.
 */
package mobile.banking.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import mobile.banking.database.entity.DigitalTransferReport

/**
 * The digital transfer receipts (table_digital_transaction) of one customer.
 */
@Dao
interface ReportDao {

    /**
     * Returns the new row's id.
     */
    @Insert
    fun insert(report: DigitalTransferReport): Long

    /**
     * Highest id comes first.
     */
    @Query("SELECT * FROM table_digital_transaction WHERE customerNumber = :customerNumber ORDER BY id DESC")
    fun getAll(customerNumber: String): List<DigitalTransferReport>

    @Query("SELECT * FROM table_digital_transaction WHERE id = :id")
    fun getById(id: Long): DigitalTransferReport

    /**
     * Returns null when no row carries that request id.
     */
    @Query("SELECT * FROM table_digital_transaction WHERE transactionRequestId = :requestId")
    fun getByRequestId(requestId: String): DigitalTransferReport?

    @Query("DELETE FROM table_digital_transaction WHERE id = :id")
    fun deleteById(id: Long): Int

    /**
     * Returns how many rows were deleted.
     */
    @Query("DELETE FROM table_digital_transaction WHERE customerNumber = :customerNumber")
    fun deleteAll(customerNumber: String): Int
}
