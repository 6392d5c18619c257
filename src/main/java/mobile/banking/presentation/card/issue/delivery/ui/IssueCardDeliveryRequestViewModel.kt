/*
 * Runs the screen for requesting delivery of an issued card. It fetches customer details, prefills
 * the address and postal code from them, collects user edits in `_uiModel`, and submits that model
 * as a delivery request. `setStateEvent` picks an interactor flow and passes it to `launchJob`.
 * Results come back through `handleNewData`, which updates `_uiModel` before publishing the view
 * state that `contentState` turns into loading or success.
 */
package mobile.banking.presentation.card.issue.delivery.ui

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Application
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import mob.banking.android.R
import mobile.banking.domain.card.issue.interactors.delivery.IssueCardDeliveryGetCustomerDetailsInteractor
import mobile.banking.domain.card.issue.interactors.delivery.IssueCardDeliveryRequestInteractor
import mobile.banking.domain.card.issue.interactors.delivery.state.IssueCardDeliveryRequestStateEvent
import mobile.banking.domain.card.issue.interactors.delivery.state.IssueCardDeliveryRequestViewState
import mobile.banking.domain.common.zone.util.isOnlyDigits
import mobile.banking.domain.state.DataState
import mobile.banking.domain.state.MessageType
import mobile.banking.domain.state.Response
import mobile.banking.domain.state.ResponseStateMessage
import mobile.banking.domain.state.UIComponentType
import mobile.banking.entity.Deposit
import mobile.banking.presentation.card.issue.delivery.model.IssueCardDeliveryRequestUiModel
import mobile.banking.presentation.card.issue.delivery.model.asDomainRequest
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.util.Log
import mobile.banking.util.PreferenceUtil
import mobile.banking.util.Util
import mobile.module.compose.components.ContentState
import mobile.module.compose.theme.MobileBankColors
import mobile.module.compose.theme.MobileBankTextSizes

@HiltViewModel
class IssueCardDeliveryRequestViewModel @Inject constructor(
    private val application: Application,
    private val issueCardDeliveryRequestInteractor: IssueCardDeliveryRequestInteractor,
    private val issueCardDeliveryGetCustomerDetailsInteractor: IssueCardDeliveryGetCustomerDetailsInteractor,
    savedStateHandle: SavedStateHandle,
    ) : BaseViewModel<IssueCardDeliveryRequestViewState, IssueCardDeliveryRequestStateEvent>(
    application = application
) {
    /**
     * Card passed in through navigation arguments; it seeds `selectedCard` in `_uiModel` and
     * decides `isAllowedToChooseDeposit`.
     */
    private val defaultCard: String? =
        savedStateHandle["issueCardDeliveryDefaultCardArg"]

    val changeMainTab: Boolean? = savedStateHandle["issueCardDeliveryShouldChangeMainTabArg"]

    /**
     * True only when `Util.hasValidValue` rejects `defaultCard`, so a preselected card turns off
     * deposit choice.
     */
    val isAllowedToChooseDeposit: Boolean = !Util.hasValidValue(defaultCard)

    private val _commissionDeposit: MutableStateFlow<Deposit?> = MutableStateFlow(null)
    val commissionDeposit = _commissionDeposit.asStateFlow()

    /**
     * Guide text is drawn small and dim gray, then two fixed character ranges are re-styled bold
     * in the value color.
     */
    val addressAndPostalCodeGuide: AnnotatedString = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = MobileBankColors.dimGray,
                fontSize = MobileBankTextSizes.small
            )
        ) {
            append(application.getText(R.string.issue_card_delivery_address_and_postal_code_guide))
        }
        // Offsets are fixed, with the end excluded, so 0 to 4 bolds the first four characters of
        // whatever the string resource holds; changing its wording or translation moves the bold
        // part.
        addStyle(
            SpanStyle(
                color = MobileBankColors.valueColor,
                fontWeight = FontWeight.Bold
            ), 0, 4
        )
        // Bolds characters 7 through 12, which is six characters, under the same fixed-offset rule
        // as the first range.
        addStyle(
            SpanStyle(
                color = MobileBankColors.valueColor,
                fontWeight = FontWeight.Bold
            ), 7, 13
        )
    }

    /**
     * The combined value is ignored; each emission reads `currentViewStateOrNew` and maps only
     * `GetCustomerDetailLoading` to `Loading`, and every other state to `Success`.
     */
    val contentState: Flow<ContentState> =
        combine(
            viewState,
        ) {
            if (currentViewStateOrNew == IssueCardDeliveryRequestViewState.GetCustomerDetailLoading)
                ContentState.Loading
            else
                ContentState.Success
        }.catch { e ->
            Log.e("observeContentStateException", e.message)
            // On an exception the failure is logged and `Success` is emitted, so the screen shows
            // its content instead of staying on the loader.
            emit(ContentState.Success)
        }

    /**
     * Customer details are requested as soon as the view model is created.
     */
    init {
        setStateEvent(
            IssueCardDeliveryRequestStateEvent.GetCustomerDetails
        )
    }

    private val _uiModel = MutableStateFlow(
        IssueCardDeliveryRequestUiModel(
            selectedCard = defaultCard
        )
    )
    val uiModel: StateFlow<IssueCardDeliveryRequestUiModel>
        get() = _uiModel

    /**
     * The `PreferenceUtil` flag persists across screens, so after the first dialog is queued,
     * later instances skip it.
     */
    init {
        // Show the info dialog automatically only the first time
        if (!PreferenceUtil.getBooleanValue("key_has_showed_issue_card_delivery_info", false)) {
            onInfoClicked()
            PreferenceUtil.setBooleanValue("key_has_showed_issue_card_delivery_info", true)
        }
    }

    fun onCardSelected(cardNumber: String?) {
        _uiModel.value = _uiModel.value.copy(
            selectedCard = cardNumber
        )
    }

    fun onAddressChanged(address: TextFieldValue) {
        _uiModel.value = _uiModel.value.copy(
            address = address
        )
    }

    /**
     * Accepts only an empty value or digits, at most 10 characters. "12345" is stored, while "12a"
     * or an 11-digit value is dropped, so the field keeps its previous content.
     */
    fun onPostalCodeChanged(postalCode: TextFieldValue) {
        if ((postalCode.text.isEmpty() || postalCode.text.isOnlyDigits()) &&
            postalCode.text.length <= 10
        ) {
            _uiModel.value = _uiModel.value.copy(
                postalCode = postalCode
            )
        }
    }

    fun onCommissionDepositChanged(commissionDeposit: Deposit) {
        _uiModel.value = _uiModel.value.copy(
            commissionDeposit = commissionDeposit
        )
    }

    /**
     * Converts the current snapshot of `_uiModel` to a domain request at call time, so edits made
     * afterward are not included.
     */
    fun fireStateEvent() {
        setStateEvent(
            IssueCardDeliveryRequestStateEvent.DeliveryRequestStateEvent(
                _uiModel.value.asDomainRequest()
            )
        )
    }

    /**
     * A customer details success overwrites any typed address and postal code with the server
     * values, placing the cursor at the end. For example, a 10-digit postal code gets
     * `TextRange(10)`; a null field becomes empty text with the cursor at 0.
     */
    override fun handleNewData(data: IssueCardDeliveryRequestViewState) {
        if (data is IssueCardDeliveryRequestViewState.GetCustomerDetailSuccess) {
            _uiModel.value = _uiModel.value.copy(
                address = TextFieldValue(
                    text = data.customerDetailResponseDomainEntity?.address ?: "",
                    selection = TextRange(data.customerDetailResponseDomainEntity?.address?.length ?: 0)
                ),
                postalCode = TextFieldValue(
                    text = data.customerDetailResponseDomainEntity?.postalCode ?: "",
                    selection = TextRange(data.customerDetailResponseDomainEntity?.postalCode?.length ?: 0)
                ),
            )
        }
        // Every state, success or not, is published after `_uiModel` has been updated.
        setViewState(data)
    }

    /**
     * Because `when` is used as an expression, these two branches must cover every event type.
     * Each branch builds the interactor's flow, and `launchJob` runs it.
     */
    override fun setStateEvent(stateEvent: IssueCardDeliveryRequestStateEvent) {
        val job: Flow<DataState<IssueCardDeliveryRequestViewState>> = when (stateEvent) {
            is IssueCardDeliveryRequestStateEvent.GetCustomerDetails ->
                issueCardDeliveryGetCustomerDetailsInteractor.invoke(
                    stateEvent = stateEvent
                )
            is IssueCardDeliveryRequestStateEvent.DeliveryRequestStateEvent ->
                issueCardDeliveryRequestInteractor.invoke(
                    stateEvent = stateEvent
                )
        }
        launchJob(
            stateEvent = stateEvent,
            jobFunction = job
        )
    }

    /**
     * Starting in the loading state makes `contentState` show `Loading` until the customer details
     * result arrives.
     */
    override fun initNewViewState(): IssueCardDeliveryRequestViewState {
        return IssueCardDeliveryRequestViewState.GetCustomerDetailLoading
    }

    /**
     * Queues an info dialog on the shared response message stack; it is used both from the
     * first-run `init` and from user clicks.
     */
    fun onInfoClicked() {
        dataChannelManager.responseMessageStack.add(
            ResponseStateMessage(
                response = Response(
                    message = application.getString(R.string.issue_card_delivery_info_message),
                    uiComponentType = UIComponentType.Dialog,
                    messageType = MessageType.Info
                )
            )
        )
    }

}
