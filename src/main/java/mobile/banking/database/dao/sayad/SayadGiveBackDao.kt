/*
 * Room DAO for sayad_cheque_give_back receipts. It inserts a row, lists one customer's rows with
 * the highest id first, and deletes by id, by id list, or by customer.
 */
package mobile.banking.database.dao.sayad

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import mobile.banking.database.entity.sayad.SayadChequeGiveBackReport

@Dao
interface SayadGiveBackDao {

    /**
     * Returns the new row's id.
     */
    @Insert
    fun insert(report: SayadChequeGiveBackReport): Long

    @Query("SELECT * FROM sayad_cheque_give_back WHERE customerNumber = :customerNumber ORDER BY id DESC")
    fun selectAll(customerNumber: String): List<SayadChequeGiveBackReport>

    @Query("DELETE FROM sayad_cheque_give_back WHERE id = :id")
    fun delete(id: Int): Int

    /**
     * The list fills the IN clause; the result is the number of rows deleted.
     */
    @Query("DELETE FROM sayad_cheque_give_back WHERE id IN (:ids)")
    fun deleteReportsByIds(ids: List<Int>): Int

    @Query("DELETE FROM sayad_cheque_give_back WHERE customerNumber = :customerNumber")
    fun deleteAll(customerNumber: String): Int
}
