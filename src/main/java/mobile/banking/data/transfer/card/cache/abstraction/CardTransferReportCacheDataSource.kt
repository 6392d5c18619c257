/*
 * Stores and reads card transfer receipts in their domain shape, so callers never see the cache
 * row.
 */
package mobile.banking.data.transfer.card.cache.abstraction

import mobile.banking.data.transfer.card.model.common.CardTransferReportDomainEntity

/**
 * The card transfer receipts as the report screens take them.
 */
interface CardTransferReportCacheDataSource {

    /**
     * Returns the row id of the inserted row.
     */
    suspend fun insertReport(report: CardTransferReportDomainEntity): Long

    /**
     * In the implementation shown, returns only the logged-in customer's receipts, newest first.
     */
    suspend fun getReports(): List<CardTransferReportDomainEntity>

    suspend fun getReport(reportId: String): CardTransferReportDomainEntity?

    suspend fun deleteReports(reports: List<CardTransferReportDomainEntity>): Int
}
