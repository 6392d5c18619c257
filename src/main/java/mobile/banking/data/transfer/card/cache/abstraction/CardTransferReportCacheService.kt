/*
 * Reads and writes receipt rows at the cache level, below the domain conversion.
 */
package mobile.banking.data.transfer.card.cache.abstraction

import mobile.banking.data.transfer.card.cache.model.CardTransferReportCacheEntity

/**
 * The stored card transfer receipts of the logged-in customer.
 */
interface CardTransferReportCacheService {

    /**
     * Returns the inserted row's id.
     */
    suspend fun insertReport(report: CardTransferReportCacheEntity): Long

    /**
     * Returns the rows of the customer in the current session.
     */
    suspend fun getReports(): List<CardTransferReportCacheEntity>

    suspend fun getReport(reportId: String): CardTransferReportCacheEntity?

    suspend fun deleteReports(reports: List<CardTransferReportCacheEntity>): Int
}
