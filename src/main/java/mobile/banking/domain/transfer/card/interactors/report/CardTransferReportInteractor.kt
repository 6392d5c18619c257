/*
 * Wraps cache reads in flows that emit report view states, either as DataState.data or as
 * DataState.loading, and never as DataState.error.
 */
package mobile.banking.domain.transfer.card.interactors.report

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.data.transfer.card.cache.abstraction.CardTransferReportCacheDataSource
import mobile.banking.domain.state.DataState
import mobile.banking.domain.transfer.card.interactors.common.state.report.CardTransferReportStateEvent
import mobile.banking.domain.transfer.card.interactors.common.state.report.CardTransferReportViewState

/**
 * Reads the stored card transfer receipts: all of the customer's, or one by its id.
 */
class CardTransferReportInteractor @Inject constructor(
    private val cacheDataSource: CardTransferReportCacheDataSource
) {
    /**
     * Emits a single success with no loading step; an empty cache still gives success with an
     * empty list.
     */
    fun getCardTransferReports(stateEvent: CardTransferReportStateEvent): Flow<DataState<CardTransferReportViewState>> = flow {
        emit(DataState.data(CardTransferReportViewState.GetAllCardTransferReportSuccess(cacheDataSource.getReports())))
    }

    fun getCardTransferReport(stateEvent: CardTransferReportStateEvent, reportId: String): Flow<DataState<CardTransferReportViewState>> = flow {
        // Unlike the list read, this shows a loading state first, wrapped in DataState.loading.
        emit(DataState.loading(CardTransferReportViewState.CardTransferReportLoading))
        val report = cacheDataSource.getReport(reportId)
        // A missing receipt is sent as data holding CardTransferReportError, so the screen handles
        // both outcomes on the same data path.
        emit(
            DataState.data(
                if (report == null) CardTransferReportViewState.CardTransferReportError
                else CardTransferReportViewState.CardTransferReportSuccess(report)
            )
        )
    }
}
