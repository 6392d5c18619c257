/*
 * Holds two independent flows: one asks the bank for a transfer's status, and the other writes a
 * receipt to the cache, so storing the updated receipt is left to the caller once it has the
 * status. The status flow emits loading, runs the web call through safeApiDataSourceCall on the IO
 * dispatcher, copies the answer into a domain entity, and emits either a success or an error view
 * state.
 */
package mobile.banking.domain.transfer.card.interactors.report

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.data.common.api.Result
import mobile.banking.data.common.di.coroutine.IoDispatcher
import mobile.banking.data.transfer.card.api.abstraction.common.TransferStatusWebService
import mobile.banking.data.transfer.card.api.model.common.TransferStatusRequestApiEntity
import mobile.banking.data.transfer.card.cache.abstraction.CardTransferReportCacheDataSource
import mobile.banking.data.transfer.card.model.common.CardTransferReportDomainEntity
import mobile.banking.data.transfer.card.model.common.TransferStatusRequestDomainEntity
import mobile.banking.data.transfer.card.model.common.TransferStatusResponseDomainEntity
import mobile.banking.data.util.headerMap
import mobile.banking.data.util.safeApiDataSourceCall
import mobile.banking.domain.account.login.interactors.userMessage
import mobile.banking.domain.state.DataState
import mobile.banking.domain.transfer.card.interactors.common.state.report.CardTransferReportStateEvent
import mobile.banking.domain.transfer.card.interactors.common.state.report.CardTransferReportViewState

/**
 * Asks the bank for an uncertain transfer's final state, and keeps the updated receipt.
 */
class TransferStatusInteractor @Inject constructor(
    private val application: Application,
    private val webService: TransferStatusWebService,
    private val cacheDataSource: CardTransferReportCacheDataSource,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    fun getStatusReportCardTransfer(
        stateEvent: CardTransferReportStateEvent,
        request: TransferStatusRequestDomainEntity
    ): Flow<DataState<CardTransferReportViewState>> = flow {
        emit(DataState.loading(CardTransferReportViewState.TransferStatusLoadingReport))
        val result = safeApiDataSourceCall(ioDispatcher) {
            // Sends the headerMap(application) headers with the request's transactionId,
            // persianDate and shaparakTID.
            webService.transferStatusService(
                headerMap(application),
                TransferStatusRequestApiEntity(request.transactionId, request.persianDate, request.shaparakTID)
            ).let {
                // Arguments are positional, so their order must match the domain entity's
                // constructor: status, transactionDate, registrationDate, shaparakTID,
                // referenceNumber, transactionId, seqNumber.
                TransferStatusResponseDomainEntity(
                    it.status, it.transactionDate, it.registrationDate, it.shaparakTID,
                    it.referenceNumber, it.transactionId, it.seqNumber
                )
            }
        }
        // Both outcomes go out as DataState.data; a failure carries its user message inside
        // TransferStatusErrorReport rather than as DataState.error.
        when (result) {
            is Result.Success -> emit(DataState.data(CardTransferReportViewState.TransferStatusSuccessReport(result.data)))
            is Result.Error -> emit(DataState.data(CardTransferReportViewState.TransferStatusErrorReport(result.error.userMessage(application))))
            // Loading emits nothing beyond the loading state already sent.
            Result.Loading -> Unit
        }
    }

    fun updateReportInCache(
        stateEvent: CardTransferReportStateEvent,
        report: CardTransferReportDomainEntity
    ): Flow<DataState<CardTransferReportViewState>> = flow {
        // Writes the receipt, then emits UpdateCardTransferReportSuccess with no loading step
        // before it.
        cacheDataSource.insertReport(report)
        emit(DataState.data(CardTransferReportViewState.UpdateCardTransferReportSuccess))
    }
}
