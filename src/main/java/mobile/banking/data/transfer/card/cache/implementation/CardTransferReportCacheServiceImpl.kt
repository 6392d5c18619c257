/*
 * Passes calls straight to the DAO, with one change: the receipt list is limited to the customer
 * in the session.
 */
package mobile.banking.data.transfer.card.cache.implementation

import javax.inject.Inject
import mobile.banking.data.transfer.card.cache.abstraction.CardTransferReportCacheDao
import mobile.banking.data.transfer.card.cache.abstraction.CardTransferReportCacheService
import mobile.banking.data.transfer.card.cache.model.CardTransferReportCacheEntity
import mobile.banking.session.SessionData

class CardTransferReportCacheServiceImpl @Inject constructor(
    private val dao: CardTransferReportCacheDao
) : CardTransferReportCacheService {

    override suspend fun insertReport(report: CardTransferReportCacheEntity) = dao.insert(report)

    /**
     * Reads SessionData.customerNumber when called, so the list follows whichever customer is
     * logged in at that moment.
     */
    override suspend fun getReports() = dao.getAll(SessionData.customerNumber)

    /**
     * Not limited to the session's customer; any stored reportId can be read.
     */
    override suspend fun getReport(reportId: String) = dao.getById(reportId)

    /**
     * Returns the count of deleted rows.
     */
    override suspend fun deleteReports(reports: List<CardTransferReportCacheEntity>) = dao.delete(reports)
}
