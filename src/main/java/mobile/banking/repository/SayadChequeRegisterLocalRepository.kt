/*
 * Forwards each BaseSayadLocalService call to SayadRegisterDao unchanged, so register receipts can
 * be listed and deleted through that interface alongside the other Sayad receipt kinds. Saving one
 * needs insert, which the interface lacks, so callers must hold this class. The DAO does any
 * filtering by customer.
 */
package mobile.banking.repository

import javax.inject.Inject
import mobile.banking.database.dao.sayad.SayadRegisterDao
import mobile.banking.database.entity.sayad.SayadChequeRegisterReport
import mobile.banking.rest.service.BaseSayadLocalService

/**
 * The stored Sayad cheque register receipts, in the app's Room database.
 */
class SayadChequeRegisterLocalRepository @Inject constructor(private val dao: SayadRegisterDao) : BaseSayadLocalService<SayadChequeRegisterReport> {

    override fun selectAll(customerNumber: String): List<SayadChequeRegisterReport> = dao.selectAll(customerNumber)

    override fun delete(id: Int): Int = dao.delete(id)

    override fun deleteReportsByIds(ids: List<Int>): Int = dao.deleteReportsByIds(ids)

    override fun deleteAll(customerNumber: String): Int = dao.deleteAll(customerNumber)

    fun insert(report: SayadChequeRegisterReport): Long = dao.insert(report)
}
