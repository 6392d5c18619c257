/*
 * Backs a screen that attaches a subsidiary deposit to a card and detaches one from it. It also
 * holds the selected card, the chosen deposit and the remove-confirmation dialog. UI calls build
 * state events, setStateEvent maps each event to an interactor flow, and launchJob runs it.
 * Results come back through handleNewData, which refreshes the card before publishing the view
 * state. Removal must go in order: setSubsidiaryDepositForRemove stores the number and opens the
 * dialog, fireRemoveDeposit sends the request, and a successful removal clears the dialog state.
 */
package mobile.banking.presentation.card.managedeposit.managesubsidiarydeposit.ui.manage

import android.app.Application

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

import mob.banking.android.R
import mobile.banking.data.card.common.model.SourceCardResponseDomainModel
import mobile.banking.data.card.managedeposit.model.AddCardSubsidiaryDepositRequestDomainEntity
import mobile.banking.data.card.managedeposit.model.RemoveCardSubsidiaryDepositRequestDomainEntity
import mobile.banking.data.common.session.DomainSessionData
import mobile.banking.domain.card.managedeposit.interactors.manage.AddCardSubsidiaryDepositInteractor
import mobile.banking.domain.card.managedeposit.interactors.manage.FetchCardIssueCommissionConfigInteractor
import mobile.banking.domain.card.managedeposit.interactors.manage.HasValidToChooseDepositUseCase
import mobile.banking.domain.card.managedeposit.interactors.manage.RemoveCardSubsidiaryDepositInteractor
import mobile.banking.domain.card.managedeposit.interactors.manage.state.ManageSubsidiaryDepositStateEvent
import mobile.banking.domain.card.managedeposit.interactors.manage.state.ManageSubsidiaryDepositViewState
import mobile.banking.domain.state.DataState
import mobile.banking.entity.Deposit
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.util.Log
import mobile.module.compose.theme.MobileBankColors

@HiltViewModel
class ManageCardSubsidiaryDepositViewModel @Inject constructor(
    private val application: Application,
    savedStateHandle: SavedStateHandle,
    private val fetchCardIssueCommissionConfigInteractor: FetchCardIssueCommissionConfigInteractor,
    private val addCardSubsidiaryDepositInteractor: AddCardSubsidiaryDepositInteractor,
    private val removeCardSubsidiaryDepositInteractor: RemoveCardSubsidiaryDepositInteractor,
    private val hasValidToChooseDepositUseCase: HasValidToChooseDepositUseCase
) : BaseViewModel<ManageSubsidiaryDepositViewState, ManageSubsidiaryDepositStateEvent>(application) {

    /**
     * Card passed in through saved state under the navigation key; if it is absent, an empty model
     * is used, so its cardNumber holds whatever that model defaults to.
     */
    private val _selectedCardState =
        MutableStateFlow(
            savedStateHandle.get<SourceCardResponseDomainModel>("subsidiaryDepositNavigationKey")
                ?: SourceCardResponseDomainModel()
        )
    /**
     * Read from saved state as a flow, so it stays null until something writes that key into the
     * handle.
     */
    var successMessage =
        savedStateHandle.getStateFlow<String?>("subsidiaryDepositSuccessMessageNavigationKey", null)
    val selectedCardState = _selectedCardState.asStateFlow()

    /* Selected deposit account (filled when user select a deposit from deposit list) */
    private val _selectedDeposit: MutableStateFlow<Deposit?> = MutableStateFlow(null)
    val selectedDeposit: StateFlow<Deposit?> = _selectedDeposit.asStateFlow()

    /**
     * Emits on each view-state change, but tests the current view state instead of the emitted
     * value; an error is logged and the flow then ends with no further values.
     */
    val removeStateIsLoading = combine(getViewState()) {
        getCurrentViewStateOrNew() is ManageSubsidiaryDepositViewState.RemoveSubsidiaryDepositLoading
    }.catch { e ->
        Log.e("removeStateIsLoading", e.message)
    }

    /* Visibility of remove dialog */
    private val _removeDialogVisibility = MutableStateFlow(false)
    val removeDialogVisibility: StateFlow<Boolean> = _removeDialogVisibility.asStateFlow()

    /* Message content of remove dialog */
    private val _removeDialogMessage: MutableStateFlow<AnnotatedString?> = MutableStateFlow(null)
    val removeDialogMessage: StateFlow<AnnotatedString?> = _removeDialogMessage.asStateFlow()

    /* Subsidiary deposit instance of deposit item which is wanted to delete */
    private val _removeDepositItem: MutableStateFlow<String?> = MutableStateFlow(null)


    /**
     * Starting state before any event has been handled.
     */
    override fun initNewViewState(): ManageSubsidiaryDepositViewState {
        return ManageSubsidiaryDepositViewState.InitState
    }

    override fun setStateEvent(stateEvent: ManageSubsidiaryDepositStateEvent) {
        // The when lists every event type, and each branch gives back the flow of its matching
        // interactor; that flow is then handed to launchJob together with the event.
        val job: Flow<DataState<ManageSubsidiaryDepositViewState>> = when (stateEvent) {
            ManageSubsidiaryDepositStateEvent.FetchCardIssueCommission -> {
                fetchCardIssueCommissionConfigInteractor(
                    stateEvent = stateEvent
                )
            }

            is ManageSubsidiaryDepositStateEvent.AddSubsidiaryDepositStateEvent -> {
                addCardSubsidiaryDepositInteractor(
                    stateEvent = stateEvent
                )
            }

            is ManageSubsidiaryDepositStateEvent.RemoveSubsidiaryDepositStateEvent -> {
                removeCardSubsidiaryDepositInteractor(
                    stateEvent = stateEvent
                )
            }
        }
        launchJob(
            stateEvent,
            job,
        )
    }

    override fun handleNewData(data: ManageSubsidiaryDepositViewState) {
        // After a removal succeeds, the card is read again from the session card map by its
        // current number; a missing map or entry leaves an empty model. The dialog state is then
        // cleared.
        if (data is ManageSubsidiaryDepositViewState.RemoveSubsidiaryDepositSuccess) {
            _selectedCardState.value = DomainSessionData.sourceCards?.get(selectedCardState.value.cardNumber)
                ?: SourceCardResponseDomainModel()
            resetSubsidiaryDepositForRemove()
        }
        // An add success refreshes the card the same way but leaves the remove-dialog state
        // untouched.
        if (data is ManageSubsidiaryDepositViewState.AddSubsidiaryDepositSuccess) {
            _selectedCardState.value = DomainSessionData.sourceCards?.get(selectedCardState.value.cardNumber)
                ?: SourceCardResponseDomainModel()
        }
        // Runs after the refresh, so observers of the view state see the updated card.
        setViewState(data)
    }

    fun setSelectedDeposit(deposit: Deposit) {
        _selectedDeposit.value = deposit
    }

    fun fireAddDeposit() {
        // Null when no deposit has been chosen; the add request is still sent with a null deposit
        // number.
        val depositNumber = selectedDeposit.value?.number
        setStateEvent(
            ManageSubsidiaryDepositStateEvent.AddSubsidiaryDepositStateEvent(
                AddCardSubsidiaryDepositRequestDomainEntity(
                    sourceCardNumber = selectedCardState.value.cardNumber,
                    subsidiaryDepositNumber = depositNumber,
                )
            )
        )
    }

    fun fireRemoveDeposit() {
        // Sends nothing unless a non-empty number was stored by setSubsidiaryDepositForRemove;
        // null and "" both do nothing.
        _removeDepositItem.value?.let {
            if (it.isNotEmpty()) {
                setStateEvent(
                    ManageSubsidiaryDepositStateEvent.RemoveSubsidiaryDepositStateEvent(
                        RemoveCardSubsidiaryDepositRequestDomainEntity(
                            sourceCardNumber = selectedCardState.value.cardNumber,
                            subsidiaryDepositNumber = _removeDepositItem.value
                        )
                    )
                )
            }
        }
    }

    /**
     * Stores the deposit chosen for removal and shows the confirm dialog
     */
    fun setSubsidiaryDepositForRemove(depositNumber: String) {
        // The order matters: the message is built from the stored number, so it must be stored
        // first, and the dialog opens only once its message is set.
        viewModelScope.launch {
            _removeDepositItem.value = depositNumber
            setRemoveDialogMessage()
            showRemoveDialog()
        }
    }

    fun resetSubsidiaryDepositForRemove() {
        // Hides the dialog, then drops the pending number and message, so a later
        // fireRemoveDeposit sends nothing until a new deposit is chosen.
        viewModelScope.launch {
            hideRemoveDialog()
            _removeDepositItem.value = null
            _removeDialogMessage.value = null
        }
    }


    private fun setRemoveDialogMessage() {
        _removeDepositItem.value?.let {
            if (it.isNotEmpty()) {
                // For a stored number such as 1234, the message is the prefix string, then a
                // non-breaking space, 1234 in bold value colour, another non-breaking space, then
                // the postfix string.
                _removeDialogMessage.value = buildAnnotatedString {
                    append(application.getString(R.string.remove_subsidiary_deposit_alert_prefix_message))
                    withStyle(
                        SpanStyle(
                            color = MobileBankColors.valueColor,
                            fontWeight = FontWeight.Bold,
                        )
                    ) {
                        // Non-breaking spaces keep the number on the same line as the words around
                        // it when the text wraps.
                        append("\u00A0")
                        append(it)
                        append("\u00A0")
                    } // END_OF_WITH_STYLE
                    append(application.getString(R.string.remove_subsidiary_deposit_alert_postfix_message))
                }
            }
        }
    }

    /**
     * Starts the commission config fetch, and its result arrives through handleNewData like any
     * other event.
     */
    fun getCardIssueCommissionConfig() {
        setStateEvent(ManageSubsidiaryDepositStateEvent.FetchCardIssueCommission)
    }

    fun showRemoveDialog() {
        viewModelScope.launch {
            // Written inside a viewModelScope coroutine, so it runs in that scope rather than
            // directly on the caller's stack.
            _removeDialogVisibility.value = true
        }
    }

    fun hideRemoveDialog() {
        viewModelScope.launch {
            _removeDialogVisibility.value = false
        }
    }

    /**
     * Passes the card model straight to the use case and returns its answer without touching any
     * state here.
     */
    fun hasValidToChooseDeposit(sourceCardModel: SourceCardResponseDomainModel): Boolean {
        return hasValidToChooseDepositUseCase(sourceCardModel)
    }
}
