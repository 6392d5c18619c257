/*
 * Passes each BaseSayadLocalService call straight to SayadGiveBackDao, so code written against
 * that interface lists and deletes give back receipts like any other Sayad receipt store. insert
 * is an extra method and can only be reached on this class. Filtering by customer is left to the
 * DAO.
 */
package mobile.banking.repository

import javax.inject.Inject
import mobile.banking.database.dao.sayad.SayadGiveBackDao
import mobile.banking.database.entity.sayad.SayadChequeGiveBackReport
import mobile.banking.rest.service.BaseSayadLocalService

/**
 * The stored Sayad cheque give back receipts, in the app's Room database.
 */
class SayadChequeGivebackLocalRepository @Inject constructor(private val dao: SayadGiveBackDao) : BaseSayadLocalService<SayadChequeGiveBackReport> {

    override fun selectAll(customerNumber: String): List<SayadChequeGiveBackReport> = dao.selectAll(customerNumber)

    override fun delete(id: Int): Int = dao.delete(id)

    override fun deleteReportsByIds(ids: List<Int>): Int = dao.deleteReportsByIds(ids)

    override fun deleteAll(customerNumber: String): Int = dao.deleteAll(customerNumber)

    fun insert(report: SayadChequeGiveBackReport): Long = dao.insert(report)
}
