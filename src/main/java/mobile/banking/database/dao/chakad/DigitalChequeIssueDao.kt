/*
 * Room DAO for digital_cheque_issue receipts. It inserts a row, lists one customer's rows with the
 * highest id first, and deletes by one id, by a list of ids, or by customer.
 */
package mobile.banking.database.dao.chakad

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import mobile.banking.database.entity.chakad.DigitalChequeIssueModelReport

@Dao
interface DigitalChequeIssueDao {

    /**
     * Returns the new row's id.
     */
    @Insert
    fun insert(report: DigitalChequeIssueModelReport): Long

    @Query("SELECT * FROM digital_cheque_issue WHERE customerNumber = :customerNumber ORDER BY id DESC")
    fun selectAll(customerNumber: String): List<DigitalChequeIssueModelReport>

    @Query("DELETE FROM digital_cheque_issue WHERE id = :id")
    fun delete(id: Int): Int

    /**
     * Room expands the list into the IN clause and returns the number of rows deleted.
     */
    @Query("DELETE FROM digital_cheque_issue WHERE id IN (:ids)")
    fun deleteReportsByIds(ids: List<Int>): Int

    @Query("DELETE FROM digital_cheque_issue WHERE customerNumber = :customerNumber")
    fun deleteAll(customerNumber: String): Int
}
