/*
 * Hands each BaseSayadLocalService call to SayadTransferDao with its arguments unchanged, so
 * transfer receipts are listed and deleted through the same interface as the other Sayad receipt
 * stores. insert is not on that interface and needs this concrete class. Counts and lists come
 * straight from the DAO.
 */
package mobile.banking.repository

import javax.inject.Inject
import mobile.banking.database.dao.sayad.SayadTransferDao
import mobile.banking.database.entity.sayad.SayadChequeTransferReport
import mobile.banking.rest.service.BaseSayadLocalService

/**
 * The stored Sayad cheque transfer receipts, in the app's Room database.
 */
class SayadChequeTransferLocalRepository @Inject constructor(private val dao: SayadTransferDao) : BaseSayadLocalService<SayadChequeTransferReport> {

    override fun selectAll(customerNumber: String): List<SayadChequeTransferReport> = dao.selectAll(customerNumber)

    override fun delete(id: Int): Int = dao.delete(id)

    override fun deleteReportsByIds(ids: List<Int>): Int = dao.deleteReportsByIds(ids)

    override fun deleteAll(customerNumber: String): Int = dao.deleteAll(customerNumber)

    fun insert(report: SayadChequeTransferReport): Long = dao.insert(report)
}
