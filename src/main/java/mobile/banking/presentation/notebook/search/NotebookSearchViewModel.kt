/*
 * Drives the notebook search screen. Fetch, delete and loan inquiry events run through their
 * interactors, results come back through handleNewData, and every new view state is mapped onto
 * the content state of a single UI model flow. A refresh flag in the saved state triggers a
 * refetch, and a successful delete starts a new fetch. Transfers from cards, deposits and IBANs
 * can be gated behind fingerprint confirmation.
 */
package mobile.banking.presentation.notebook.search

import android.app.Application

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import mob.banking.android.R
import mobile.banking.data.notebook.common.NotebookDomainEntity
import mobile.banking.data.notebook.destinationcard.model.DestinationCardDomainEntity
import mobile.banking.data.notebook.destinationdeposit.model.DestinationDepositDomainEntity
import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity
import mobile.banking.domain.notebook.otherloan.interactors.inquiry.OtherLoanSearchInquiryInteractor
import mobile.banking.domain.notebook.search.enums.NotebookSearchFetchType
import mobile.banking.domain.notebook.search.interactors.common.state.NotebookSearchStateEvent
import mobile.banking.domain.notebook.search.interactors.common.state.NotebookSearchViewState
import mobile.banking.domain.notebook.search.interactors.delete.NotebookSearchDeleteInteractor
import mobile.banking.domain.notebook.search.interactors.fetch.NotebookSearchInteractor
import mobile.banking.domain.state.MessageType
import mobile.banking.domain.state.Response
import mobile.banking.domain.state.UIComponentType
import mobile.banking.finger.FingerSettingEnum
import mobile.banking.finger.FingerprintHelper
import mobile.banking.finger.FingerprintHelperWithoutReferencing
import mobile.banking.interfaces.IFingerPrintServiceCallback
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.presentation.notebook.common.NotebookUtils
import mobile.banking.presentation.notebook.search.uimodel.NotebookCommonSearchUiModel
import mobile.banking.util.Log
import mobile.banking.util.Util
import mobile.module.compose.components.ContentState

@HiltViewModel
class NotebookSearchViewModel @Inject constructor(
    private val application: Application,
    private val fetchInterctor: NotebookSearchInteractor,
    private val deleteInterctor: NotebookSearchDeleteInteractor,
    private val otherLoanSearchInquiryInteractor: OtherLoanSearchInquiryInteractor,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel<NotebookSearchViewState, NotebookSearchStateEvent>(application) {
    /**
     * Starts as Loading so the screen shows progress before the first view state arrives;
     * handleNewData fills the lists later.
     */
    private val _uiModel = MutableStateFlow(NotebookCommonSearchUiModel(ContentState.Loading))
    val uiModel: StateFlow<NotebookCommonSearchUiModel> = _uiModel.asStateFlow()
    /**
     * Handle of the collector that keeps the UI model's content state in step with viewState; it
     * runs in viewModelScope.
     */
    val contentState: Job

    init {
        // A Fetch with no argument is sent on creation, so the list loads once as soon as the
        // model exists.
        setStateEvent(NotebookSearchStateEvent.Fetch())

        // Reload the list whenever a refresh is requested through the saved state
        viewModelScope.launch {
            savedStateHandle
                .getStateFlow("REFRESH_LIST_KEY", false)
                .collect { refreshList ->
                    Log.d("REFRESH_LIST_KEY", refreshList.toString())
                    if (refreshList) {
                        setStateEvent(NotebookSearchStateEvent.Fetch())
                        // The flag must go back to false because a state flow emits only changed
                        // values. If it stayed true, a later request to set it true again would
                        // never reach this collector.
                        savedStateHandle["REFRESH_LIST_KEY"] = false
                    }
                }
        }
        contentState = viewState
            .map {
                // Only the three fetch states are singled out. Any other state, such as
                // FetchSuccess or DeleteSuccess, counts as Success, and a null state counts as
                // Loading.
                val contentState = when {
                    it == NotebookSearchViewState.FetchEmpty -> ContentState.Empty
                    it == NotebookSearchViewState.FetchError -> ContentState.Error
                    it == NotebookSearchViewState.FetchLoading || it == null -> ContentState.Loading
                    else -> ContentState.Success
                }
                // Copies only contentState, so the lists already held in the model stay on screen.
                _uiModel.value = uiModel.value.copy(contentState = contentState)
            }
            .launchIn(viewModelScope)
    }

    override fun handleNewData(data: NotebookSearchViewState) {
        // All four lists are replaced together, so cards, deposits, IBANs and loans come from the
        // same fetch.
        if (data is NotebookSearchViewState.FetchSuccess) {
            onUiModelChanged(
                uiModel.value.copy(
                    destinationCards = data.destinationCards,
                    destinationDeposits = data.destinationDeposits,
                    destinationIbans = data.destinationIbans,
                    destinationLoans = data.destinationLoans
                )
            )
        }
        // An empty result clears every list, so items from an earlier fetch do not linger.
        if (data is NotebookSearchViewState.FetchEmpty) {
            onUiModelChanged(
                uiModel.value.copy(
                    destinationCards = emptyList(),
                    destinationDeposits = emptyList(),
                    destinationIbans = emptyList(),
                    destinationLoans = emptyList()
                )
            )
        }
        // The refetch takes its fetch type from the deleted entity through getFetchType.
        if (data is NotebookSearchViewState.DeleteSuccess) {
            setStateEvent(
                NotebookSearchStateEvent.Fetch(
                    NotebookSearchFetchType.getFetchType(data.notebookDomainEntity)
                )
            )
        }
        // Every state, including DeleteSuccess, is published afterwards, so the contentState
        // collector maps each one.
        setViewState(data)
    }

    override fun setStateEvent(stateEvent: NotebookSearchStateEvent) {
        // Each event goes to its own interactor, and the value it returns is passed to launchJob
        // together with the event.
        val job = when (stateEvent) {
            is NotebookSearchStateEvent.Fetch -> {
                fetchInterctor.invoke(stateEvent)
            }

            is NotebookSearchStateEvent.Delete -> {
                deleteInterctor.invoke(stateEvent)
            }

            is NotebookSearchStateEvent.InquiryLoan -> {
                otherLoanSearchInquiryInteractor.invoke(stateEvent)
            }
        }
        launchJob(stateEvent, job)
    }

    override fun initNewViewState() = NotebookSearchViewState.FetchLoading

    fun onUiModelChanged(uiModel: NotebookCommonSearchUiModel) {
        // Emission runs in a coroutine, so the new model may not be applied by the time this call
        // returns.
        viewModelScope.launch { _uiModel.emit(uiModel) }
    }

    fun copyDestinationCardToClipboard(notebookDomainEntity: NotebookDomainEntity) {
        // NotebookUtils picks the copy message resource according to the entity's type.
        Util.copyToClipboard(
            notebookDomainEntity.number, application.getString(
                NotebookUtils.getCopyItemMessage(notebookDomainEntity)
            )
        )
    }

    fun checkFingerprintPermission(
        destinationModel: NotebookDomainEntity,
        onFingerPrintSuccess: () -> Unit
    ) {
        // Entities other than cards, deposits and IBANs give null here.
        val fingerprintType = getFingerprintType(destinationModel)
        val iFingerPrintServiceCallback = object : IFingerPrintServiceCallback() {
            override fun onSuccess(response: String?) {
                onFingerPrintSuccess()
            }

            // A failed check does nothing, so onFingerPrintSuccess is not called.
            override fun onFailed(response: String?) {}
        }
        // The callback is also stored in a shared static field, which keeps it reachable outside
        // this call; each later call replaces it.
        IFingerPrintServiceCallback.iFingerPrintServiceCallback = iFingerPrintServiceCallback
        // When the helper reports that no login is needed for this type, the action runs at once
        // without the activation screen.
        if (FingerprintHelperWithoutReferencing.showLoginForUsingService(fingerprintType))
            FingerprintHelper.showServiceActivationActivity(
                application,
                fingerprintType,
                iFingerPrintServiceCallback
            )
        else
            onFingerPrintSuccess()
    }

    private fun getFingerprintType(model: NotebookDomainEntity): FingerSettingEnum? {
        return when (model) {
            is DestinationCardDomainEntity -> FingerSettingEnum.TransferCard
            is DestinationDepositDomainEntity -> FingerSettingEnum.TransferDeposit
            is DestinationIbanDomainEntity -> FingerSettingEnum.TransferSheba
            else -> null
        }
    }

    /**
     * Sends a fixed source-card delete warning through handleNewStateMessage, shown as an error
     * dialog.
     */
    fun showDeleteSourceCardErrorDialog() = handleNewStateMessage(
        Response(
            application.getString(R.string.notebook_delete_source_card_warning_message),
            UIComponentType.Dialog,
            MessageType.Error
        )
    )
}
