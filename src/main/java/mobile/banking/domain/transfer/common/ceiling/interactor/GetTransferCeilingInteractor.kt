/*
 * Fetches the remaining transfer ceilings for one transaction type and transfer type, and labels
 * every state with the direction picked by the event. The flow emits that direction's loading,
 * calls the web service through safeApiDataSourceCall on the IO dispatcher, maps each row to a
 * domain entity, and emits success or error for the same direction. Every state, errors included,
 * goes out as DataState.data.
 */
package mobile.banking.domain.transfer.common.ceiling.interactor

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mobile.banking.data.common.api.Result
import mobile.banking.data.common.di.coroutine.IoDispatcher
import mobile.banking.data.transfer.common.ceiling.api.abstraction.TransferCeilingWebService
import mobile.banking.data.transfer.common.ceiling.api.model.TransferTransactionCeilingRequestApiEntity
import mobile.banking.data.transfer.common.ceiling.api.model.TransferTypeInfoApiEntity
import mobile.banking.data.transfer.common.ceiling.enums.TransferCeilingTransferType
import mobile.banking.data.transfer.common.ceiling.model.TransactionCeilingInformationDomainEntity
import mobile.banking.data.transfer.common.ceiling.model.TransferTransactionCeilingRequestDomainEntity
import mobile.banking.data.transfer.common.ceiling.model.TransferTypeInfoDomainEntity
import mobile.banking.data.util.headerMap
import mobile.banking.data.util.safeApiDataSourceCall
import mobile.banking.domain.account.login.interactors.userMessage
import mobile.banking.domain.state.DataState
import mobile.banking.domain.transfer.common.ceiling.state.TransferCeilingStateEvent
import mobile.banking.domain.transfer.common.ceiling.state.TransferCeilingViewState

/**
 * Asks the bank for the remaining ceilings of one transfer kind; the answer (or its error) comes
 * back under the direction the event names.
 */
class GetTransferCeilingInteractor @Inject constructor(
    private val application: Application,
    private val webService: TransferCeilingWebService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    operator fun invoke(
        request: TransferTransactionCeilingRequestDomainEntity,
        stateEvent: TransferCeilingStateEvent,
    ): Flow<DataState<TransferCeilingViewState>> = flow {
        // Computed once so that loading, success and error all match; any event other than the
        // self one is treated as other.
        val self = stateEvent is TransferCeilingStateEvent.GetTransferCeilingToSelfStateEvent
        emit(DataState.data(if (self) TransferCeilingViewState.SelfTransferCeilingLoading else TransferCeilingViewState.OtherTransferCeilingLoading))
        val result = safeApiDataSourceCall(ioDispatcher) {
            // The request carries the enum names of transactionType and transferType. A null
            // response or a null result becomes an empty list, which gives success with no rows
            // rather than an error.
            webService.getTransactionCeiling(
                headerMap(application),
                TransferTransactionCeilingRequestApiEntity(request.transactionType.name, request.transferType.name)
            )?.result.orEmpty().map {
                // Source and destination info are converted only when present; a null stays null.
                TransactionCeilingInformationDomainEntity(
                    it.action, it.sourceTransfer?.toDomain(), it.destTransfer?.toDomain(), it.currency, it.periodType,
                    it.periodTypeDescription, it.allowableAmount, it.sumAmount, it.remainAmount,
                )
            }
        }
        when (result) {
            is Result.Success -> emit(DataState.data(
                if (self) TransferCeilingViewState.SelfTransferCeilingSuccess(result.data)
                else TransferCeilingViewState.OtherTransferCeilingSuccess(result.data)
            ))
            is Result.Error -> {
                // The message is built once from the error and used for whichever direction
                // applies.
                val message = result.error.userMessage(application)
                emit(DataState.data(
                    if (self) TransferCeilingViewState.SelfTransferCeilingError(message)
                    else TransferCeilingViewState.OtherTransferCeilingError(message)
                ))
            }
            Result.Loading -> Unit
        }
    }

    /**
     * Matches the API's transferType string to a TransferCeilingTransferType by exact enum name; a
     * null or unmatched string gives null instead of throwing.
     */
    private fun TransferTypeInfoApiEntity.toDomain() = TransferTypeInfoDomainEntity(
        TransferCeilingTransferType.entries.firstOrNull { it.name == transferType }, depositNumber
    )
}
