/*
 * Backs the form for adding a source card. It collects a four-part card number, the expiry year
 * and month, and a card name, and copies every edit into one mutable request entity that each
 * interactor call reads. Card-number edits drive several follow-up steps: the bank lookup, the
 * owner-name inquiry, the duplicate check and whether the Shaparak verification switch is shown.
 * Every setter also re-runs the validation that enables the OK button. setStateEvent turns each
 * event into an interactor flow passed to launchJob, and handleNewData folds results back into
 * view state and the request. The Shaparak path runs addNewCard, then enrollment, then setKeyID,
 * then registration with the public key.
 */
package mobile.banking.presentation.card.source.add.ui

import android.app.Application
import dagger.hilt.android.lifecycle.HiltViewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import mob.banking.android.R
import mobile.banking.data.card.source.add.model.AddNewSourceCardRequestDomainEntity
import mobile.banking.data.common.session.DomainSessionData
import mobile.banking.domain.card.shaparak.interactors.CardEnrollmentInteractor
import mobile.banking.domain.card.shaparak.interactors.ShaparakCardRegisterWithPublicKeyInteractor
import mobile.banking.domain.card.source.add.inquiryname.interactors.GetSourceCardNameInteractor
import mobile.banking.domain.card.source.add.insertnewcard.interactors.AddCardsToSourceNoteBookInteractor
import mobile.banking.domain.card.source.add.insertnewcard.interactors.CheckDuplicateCardInteractor
import mobile.banking.domain.card.source.add.insertnewcard.interactors.state.InsertNewCardFormViewState
import mobile.banking.domain.card.source.add.insertnewcard.interactors.state.InsertNewCardStateEvent
import mobile.banking.domain.state.MessageType
import mobile.banking.domain.state.Response
import mobile.banking.domain.state.ResponseStateMessage
import mobile.banking.domain.state.UIComponentType
import mobile.banking.extension.formatMonth
import mobile.banking.presentation.card.common.CardUtils
import mobile.banking.presentation.card.source.add.ui.model.BankInfo
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.util.BinUtil
import mobile.banking.util.BinUtilExtra
import mobile.module.compose.util.getStringValue

/**
 * The request entity is shared state written by the setters and by handleNewData and read when
 * each event's flow is built, so whatever the setters stored before an event is what gets sent.
 */
@HiltViewModel
class InsertNewCardFormRouteViewModel @Inject constructor(
    private val application: Application,
    private val getSourceCardNameInteractor: GetSourceCardNameInteractor,
    private val addCardsToSourceNoteBookInteractor: AddCardsToSourceNoteBookInteractor,
    private val checkDuplicateCardInteractor: CheckDuplicateCardInteractor,
    private val cardEnrollmentInteractor: CardEnrollmentInteractor,
    private val shaparakCardRegisterWithPublicKey: ShaparakCardRegisterWithPublicKeyInteractor,
) : BaseViewModel<InsertNewCardFormViewState, InsertNewCardStateEvent>(application) {

    // Data
    private var _addNewSourceCardRequest: AddNewSourceCardRequestDomainEntity =
        AddNewSourceCardRequestDomainEntity()

    // UI state
    private val _cardNumberTextFieldState: MutableStateFlow<List<TextFieldValue>> =
        MutableStateFlow(List(4) { TextFieldValue("") })

    /**
     * Starts as four empty fields; cardNumber joins their texts, so a full number is 16 characters
     * across all four.
     */
    val cardNumberTextFieldState: StateFlow<List<TextFieldValue>> get() = _cardNumberTextFieldState

    private val _expireYearTextFieldState: MutableState<TextFieldValue> =
        mutableStateOf(TextFieldValue(""))

    /**
     * Typed nullable although the backing state always holds a value, which is why the readers
     * below use safe calls.
     */
    val expireYearTextFieldState: State<TextFieldValue?> get() = _expireYearTextFieldState

    private val _expireMonthTextFieldState: MutableState<TextFieldValue> =
        mutableStateOf(TextFieldValue(""))

    val expireMonthTextFieldState: State<TextFieldValue?> get() = _expireMonthTextFieldState

    private val _cardBankInfo: MutableState<BankInfo> = mutableStateOf(BankInfo())

    val cardBankInfo: State<BankInfo> get() = _cardBankInfo

    private val _cardNameFieldState: MutableState<TextFieldValue> =
        mutableStateOf(TextFieldValue(""))

    val cardNameFieldState: State<TextFieldValue?> get() = _cardNameFieldState

    /**
     * Set true only by a CheckDuplicateCardNumber result and cleared on every card-number change;
     * while true, addNewCard shows an error dialog instead of submitting.
     */
    private val _cardNumberIsDuplicate: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val _shouldShowVerificationInShaparak: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    /**
     * True only when Shaparak features are on and the bank-specific check rejects the number as
     * belonging to this bank.
     */
    val shouldShowVerificationInShaparak: StateFlow<Boolean> get() = _shouldShowVerificationInShaparak

    private val _verificationInShaparakSwitchChanged: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    /**
     * Holds the switch only when Shaparak features are on; it is combined with
     * shouldShowVerificationInShaparak in addNewCard.
     */
    val verificationInShaparakSwitchChanged: StateFlow<Boolean> get() = _verificationInShaparakSwitchChanged

    private val _isEnabledOkButton: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    val isEnabledOkButton: StateFlow<Boolean> get() = _isEnabledOkButton


    // UseCase state
    override fun handleNewData(data: InsertNewCardFormViewState) {
        when (data) {
            is InsertNewCardFormViewState.InquirySourceCardNameSuccess -> {
                setViewState(data)
                // A returned owner name replaces the card name with the cursor placed at its end;
                // a null owner name leaves the typed name as it is.
                data.sourceCardName?.ownerName?.let {
                    setCardName(
                        TextFieldValue(
                            text = it,
                            selection = TextRange(it.length)
                        )
                    )
                }
            }

            is InsertNewCardFormViewState.CheckDuplicateCardNumber -> {
                setViewState(data)
                _cardNumberIsDuplicate.value = data.isDuplicate
            }

            is InsertNewCardFormViewState.ShaparakEnrollment -> {
                setViewState(data)
                // The enrollment transaction id is kept on the request so the later public-key
                // registration sends it.
                _addNewSourceCardRequest.transactionId = data.shaparak.transactionId
            }

            else -> setViewState(data)
        }
    }

    override fun setStateEvent(stateEvent: InsertNewCardStateEvent) {
        val flow = when (stateEvent) {
            is InsertNewCardStateEvent.AddCardsToSourceNoteBookEvent -> {
                // The loading state is emitted before the flow is built and launched.
                handleNewData(InsertNewCardFormViewState.AddNewSourceCardOnNoteBookLoading)
                addCardsToSourceNoteBookInteractor.addCardsToSourceNoteBook(
                    sourceCard = _addNewSourceCardRequest.toShaparakSourceCardResponseDomainModel(),
                    stateEvent = InsertNewCardStateEvent.AddCardsToSourceNoteBookEvent
                )
            }

            is InsertNewCardStateEvent.GetSourceCardNameEvent -> {
                getSourceCardNameInteractor.fetchSourceCardName(
                    sourceCardRequestDomainEntity = _addNewSourceCardRequest.toSourceCardNameRequestDomainEntity(),
                    stateEvent = InsertNewCardStateEvent.GetSourceCardNameEvent
                )
            }

            is InsertNewCardStateEvent.CheckCardNumberISDuplicate -> {
                // Reads the number from the request, which setCardNumber updates before it
                // triggers this event.
                checkDuplicateCardInteractor.checkDuplicateCardNumber(
                    card = _addNewSourceCardRequest.cardNumber,
                    stateEvent = InsertNewCardStateEvent.CheckCardNumberISDuplicate
                )
            }

            is InsertNewCardStateEvent.ShaparakCardEnrollment -> {
                // The app URL carries a keyId placeholder; the real key id returns through
                // setKeyID, which triggers registration.
                cardEnrollmentInteractor.fetchCardEnrollment(
                    stateEvent = stateEvent,
                    appUrl = appURLPattern,
                )
            }

            is InsertNewCardStateEvent.ShaparakCardRegisterWithPublicKey -> {
                // Unlike the other branches, the loading state goes straight to setViewState
                // rather than through handleNewData.
                setViewState(InsertNewCardFormViewState.RegisterInShaparakLoading)
                shaparakCardRegisterWithPublicKey.execute(
                    addNewCardRequest = _addNewSourceCardRequest,
                    stateEvent = stateEvent
                )
            }
        }
        // Every branch yields a flow, and each flow is launched together with the event that
        // produced it.
        launchJob(stateEvent, flow)
    }

    override fun initNewViewState(): InsertNewCardFormViewState {
        return InsertNewCardFormViewState.InitState
    }

    fun setExpireYear(year: TextFieldValue) {
        // Input longer than two characters is dropped, so typing "123" keeps "12". The request and
        // validation are still refreshed with the value that was kept.
        if (year.text.length <= 2) _expireYearTextFieldState.value = year
        setExpireDateValueOnRequest()
        checkValidation()
    }

    fun setExpireMonth(month: TextFieldValue) {
        if (month.text.length <= 2) _expireMonthTextFieldState.value = month
        setExpireDateValueOnRequest()
        checkValidation()
    }

    private fun setExpireDateValueOnRequest() {
        // Builds "year/month" from the current fields, with the month passed through formatMonth;
        // it runs after either part changes.
        _addNewSourceCardRequest.expireDate =
            "${_expireYearTextFieldState.value?.text}/${_expireMonthTextFieldState.value?.text.orEmpty().formatMonth()}"
    }

    fun setCardNumber(cardNumberFields: List<TextFieldValue>) {
        // Only a changed card number passes from here
        if (cardNumberFields.getStringValue() != this.cardNumber) {
            // The comparison above used the old number, because the state is assigned here. Only
            // after this assignment does cardNumber return the new value stored on the request.
            _cardNumberTextFieldState.value = cardNumberFields
            _addNewSourceCardRequest.cardNumber = this.cardNumber
            _cardNumberIsDuplicate.value = false

        } else {
            // An unchanged number still stores the new field values, for example a moved cursor,
            // but skips the lookups and validation.
            _cardNumberTextFieldState.value = cardNumberFields
            return
        }

        // Set bank info
        if (cardNumberFields[0].text.length == 4 && cardNumberFields[1].text.length >= 2) {
            setBankInfo(cardNumberFields[0].text + cardNumberFields[1].text)
            _shouldShowVerificationInShaparak.value = CardUtils.hasShaparakFeatures() &&
                    !BinUtilExtra.cardIsBelongsToThisBank(this.cardNumber)
        } else {
            _shouldShowVerificationInShaparak.value = false
            _cardBankInfo.value = BankInfo()
        }
        // The owner-name inquiry fires once all 16 digits are present.
        if (cardNumberFields.getStringValue().length == 16) {
            setStateEvent(InsertNewCardStateEvent.GetSourceCardNameEvent)
        }
        // The duplicate check runs only when the session's source-card map already has this
        // number; a null map skips it.
        if (DomainSessionData.sourceCards?.containsKey(this.cardNumber) == true) {
            setStateEvent(InsertNewCardStateEvent.CheckCardNumberISDuplicate)
        }
        checkValidation()
        // This runs after checkValidation. setCardName validates again, so a short number clears
        // any fetched name and keeps OK disabled.
        if (this.cardNumber.length < 16) setCardName(TextFieldValue(""))
    }

    private fun setBankInfo(cardNumber: String) {
        val bankName = BinUtil.obtainBankName(cardNumber)
        // An icon id of 0 is stored as a null icon.
        val bankResource = BinUtil.obtainBankIcon(cardNumber)
        this._cardBankInfo.value = BankInfo(
            title = formatBankName(bankName!!),
            icon = bankResource.takeIf { it != 0 }
        )
    }

    private fun formatBankName(bankName: String): String {
        // An unknown bank is shown as the bare unknown label; any other name gets the bankName
        // prefix.
        return if (bankName != application.getString(R.string.bin_unknown))
            application.getString(R.string.bankName) + " $bankName"
        else
            bankName
    }

    fun setCardName(cardName: TextFieldValue) {
        // Names are cut to 50 characters, so the 1..50 rule in checkValidation can only fail on an
        // empty name.
        _cardNameFieldState.value = cardName.copy(
            text = cardName.text.take(
                n = 50,
            )
        )
        _addNewSourceCardRequest.cardName = _cardNameFieldState.value.text
        checkValidation()
    }

    fun setVerificationSwitchChanged(isSwitchChecked: Boolean) {
        _verificationInShaparakSwitchChanged.value =
            CardUtils.hasShaparakFeatures() && isSwitchChecked
    }

    val cardNumber: String
        get() = cardNumberTextFieldState.value.joinToString(separator = "") { it.text }

    private fun checkValidation() {
        val isCardNumberValid = cardNumber.length == 16
        val isExpireDateValid = expireDateValidation()
        // A null name state gives null, which is not in the range and so counts as invalid.
        val isNameValid = _cardNameFieldState.value?.text?.length in 1..50
        _isEnabledOkButton.value = isCardNumberValid && isExpireDateValid && isNameValid
    }

    private fun expireDateValidation(): Boolean {
        val month = _expireMonthTextFieldState.value?.text
        val year = _expireYearTextFieldState.value?.text

        // The month must parse to 1..12, so "0", "13" or "ab" fail. The year only needs exactly
        // two characters and its digits are not checked.
        val isMonthValid = month?.toIntOrNull() in 1..12
        val isYearValid = year?.length == 2

        return isMonthValid && isYearValid
    }

    fun addNewCard() {
        when {
            // The duplicate check takes priority: a known duplicate shows an error dialog and
            // sends nothing.
            _cardNumberIsDuplicate.value ->
                dataChannelManager.responseMessageStack.add(
                    ResponseStateMessage(
                        response = Response(
                            message = application.getString(R.string.account_Alert7),
                            uiComponentType = UIComponentType.Dialog,
                            messageType = MessageType.Error
                        )
                    )
                )

            // Enrollment is used only when the switch is on and the option is shown; otherwise the
            // card is added directly.
            verificationInShaparakSwitchChanged.value && shouldShowVerificationInShaparak.value ->
                setStateEvent(InsertNewCardStateEvent.ShaparakCardEnrollment)

            else ->
                setStateEvent(InsertNewCardStateEvent.AddCardsToSourceNoteBookEvent)
        }
    }

    fun setKeyID(keyId: String) {
        // The key id must be on the request before registration, because the register call
        // receives the whole request.
        _addNewSourceCardRequest.keyId = keyId
        setStateEvent(InsertNewCardStateEvent.ShaparakCardRegisterWithPublicKey)
    }

    fun setKeyIdErrorEvent() {
        // A key-id failure goes through handleNewData's default branch, which resets the view to
        // InitState.
        handleNewData(InsertNewCardFormViewState.InitState)
    }

    private val appURLPattern: String
        get() = "${application.getString(R.string.deep_link_prefix)}://android/shaparak/card/upsert/insert?keyId={}"
}
