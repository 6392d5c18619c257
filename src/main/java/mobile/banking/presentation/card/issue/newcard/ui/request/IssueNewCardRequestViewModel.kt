/*
 * Holds the state of the new-card request screen and sends the issue request. A default deposit
 * read once from the navigation arguments sets the starting selection and turns off choosing.
 * Otherwise the screen sets the selection through onDepositSelected. fireStateEvent takes the
 * current selection and passes an IssueCard event to the interactor through launchJob, and the
 * results come back through handleNewData into the view state.
 */
package mobile.banking.presentation.card.issue.newcard.ui.request

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mob.banking.android.R
import mobile.banking.domain.card.issue.interactors.newcard.IssueNewCardRequestInteractor
import mobile.banking.domain.card.issue.interactors.newcard.state.IssueNewCardRequestStateEvent
import mobile.banking.domain.card.issue.interactors.newcard.state.IssueNewCardRequestViewState
import mobile.banking.domain.state.MessageType
import mobile.banking.domain.state.Response
import mobile.banking.domain.state.ResponseStateMessage
import mobile.banking.domain.state.UIComponentType
import mobile.banking.presentation.card.issue.newcard.navigation.ISSUE_NEW_CARD_DEFAULT_DEPOSIT
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.util.PreferenceUtil
import mobile.banking.util.Util

@HiltViewModel
class IssueNewCardRequestViewModel @Inject constructor(
    private val application: Application,
    private val issueNewCardRequestInteractor: IssueNewCardRequestInteractor,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<IssueNewCardRequestViewState, IssueNewCardRequestStateEvent>(application) {

    /**
     * Calling remove rather than get takes the argument out of the handle, so from here on the
     * value lives only in this field.
     */
    private val defaultDeposit: String? =
        savedStateHandle.remove<String?>(ISSUE_NEW_CARD_DEFAULT_DEPOSIT)
    /**
     * Choosing is allowed only when Util.hasValidValue rejects the passed default; the selection
     * still starts from that default.
     */
    val isAllowedToChooseDeposit: Boolean = !Util.hasValidValue(defaultDeposit)

    private val _selectedDeposit = MutableStateFlow(defaultDeposit)
    val selectedDeposit: StateFlow<String?> = _selectedDeposit

    private val _isRulesAccepted = MutableStateFlow(false)
    val isRulesAccepted: StateFlow<Boolean> = _isRulesAccepted

    init {
        // Show the info dialog only the first time this screen is opened
        val hasShowedIssueNewCardInfo = PreferenceUtil.getBooleanValue(
            "key_has_showed_issue_new_card_info",
            false
        )
        // The flag is written after the dialog is queued, so later constructions of this view
        // model skip the dialog.
        if (!hasShowedIssueNewCardInfo) {
            onInfoClicked()
            PreferenceUtil.setBooleanValue("key_has_showed_issue_new_card_info", true)
        }
    }

    fun onDepositSelected(depositNumber: String) {
        _selectedDeposit.value = depositNumber
    }

    fun onAcceptRulesStateChanged(isAccepted: Boolean) {
        _isRulesAccepted.value = isAccepted
    }

    /**
     * Sends the selection as it is at call time, which can still be null if no deposit was passed
     * or chosen.
     */
    fun fireStateEvent() = setStateEvent(IssueNewCardRequestStateEvent.IssueCard(selectedDeposit.value))

    override fun handleNewData(data: IssueNewCardRequestViewState) = setViewState(data)

    override fun setStateEvent(stateEvent: IssueNewCardRequestStateEvent) {
        // Only IssueCard events start a job; any other event is ignored.
        if (stateEvent is IssueNewCardRequestStateEvent.IssueCard)
            launchJob(
                stateEvent,
                issueNewCardRequestInteractor.invoke(stateEvent)
            )
    }

    override fun initNewViewState(): IssueNewCardRequestViewState = IssueNewCardRequestViewState()

    fun onInfoClicked() {
        dataChannelManager.responseMessageStack.add(
            ResponseStateMessage(
                Response(
                    application.getString(R.string.issue_new_card_dialog_message),
                    UIComponentType.Dialog,
                    MessageType.Info
                )
            )
        )
    }

}
