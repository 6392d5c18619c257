package mobile.banking.database.dao

import androidx.room.Dao
import androidx.room.Query

/**
 * The report hub's view of the stored digital transfer receipts (table_digital_transaction).
 */
@Dao
interface MainReportDao {

    @Query("SELECT COUNT(*) FROM table_digital_transaction WHERE customerNumber = :customerNumber")
    fun getCount(customerNumber: String): Int

    @Query("DELETE FROM table_digital_transaction WHERE customerNumber = :customerNumber")
    fun deleteAllReportsByCustomerNumber(customerNumber: String)
}
