/*
 * Backs the card-activation request screen. Creating it fires a request for physically issued
 * cards. Results arrive in handleNewData, which stores the view state and, on success, the card
 * list, and stateView combines both into one ContentState. The chosen card and confirmation code
 * are kept in StateFlows and read when activation is fired. Each event goes to its interactor and
 * then to launchJob, and while a preference flag is unset an info dialog message is queued and the
 * flag is set.
 */
package mobile.banking.presentation.card.issue.activation.ui.request

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Application
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import mob.banking.android.R
import mobile.banking.domain.card.issue.interactors.activation.IssueCardActivationInteractor
import mobile.banking.domain.card.issue.interactors.activation.IssueCardPhysicallyIssuedCardListInteractor
import mobile.banking.domain.card.issue.interactors.activation.state.IssueCardActivationStateEvent
import mobile.banking.domain.card.issue.interactors.activation.state.IssueCardActivationViewState
import mobile.banking.domain.state.MessageType
import mobile.banking.domain.state.Response
import mobile.banking.domain.state.ResponseStateMessage
import mobile.banking.domain.state.UIComponentType
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.util.AndroidAppConfig
import mobile.banking.util.PreferenceUtil
import mobile.module.compose.components.ContentState

@HiltViewModel
class IssueCardActivationRequestViewModel @Inject constructor(
    private val application: Application,
    private val issueCardActivationInteractor: IssueCardActivationInteractor,
    private val issueCardPhysicallyIssuedCardListInteractor: IssueCardPhysicallyIssuedCardListInteractor,
) : BaseViewModel<IssueCardActivationViewState, IssueCardActivationStateEvent>(application) {

    /**
     * Null means the list has not loaded yet, and stateView treats null differently from an empty
     * list.
     */
    private val _cardList = MutableStateFlow<SnapshotStateList<String>?>(null)
    val cardList: StateFlow<SnapshotStateList<String>?> = _cardList

    private val _selectedCard = MutableStateFlow<String?>(null)
    val selectedCard: StateFlow<String?> = _selectedCard

    private val _confirmationCode = MutableStateFlow(TextFieldValue())
    val confirmationCode: StateFlow<TextFieldValue> = _confirmationCode

    /**
     * Read once when the view model is built and fixed afterwards.
     */
    val shouldShowConfirmationCode = AndroidAppConfig.isDeliverCodeNeededForCardIssue()

    init {
        setStateEvent(IssueCardActivationStateEvent.GetPhysicallyIssuedCardList)
    }

    /**
     * A loaded list decides the state ahead of the view state: an empty list gives Empty and a
     * list with items gives Success, even if a later view state is an error. While the list is
     * null, the list error and loading states map directly, and any other state, such as an
     * activation result, falls to Error. An exception upstream also yields Error.
     */
    val stateView: Flow<ContentState> = combine(
        getViewState(),
        cardList,
    ) { stateEvent, cardList ->
        when {
            cardList != null -> if (cardList.isEmpty()) ContentState.Empty else ContentState.Success

            stateEvent == IssueCardActivationViewState.GetPhysicalCardListError -> ContentState.Error

            stateEvent == IssueCardActivationViewState.GetPhysicalCardListLoading -> ContentState.Loading

            stateEvent is IssueCardActivationViewState.GetPhysicalCardListSuccess -> ContentState.Success

            else -> ContentState.Error
        }
    }.catch { emit(ContentState.Error) }

    init {
        // Show the activation info dialog only the first time
        if (!PreferenceUtil.getBooleanValue("key_has_showed_issue_card_activation_info", false)) {
            onInfoClicked()
            PreferenceUtil.setBooleanValue("key_has_showed_issue_card_activation_info", true)
        }
    }

    override fun handleNewData(data: IssueCardActivationViewState) {
        // Every result becomes the view state. Only a card-list success also replaces the list
        // with a new snapshot list, turning a null cardList in the response into an empty one,
        // which shows as Empty.
        setViewState(data)
        if (data is IssueCardActivationViewState.GetPhysicalCardListSuccess) {
            _cardList.value = SnapshotStateList<String>().apply {
                addAll(data.issueCardPhysicallyCardListResponseDomainEntity.cardList.orEmpty())
            }
        }
    }

    override fun setStateEvent(stateEvent: IssueCardActivationStateEvent) {
        // The when is an expression without else, so adding an event type fails to compile until
        // it gets an interactor branch here.
        val eventType = when (stateEvent) {
            is IssueCardActivationStateEvent.ActivateCard ->
                issueCardActivationInteractor.invoke(stateEvent)

            is IssueCardActivationStateEvent.GetPhysicallyIssuedCardList ->
                issueCardPhysicallyIssuedCardListInteractor.invoke(stateEvent)
        }
        launchJob(stateEvent = stateEvent, eventType)
    }

    /**
     * Uses the values current at the time of the call, and the selected card can still be null.
     */
    fun fireActivateCardStateEvent() {
        setStateEvent(
            IssueCardActivationStateEvent.ActivateCard(
                selectedCard.value,
                confirmationCode.value.text,
            ),
        )
    }

    override fun initNewViewState(): IssueCardActivationViewState {
        return IssueCardActivationViewState.GetPhysicalCardListLoading
    }

    fun onSelectedCardChanged(card: String?) {
        _selectedCard.value = card
    }

    fun onConfirmationCodeChanged(confirmationCode: TextFieldValue) {
        // Edits that would exceed 10 characters are dropped whole, not cut: pasting 11 characters
        // keeps the previous value.
        if (confirmationCode.text.length <= 10) {
            _confirmationCode.value = confirmationCode
        }
    }

    fun onInfoClicked() {
        dataChannelManager.responseMessageStack.add(
            ResponseStateMessage(
                Response(
                    application.getString(R.string.issue_card_activation_info_message),
                    UIComponentType.Dialog,
                    MessageType.Info,
                ),
            ),
        )
    }
}
