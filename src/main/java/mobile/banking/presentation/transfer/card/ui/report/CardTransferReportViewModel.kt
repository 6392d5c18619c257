package mobile.banking.presentation.transfer.card.ui.report

import android.app.Application
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import javax.inject.Inject
import mobile.banking.customLiveData.SingleLiveEvent
import mobile.banking.data.transfer.card.model.common.CardTransferReportDomainEntity
import mobile.banking.domain.state.DataState
import mobile.banking.domain.transfer.card.interactors.common.state.report.CardTransferReportStateEvent
import mobile.banking.domain.transfer.card.interactors.common.state.report.CardTransferReportViewState
import mobile.banking.domain.transfer.card.interactors.report.CardTransferReportInteractor
import mobile.banking.domain.transfer.card.interactors.report.DeleteCardTransferReportInteractor
import mobile.banking.domain.transfer.card.interactors.report.TransferStatusInteractor
import mobile.banking.presentation.common.BaseViewModel

/**
 * Turns card transfer report events (list, single report, delete, status, cache update) into
 * interactor flows and exposes the resulting states.
 */
@HiltViewModel
class CardTransferReportViewModel @Inject constructor(
    application: Application,
    private val reportInteractor: CardTransferReportInteractor,
    private val deleteReportInteractor: DeleteCardTransferReportInteractor,
    private val transferStatusInteractor: TransferStatusInteractor
) : BaseViewModel<CardTransferReportViewState, CardTransferReportStateEvent>(application) {

    val viewStateLiveData: SingleLiveEvent<CardTransferReportViewState> = SingleLiveEvent()
    var transferReportCardModel = CardTransferReportDomainEntity("")
    var reportList: List<CardTransferReportDomainEntity> = arrayListOf()
    var filterReportList: List<CardTransferReportDomainEntity> = arrayListOf()

    /**
     * The view state is stored before it is posted, so observers see a state that matches the
     * stored one.
     */
    override fun handleNewData(data: CardTransferReportViewState) {
        setViewState(data)
        viewStateLiveData.postValue(data)
    }

    /**
     * Each event starts its own coroutine in viewModelScope, which is cancelled when the ViewModel
     * is cleared.
     */
    override fun setStateEvent(stateEvent: CardTransferReportStateEvent) {
        viewModelScope.launch {
            // This when is an expression with no else branch, so a new event type will not compile
            // until it gets a branch here.
            val job: Flow<DataState<CardTransferReportViewState>> = when (stateEvent) {
                is CardTransferReportStateEvent.GetAllTransferCardReportStateEvent -> {
                    reportInteractor.getCardTransferReports(stateEvent)
                }
                is CardTransferReportStateEvent.GetCardTransferReportStateEvent -> {
                    reportInteractor.getCardTransferReport(stateEvent, stateEvent.reportId)
                }
                is CardTransferReportStateEvent.DeleteTransferCardReportStateEvent -> {
                    deleteReportInteractor.deleteCardTransferReport(
                        stateEvent,
                        stateEvent.reportCardDomainEntity
                    )
                }
                is CardTransferReportStateEvent.DeleteMultipleCardTransferReportStateEvent -> {
                    deleteReportInteractor.deleteMultipleReportCardTransfer(
                        stateEvent,
                        stateEvent.reportList
                    )
                }
                is CardTransferReportStateEvent.TransferStatusReportStateEvent -> {
                    transferStatusInteractor.getStatusReportCardTransfer(
                        stateEvent,
                        stateEvent.request
                    )
                }
                is CardTransferReportStateEvent.UpdateTransferCardReportStateEvent -> {
                    transferStatusInteractor.updateReportInCache(stateEvent, stateEvent.report)
                }
            }
            // The interactors only build the flow. It is run from here, together with the event
            // that produced it.
            launchJob(stateEvent, job)
        }
    }

    /**
     * The screen starts in the loading state until the first result arrives.
     */
    override fun initNewViewState(): CardTransferReportViewState {
        return CardTransferReportViewState.CardTransferReportLoading
    }
}
