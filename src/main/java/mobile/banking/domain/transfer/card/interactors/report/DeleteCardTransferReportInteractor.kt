/*
 * Deletes stored card transfer receipts from the cache and emits a success state. Both methods go
 * through the cache's list delete; the single delete passes a one-element list.
 */
package mobile.banking.domain.transfer.card.interactors.report

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.data.transfer.card.cache.abstraction.CardTransferReportCacheDataSource
import mobile.banking.data.transfer.card.model.common.CardTransferReportDomainEntity
import mobile.banking.domain.state.DataState
import mobile.banking.domain.transfer.card.interactors.common.state.report.CardTransferReportStateEvent
import mobile.banking.domain.transfer.card.interactors.common.state.report.CardTransferReportViewState

class DeleteCardTransferReportInteractor @Inject constructor(
    private val cacheDataSource: CardTransferReportCacheDataSource
) {
    fun deleteCardTransferReport(
        stateEvent: CardTransferReportStateEvent,
        report: CardTransferReportDomainEntity
    ): Flow<DataState<CardTransferReportViewState>> = flow {
        // There is no loading or error state: an exception thrown by the cache ends the flow and
        // reaches its collector.
        cacheDataSource.deleteReports(listOf(report))
        // Carries the deleted receipt's reportId.
        emit(DataState.data(CardTransferReportViewState.DeleteCardTransferReportSuccess(report.reportId)))
    }

    fun deleteMultipleReportCardTransfer(
        stateEvent: CardTransferReportStateEvent,
        reports: List<CardTransferReportDomainEntity>
    ): Flow<DataState<CardTransferReportViewState>> = flow {
        cacheDataSource.deleteReports(reports)
        // This success carries no ids, and it is emitted even for an empty list.
        emit(DataState.data(CardTransferReportViewState.DeleteMultipleCardTransferReportSuccess))
    }
}
