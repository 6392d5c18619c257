/*
 * Reads and writes digital transfer receipts through ReportDao. The list and the delete-all are
 * scoped to the customer number held in SessionData at the moment of the call, while single-record
 * reads and deletes go by id.
 */
package mobile.banking.repository

import javax.inject.Inject

import mobile.banking.database.dao.ReportDao
import mobile.banking.database.entity.DigitalTransferReport
import mobile.banking.session.SessionData

/**
 * The digital transfer receipts of the logged-in customer (AppDatabase.reportDao).
 */
class DigitalReportRepository @Inject constructor(
    private val reportDao: ReportDao
) {

    fun insertReport(report: DigitalTransferReport): Long = reportDao.insert(report)

    fun getAllReports(): List<DigitalTransferReport> = reportDao.getAll(SessionData.customerNumber)

    /**
     * Unlike the request-id lookup, this one declares a non-null return type.
     */
    fun getReportBaseId(reportId: Long): DigitalTransferReport = reportDao.getById(reportId)

    fun getReportBaseRequestId(requestId: String): DigitalTransferReport? = reportDao.getByRequestId(requestId)

    fun deleteReportById(reportId: Long): Int = reportDao.deleteById(reportId)

    fun deleteAllReport(): Int = reportDao.deleteAll(SessionData.customerNumber)
}
