/*
 * Drives the confirmation step of a card transfer: it collects the CVV2, second PIN and expiry
 * date, requests an OTP, and sends the final transfer request. Each setter emits into its own
 * MutableStateFlow. Two combine collectors copy those values straight into the request object held
 * inside interactionManager.transactionStateEvent. fireTransactionFinalizeStateEvent then sends
 * that same event through setStateEvent to the matching interactor. Results come back through
 * handleNewData, which updates either the screen's view state or the separate second-PIN state.
 * The OTP flow and the finalize flow both go through setStateEvent and launchJob.
 */
package mobile.banking.presentation.transfer.card.ui.confirm

import android.app.Application
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import mobile.banking.domain.state.DataState
import mobile.banking.domain.transfer.card.interactors.common.CardTransferConfirmInteractors
import mobile.banking.domain.transfer.card.interactors.common.state.confirm.CardTransferConfirmStateEvent
import mobile.banking.domain.transfer.card.interactors.common.state.confirm.CardTransferConfirmViewState
import mobile.banking.extension.formatMonth
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.presentation.transfer.card.ui.confirm.interaction.CardTransferConfirmInteractionManager
import mobile.banking.util.CardOtpUtil
import mobile.module.compose.components.SecondPinState

/**
 * Screen state lives in two places: transfer and result states go through the BaseViewModel view
 * state, while OTP progress lives only in secondPinState.
 */
@HiltViewModel
class CardTransferConfirmViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val cardTransferConfirmInteractors: CardTransferConfirmInteractors,
) : BaseViewModel<CardTransferConfirmViewState, CardTransferConfirmStateEvent>(application) {

    // Initialize our state entity at first
    override fun initNewViewState(): CardTransferConfirmViewState = CardTransferConfirmViewState.None

    /**
     * Must stay declared above previousViewState and _secondPinState, because Kotlin initializes
     * properties in declaration order and initSecondPinState reads previousViewState during
     * construction.
     */
    private val interactionManager: CardTransferConfirmInteractionManager =
        CardTransferConfirmInteractionManager(application, savedStateHandle)

    val previousViewState = interactionManager.previousScreenState

    /**
     * Starts as Success with the remaining time when CardOtpUtil still holds a running timer for
     * this card, so reopening the screen mid-countdown keeps the countdown.
     */
    private val _secondPinState = MutableStateFlow(initSecondPinState())
    val secondPinState: StateFlow<SecondPinState>
        get() = _secondPinState

    private val _secondPin = MutableStateFlow(TextFieldValue())
    val secondPin: StateFlow<TextFieldValue>
        get() = _secondPin

    private val _cvv2 = MutableStateFlow(TextFieldValue())
    val cvv2: StateFlow<TextFieldValue>
        get() = _cvv2

    private val _expireDateYear = MutableStateFlow(TextFieldValue())
    val expireDateYear: StateFlow<TextFieldValue>
        get() = _expireDateYear

    private val _expireDateMonth = MutableStateFlow(TextFieldValue())
    val expireDateMonth: StateFlow<TextFieldValue>
        get() = _expireDateMonth

    /**
     * False only for the hub card-to-card event; every other event, including a null one, shows
     * the expiry fields.
     */
    val showExpireDate =
        interactionManager.transactionStateEvent !is CardTransferConfirmStateEvent.HubCardToCardConfirmStateEvent

    // Copies the entered CVV2 and second PIN into the pending transaction request
    val currentTransactionStateEventJob = combine(
        _cvv2,
        _secondPin
    ) { cvv2, secondPin ->
        when (val stateEvent = interactionManager.transactionStateEvent) {
            is CardTransferConfirmStateEvent.CardToDepositConfirmStateEvent -> {
                // The request is mutated in place, so the object that
                // fireTransactionFinalizeStateEvent later sends already holds the latest input.
                // Both flows start with an empty TextFieldValue, so combine runs once at
                // construction and writes empty strings. When sourceCard is null, the safe call
                // skips the write.
                stateEvent.cardToDepositConfirmRequestDomainEntity.sourceCard?.cvv2 = cvv2.text
                stateEvent.cardToDepositConfirmRequestDomainEntity.sourceCard?.secondPin =
                    secondPin.text
            }

            is CardTransferConfirmStateEvent.CardToIbanConfirmStateEvent -> {
                stateEvent.cardToIbanConfirmRequest.sourceCard?.cvv2 = cvv2.text
                stateEvent.cardToIbanConfirmRequest.sourceCard?.secondPin = secondPin.text
            }

            is CardTransferConfirmStateEvent.HubCardToCardConfirmStateEvent -> {
                stateEvent.hubCardToCardConfirmRequest.cvv2 = cvv2.text
                // pin2 is numeric: empty or non-digit text such as "12a" gives null, and "0123"
                // becomes 123.
                stateEvent.hubCardToCardConfirmRequest.pin2 = secondPin.text.toIntOrNull()
            }

            is CardTransferConfirmStateEvent.OperationCardToCardConfirmStateEvent -> {
                stateEvent.customerCardToCardConfirmRequest.sourceCard?.cvv2 = cvv2.text
                stateEvent.customerCardToCardConfirmRequest.sourceCard?.secondPin = secondPin.text
            }

            else -> {}
        }
    }.launchIn(viewModelScope)

    // Fills the expire date into the request only when the source card has none
    val expireDateJobListener = combine(
        _expireDateYear,
        _expireDateMonth
    ) { expireDateYear, expireDateMonth ->
        val previousExpireDate = previousViewState.sourceCard?.expireDate
        // Runs only when the card chosen earlier has no stored expiry. Otherwise the request keeps
        // the expiry it already has, whatever is typed. Each branch writes the year text, a slash,
        // and formatMonth of the month text.
        if (previousExpireDate.isNullOrEmpty()) {
            when (val stateEvent = interactionManager.transactionStateEvent) {
                is CardTransferConfirmStateEvent.CardToDepositConfirmStateEvent -> {
                    stateEvent.cardToDepositConfirmRequestDomainEntity.sourceCard?.expireDate =
                        "${expireDateYear.text}/${formatMonth(expireDateMonth.text)}"
                }

                is CardTransferConfirmStateEvent.CardToIbanConfirmStateEvent -> {
                    stateEvent.cardToIbanConfirmRequest.sourceCard?.expireDate =
                        "${expireDateYear.text}/${formatMonth(expireDateMonth.text)}"
                }

                is CardTransferConfirmStateEvent.HubCardToCardConfirmStateEvent -> {
                    stateEvent.hubCardToCardConfirmRequest.expireDate =
                        "${expireDateYear.text}/${formatMonth(expireDateMonth.text)}"
                }

                is CardTransferConfirmStateEvent.OperationCardToCardConfirmStateEvent -> {
                    stateEvent.customerCardToCardConfirmRequest.sourceCard?.expireDate =
                        "${expireDateYear.text}/${formatMonth(expireDateMonth.text)}"
                }

                else -> {}
            }
        }
    }.launchIn(viewModelScope)

    val informationList = interactionManager.confirmPreviewInformation

    // Override from BaseViewModel
    override fun handleNewData(data: CardTransferConfirmViewState) {
        // Only transfer outcomes, None and send-loading reach setViewState; the three second-PIN
        // states change secondPinState only and leave the view state as it was.
        when (data) {
            is CardTransferConfirmViewState.CardToDepositTransferSuccess,
            is CardTransferConfirmViewState.CardToIbanTransferSuccess,
            is CardTransferConfirmViewState.HubCardToCardTransferSuccess,
            is CardTransferConfirmViewState.OperationCardToCardTransferSuccess,
            is CardTransferConfirmViewState.SendConfirmError,
            CardTransferConfirmViewState.None,
            CardTransferConfirmViewState.SendConfirmLoading,
            -> setViewState(data)

            CardTransferConfirmViewState.SecondPinError -> {
                // Resetting to None rather than Loading avoids firing another OTP request and lets
                // the user ask again.
                changeSecondPinState(SecondPinState.None)
            }

            CardTransferConfirmViewState.SecondPinLoading -> {
                changeSecondPinState(SecondPinState.Loading)
            }

            is CardTransferConfirmViewState.SecondPinSuccess -> {
                val cardNumber = previousViewState.sourceCard?.cardNumber
                // Stores the timer under this card number before showing the full
                // OTP_TIMER_LENGTH; initSecondPinState reads it back on the next construction.
                CardOtpUtil.saveOTPTimerState(cardNumber)
                changeSecondPinState(SecondPinState.Success(CardOtpUtil.OTP_TIMER_LENGTH))
                // The auto-filled value goes through the private String overload, so the same
                // 12-character limit applies.
                if (data.autoFillUserInput)
                    data.secondPin?.let { setSecondPin(it) }
            }
        }
    }

    private fun initSecondPinState(): SecondPinState {
        val cardNumber = previousViewState.sourceCard?.cardNumber
        // A result of 0L means no countdown is pending for this card.
        return when (val lastOTPTimer = CardOtpUtil.getLastOTPTimer(cardNumber)) {
            0L -> SecondPinState.None
            else -> SecondPinState.Success(lastOTPTimer)
        }
    }

    override fun setStateEvent(stateEvent: CardTransferConfirmStateEvent) {
        // Used as an expression, so this when must cover every event type; adding a new event type
        // needs a branch here to compile. Transfer events go to confirm interactors with their
        // request objects; the three second-PIN events go to the OTP interactors.
        val dataState: Flow<DataState<CardTransferConfirmViewState>> = when (stateEvent) {
            is CardTransferConfirmStateEvent.CardToDepositConfirmStateEvent -> {
                cardTransferConfirmInteractors.cardToDepositTransferConfirmInteractor.fetchCardToDepositConfirm(
                    stateEvent = stateEvent,
                    domainEntity = stateEvent.cardToDepositConfirmRequestDomainEntity
                )
            }

            is CardTransferConfirmStateEvent.CardToIbanConfirmStateEvent -> {
                cardTransferConfirmInteractors.cardToIbanTransferConfirmInteractor.fetchCardToIbanConfirm(
                    stateEvent = stateEvent,
                    cardToIbanConfirmRequest = stateEvent.cardToIbanConfirmRequest
                )
            }

            is CardTransferConfirmStateEvent.HubCardToCardConfirmStateEvent -> {
                cardTransferConfirmInteractors.cardToCardByHubTransferConfirmInteractor.fetchCardToCardByHubConfirm(
                    stateEvent = stateEvent,
                    hubCardToCardConfirmRequest = stateEvent.hubCardToCardConfirmRequest
                )
            }

            is CardTransferConfirmStateEvent.OperationCardToCardConfirmStateEvent -> {
                cardTransferConfirmInteractors.cardToCardTransferConfirmInteractor.fetchCardToCardConfirm(
                    stateEvent = stateEvent,
                    customerCardToCardConfirmRequest = stateEvent.customerCardToCardConfirmRequest
                )
            }

            is CardTransferConfirmStateEvent.CustomerCardToCardSecondPinStateEvent -> {
                cardTransferConfirmInteractors.cardTransferHarim1OTPInteractor.requestHarim1OTP(
                    stateEvent = stateEvent
                )
            }

            is CardTransferConfirmStateEvent.OperationCardToCardSecondPinStateEvent -> {
                cardTransferConfirmInteractors.cardTransferHarim2OTPInteractor.requestHarim2OTP(
                    stateEvent = stateEvent
                )
            }

            is CardTransferConfirmStateEvent.HubCardToCardSecondPinConfirmStateEvent -> {
                cardTransferConfirmInteractors.cardTransferShaparakOTPInteractor.requestShaparakOTP(
                    stateEvent = stateEvent
                )
            }
        }
        // The flow is only built above; launchJob in BaseViewModel is given it together with its
        // event.
        launchJob(
            stateEvent = stateEvent,
            jobFunction = dataState
        )
    }

    fun setSecondPin(secondPin: TextFieldValue) {
        // Input longer than 12 characters is dropped whole, so a 13th typed character leaves the
        // field at its previous value.
        if (secondPin.text.length <= 12) {
            viewModelScope.launch {
                _secondPin.emit(secondPin)
            }
        }
    }

    private fun setSecondPin(secondPin: String) {
        if (secondPin.length <= 12) {
            viewModelScope.launch {
                _secondPin.emit(
                    TextFieldValue(secondPin)
                )
            }
        }
    }

    /**
     * Passing Loading is what starts an OTP request: fireOTPStateEvent runs before Loading is
     * emitted. Any other state is only emitted.
     */
    fun changeSecondPinState(secondPinState: SecondPinState) {
        viewModelScope.launch {
            when (secondPinState) {
                SecondPinState.Loading -> {
                    fireOTPStateEvent()
                }

                else -> {}
            }
            _secondPinState.emit(secondPinState)
        }
    }

    fun setCVV2(cvv2: TextFieldValue) {
        viewModelScope.launch {
            // Accepts at most 4 characters; a fifth keystroke is ignored and the previous value
            // stays.
            if (cvv2.text.length <= 4) {
                _cvv2.emit(cvv2)
            }
        }
    }

    private fun fireOTPStateEvent() {
        // The OTP event type comes from interactionManager, so which OTP interactor answers
        // depends on what the previous screen passed in.
        val stateEvent = interactionManager.otpStateEvent
        setStateEvent(stateEvent = stateEvent)
    }

    fun fireTransactionFinalizeStateEvent() {
        val stateEvent = interactionManager.transactionStateEvent
        // With no transaction event, nothing is sent and no state changes.
        stateEvent?.let {
            setStateEvent(it)
        }
    }

    /**
     * Unlike the CVV2 and PIN setters, neither expiry setter limits length; the listener above
     * still only applies the value when the card has no stored expiry.
     */
    fun setExpireYear(expireYear: TextFieldValue) {
        viewModelScope.launch {
            _expireDateYear.emit(expireYear)
        }
    }

    fun setExpireMonth(expireMonth: TextFieldValue) {
        viewModelScope.launch {
            _expireDateMonth.emit(expireMonth)
        }
    }

    fun getRecordId(): String? {
        // Each success state yields its response's clientRequestId and SendConfirmError yields its
        // recordId; None and both loading states give null.
        return when (val state = viewState.value) {
            is CardTransferConfirmViewState.CardToDepositTransferSuccess -> {
                state.cardToDepositTransferResponse.clientRequestId
            }

            is CardTransferConfirmViewState.CardToIbanTransferSuccess -> {
                state.cardToIbanTransferResponse.clientRequestId
            }

            is CardTransferConfirmViewState.HubCardToCardTransferSuccess -> {
                state.hubCardToCardConfirmResponseDomainEntity.clientRequestId
            }

            is CardTransferConfirmViewState.OperationCardToCardTransferSuccess -> {
                state.cardToCardConfirmResponseDomainEntity.clientRequestId
            }

            is CardTransferConfirmViewState.SendConfirmError -> {
                state.recordId
            }

            else -> {
                null
            }
        }
    }
}
