/*
 * Runs the edit-source-card screen. It keeps Compose state for the four card-number groups, the
 * expiry year and month, and the holder name. It copies those values into one mutable request
 * model and recomputes whether the OK button is enabled after every edit. On submit, cards of this
 * bank, and other cards with the verification switch off, go straight to the notebook. There the
 * card is edited if it has a positive notebook id and added otherwise. Other cards first pass
 * through a Shaparak enrollment step chosen by activation state, followed by setKeyID and a
 * finalization step.
 */
package mobile.banking.presentation.card.source.edit.ui

import android.app.Application
import dagger.hilt.android.lifecycle.HiltViewModel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import mob.banking.android.R
import mobile.banking.data.card.common.enums.ShaparakActivationState
import mobile.banking.data.card.common.model.SourceCardResponseDomainModel
import mobile.banking.domain.card.source.edit.interactors.AddEditedCardToNoteBookInteractor
import mobile.banking.domain.card.source.edit.interactors.EditSourceCardInteractor
import mobile.banking.domain.card.source.edit.interactors.EditedCardReactivationEnrollmentInteractor
import mobile.banking.domain.card.source.edit.interactors.EditedCardRegisterEnrollmentInteractor
import mobile.banking.domain.card.source.edit.interactors.FinalizationReactivationEditedCardInteractor
import mobile.banking.domain.card.source.edit.interactors.FinalizationRegistrationEditedCardInteractor
import mobile.banking.domain.card.source.edit.interactors.state.EditSourceCardStateEvent
import mobile.banking.domain.card.source.edit.interactors.state.EditSourceCardViewState
import mobile.banking.domain.state.DataState
import mobile.banking.extension.onlyDigits
import mobile.banking.presentation.card.common.CardUtils
import mobile.banking.presentation.card.source.add.ui.model.BankInfo
import mobile.banking.presentation.card.source.edit.model.EditSourceCardRequestDomainModel
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.util.BinUtil
import mobile.banking.util.BinUtilExtra

@HiltViewModel
class EditCardViewModel @Inject constructor(
    private val application: Application,
    private val addEditedCardToNoteBookInteractor: AddEditedCardToNoteBookInteractor,
    private val editSourceCardInteractor: EditSourceCardInteractor,
    private val cardEnrollmentInteractor: EditedCardRegisterEnrollmentInteractor,
    private val shaparakCardRegisterWithPublicKey: FinalizationRegistrationEditedCardInteractor,
    private val shaparakEditReactivationEnrollmentInteractor: EditedCardReactivationEnrollmentInteractor,
    private val finalizationReactivationEditedCardInteractor: FinalizationReactivationEditedCardInteractor,
) : BaseViewModel<EditSourceCardViewState, EditSourceCardStateEvent>(application) {

    /**
     * Shared request being built. setCardInfo seeds it, the field setters keep it in step with the
     * UI, enrollment results add transactionId, and setKeyID adds keyId before every request in
     * setStateEvent reads it.
     */
    private var _editSourceCardRequestModel = EditSourceCardRequestDomainModel()

    /**
     * One TextFieldValue per four-character group of the card number, so index 0..3 always exists.
     */
    private val _cardNumberTextFieldState = MutableStateFlow(List(4) { TextFieldValue() })
    private val _expireYearTextFieldState = mutableStateOf(TextFieldValue())
    private val _expireMonthTextFieldState = mutableStateOf(TextFieldValue())
    private val _cardBankInfo = mutableStateOf(BankInfo())
    private val _cardNameFieldState = mutableStateOf(TextFieldValue())
    private val _cardNumberIsDuplicate = MutableStateFlow(false)
    private val _shouldShowVerificationInShaparak = MutableStateFlow(false)
    private val _verificationInShaparakSwitchChanged = MutableStateFlow(false)
    private val _isEnabledOkButton = MutableStateFlow(false)

    /**
     * Re-derived on every read from the loaded card's activation state. With no loaded card or no
     * state, it falls back to Register when Shaparak features are on and to Undefined otherwise.
     */
    val activationState: State<ShaparakActivationState> get() = mutableStateOf(_editSourceCardRequestModel.sourceCardResponseDomainModel?.shaparakActivationState ?: if (CardUtils.hasShaparakFeatures()) ShaparakActivationState.Register else ShaparakActivationState.Undefined)
    val cardNumberTextFieldState: StateFlow<List<TextFieldValue>> get() = _cardNumberTextFieldState
    val expireYearTextFieldState: State<TextFieldValue> get() = _expireYearTextFieldState
    val expireMonthTextFieldState: State<TextFieldValue> get() = _expireMonthTextFieldState
    val cardBankInfo: State<BankInfo> get() = _cardBankInfo
    val cardNameFieldState: State<TextFieldValue> get() = _cardNameFieldState
    val shouldShowVerificationInShaparak: StateFlow<Boolean> get() = _shouldShowVerificationInShaparak
    val verificationInShaparakSwitchChanged: StateFlow<Boolean> get() = _verificationInShaparakSwitchChanged
    val isEnabledOkButton: StateFlow<Boolean> get() = _isEnabledOkButton

    /**
     * For both enrollment successes, keeps the returned transactionId in the request so the later
     * finalization request carries it. A successful reactivation finalization immediately
     * continues with the notebook edit.
     */
    override fun handleNewData(data: EditSourceCardViewState) {
        when (data) {
            is EditSourceCardViewState.RegisterEnrollmentSuccess -> {
                setViewState(data)
                _editSourceCardRequestModel.transactionId = data.shaparak.transactionId
            }
            is EditSourceCardViewState.ReactivationEnrollmentSuccess -> {
                setViewState(data)
                _editSourceCardRequestModel.transactionId =
                    data.reactivationResponse.transactionId
            }

            is EditSourceCardViewState.FinalizationReactivationSuccess -> {
                setViewState(data)
                setStateEvent(EditSourceCardStateEvent.EditSourceCardEvent)
            }
            else -> {
                setViewState(data)
            }
        }
    }

    override fun setStateEvent(stateEvent: EditSourceCardStateEvent) {
        // Maps each event to an interactor flow; the when is exhaustive, so a new event type must
        // be added here.
        val job: Flow<DataState<EditSourceCardViewState>?> = when (stateEvent) {
            EditSourceCardStateEvent.AddEditedSourceCardToNotebookEvent -> {
                // The only branch that pushes its own loading state before the flow is started;
                // the others leave loading states to the interactor.
                handleNewData(EditSourceCardViewState.AddEditedSourceCardToNotebookLoading)
                addEditedCardToNoteBookInteractor.addCardsToSourceNoteBook(
                    source = _editSourceCardRequestModel.toSourceCardResponseDomainModel(),
                    stateEvent = EditSourceCardStateEvent.AddEditedSourceCardToNotebookEvent
                )
            }
            EditSourceCardStateEvent.RegisterEnrollmentEvent -> {
                // The callback URL built by getAppURLPattern is passed so the enrollment can
                // return through the app's deep link.
                cardEnrollmentInteractor.fetchCardEnrollment(
                    stateEvent = EditSourceCardStateEvent.RegisterEnrollmentEvent,
                    callbackUrl = getAppURLPattern()
                )
            }
            EditSourceCardStateEvent.FinalizationRegistrationEvent -> {
                shaparakCardRegisterWithPublicKey.execute(
                    addNewSourceCardRequestDomainEntity = _editSourceCardRequestModel.toAddNewSourceCardRequestDomainEntity(),
                    stateEvent = EditSourceCardStateEvent.FinalizationRegistrationEvent
                )
            }
            EditSourceCardStateEvent.EditSourceCardEvent -> {
                editSourceCardInteractor.editCard(
                    request = _editSourceCardRequestModel.toShaparakEditSourceCardRequestDomainEntity(),
                    stateEvent = EditSourceCardStateEvent.EditSourceCardEvent
                )
            }
            EditSourceCardStateEvent.ReactivationEnrollmentEvent -> {
                shaparakEditReactivationEnrollmentInteractor.fetchReactivation(
                    stateEvent = EditSourceCardStateEvent.ReactivationEnrollmentEvent,
                    callbackUrl = getAppURLPattern()
                )
            }
            EditSourceCardStateEvent.FinalizationReactivationEvent -> {
                finalizationReactivationEditedCardInteractor.getShaparakHubPublicKey(
                    stateEvent = EditSourceCardStateEvent.FinalizationReactivationEvent,
                    editSourceCardRequestModel = _editSourceCardRequestModel
                )
            }
        }
        // Every branch ends here, and launchJob runs the chosen flow for this event.
        launchJob(stateEvent, job)
    }

    override fun initNewViewState(): EditSourceCardViewState = EditSourceCardViewState.InitState

    fun setExpireYear(year: TextFieldValue) {
        // Input longer than two characters is ignored, but the request and validation are still
        // refreshed from the kept value.
        if (year.text.length <= 2) {
            _expireYearTextFieldState.value = year
        }
        setExpireDateValueOnRequest()
        checkValidation()
    }

    fun setExpireMonth(month: TextFieldValue) {
        if (month.text.length <= 2) {
            _expireMonthTextFieldState.value = month
        }
        setExpireDateValueOnRequest()
        checkValidation()
    }

    /**
     * Stored as year/month with the month zero-padded, e.g. year "27" and month "3" give "27/03".
     */
    private fun setExpireDateValueOnRequest() {
        _editSourceCardRequestModel.expireDate = "${_expireYearTextFieldState.value.text}/${
            formatMonth(_expireMonthTextFieldState.value.text)
        }"
    }

    fun setCardNumber(cardNumberFields: List<TextFieldValue>) {
        _cardNumberTextFieldState.value = cardNumberFields
        _cardNumberIsDuplicate.value = false
        // A bank is looked up once the first group is full and the second has at least two
        // characters. For example, "1234" and "56" pass "123456", a six-digit prefix, to
        // setBankInfo.
        if (cardNumberFields[0].text.length == 4 && cardNumberFields[1].text.length >= 2) {
            setBankInfo(cardNumberFields[0].text.onlyDigits() + cardNumberFields[1].text.onlyDigits())
            // The Shaparak verification option is offered only when the features are enabled and
            // the typed number is not recognised as this bank's card.
            _shouldShowVerificationInShaparak.value = CardUtils.hasShaparakFeatures()
                    && !BinUtilExtra.cardIsBelongsToThisBank(getCardNumber())
        } else {
            _shouldShowVerificationInShaparak.value = false
            // Too short a prefix clears any previously shown bank.
            _cardBankInfo.value = BankInfo()
        }
        checkValidation()
    }

    /**
     * A null card leaves every field unchanged.
     */
    fun setCardInfo(card: SourceCardResponseDomainModel?) {
        card?.let { editedCard ->
            _editSourceCardRequestModel.sourceCardResponseDomainModel = editedCard
            _editSourceCardRequestModel.cardNumber = editedCard.cardNumber
            _editSourceCardRequestModel.mbsNoteBookId = editedCard.mbsNoteBookUniqueId
            _editSourceCardRequestModel.expireDate = editedCard.expireDate

            // The cursor is placed after the last character of the holder name.
            val cardName = TextFieldValue(
                text = editedCard.holderName.orEmpty(),
                selection = TextRange(editedCard.holderName?.length ?: 0)
            )
            setCardName(cardName)
            // Cards of this bank show the full number; other cards prefer the masked number and
            // fall back to the full one.
            if (BinUtilExtra.cardIsBelongsToThisBank(editedCard.cardNumber))
                editedCard.cardNumber?.let { cardNumber ->
                    setCardNumber(convertCardNumberToTextFieldValueList(cardNumber))
                }
            else (editedCard.maskedCardNumber ?: editedCard.cardNumber)?.let { maskedCardNumber ->
                setCardNumber(convertCardNumberToTextFieldValueList(maskedCardNumber))
            }
            // Splits the stored year/month form, e.g. "27/03" gives year "27" and month "03". A
            // missing part becomes an empty field, which fails expiry validation.
            val expireYearMonth = editedCard.expireDate?.split("/")
            setExpireYear(TextFieldValue(expireYearMonth?.getOrElse(0) { "" } ?: ""))
            setExpireMonth(TextFieldValue(expireYearMonth?.getOrElse(1) { "" } ?: ""))
        }
    }

    private fun setBankInfo(cardNumber: String) {
        val bankName = BinUtil.obtainBankName(cardNumber)
        val bankLogo = BinUtil.obtainBankIcon(cardNumber)
        // A logo resource id of 0 is turned into null so no icon is shown.
        _cardBankInfo.value =
            BankInfo(
                formatBankName(bankName),
                if (bankLogo == 0) null else bankLogo
            )
    }

    private fun formatBankName(bankName: String): String {
        // The unknown-bank label is shown as is; any other name is prefixed with the localized
        // bank-name label and a space.
        return if (bankName == application.getString(R.string.bin_unknown))
            bankName
        else
            "${application.getString(R.string.bankName)} $bankName"
    }

    fun setCardName(cardName: TextFieldValue) {
        // Names are cut to 50 characters, so the upper bound checked in checkValidation cannot be
        // exceeded through this setter.
        cardName.copy(text = cardName.text.take(50)).also {
            _cardNameFieldState.value = it
            _editSourceCardRequestModel.cardName = it.text
        }
        checkValidation()
    }

    fun setVerificationSwitchChanged(isSwitchChecked: Boolean) {
        // Without Shaparak features the switch always reads as off, so editSourceCard never takes
        // the Shaparak path.
        _verificationInShaparakSwitchChanged.value =
            CardUtils.hasShaparakFeatures() && isSwitchChecked
    }

    /**
     * Joins the raw text of all four groups, so masked characters count toward the length as well.
     */
    private fun getCardNumber(): String =
        cardNumberTextFieldState.value.joinToString(separator = "") { it.text }


    private fun checkValidation() {
        // Requires exactly 16 characters in total, e.g. four full groups of four.
        val cardComplete = getCardNumber().length == 16
        val expireDateValidation = expireDateValidation()
        val cardNameValidation = _cardNameFieldState.value.text.length in 1..50
        _isEnabledOkButton.value = cardComplete && expireDateValidation && cardNameValidation
    }

    private fun expireDateValidation(): Boolean {
        val expireMonth: String? = _expireMonthTextFieldState.value.text
        val expireYear: String? = _expireYearTextFieldState.value.text
        // The month must parse as 1..12, so "00", "13" or non-digits fail. The year only needs a
        // length of two.
        val monthIsValid = expireMonth?.toIntOrNull() in 1..12
        val yearIsValid = expireYear?.length == 2
        return monthIsValid && yearIsValid
    }


    fun editSourceCard() {
        // Decides by the card number stored from setCardInfo, not by the typed groups.
        if (BinUtilExtra.cardIsBelongsToThisBank(_editSourceCardRequestModel.cardNumber))
            editSourceCardInNoteBook()
        else {
            if (verificationInShaparakSwitchChanged.value)
                shaparakOperation()
            else
                editSourceCardInNoteBook()
        }
    }

    private fun editSourceCardInNoteBook() {
        // A null or non-positive notebook id is treated as not yet in the notebook, so the card is
        // added instead of edited.
        if ((_editSourceCardRequestModel.mbsNoteBookId ?: -1L) > 0L)
            setStateEvent(EditSourceCardStateEvent.EditSourceCardEvent)
        else
            setStateEvent(EditSourceCardStateEvent.AddEditedSourceCardToNotebookEvent)
    }

    private fun shaparakOperation() {
        // Register and Reactivation start their enrollment; Active and Undefined skip the hub and
        // go to the notebook. Any other state does nothing.
        when (activationState.value) {
            ShaparakActivationState.Register -> {
                setStateEvent(EditSourceCardStateEvent.RegisterEnrollmentEvent)
            }
            ShaparakActivationState.Reactivation -> {
                setStateEvent(EditSourceCardStateEvent.ReactivationEnrollmentEvent)
            }
            ShaparakActivationState.Active, ShaparakActivationState.Undefined -> {
                editSourceCardInNoteBook()
            }
            else -> {}
        }
    }

    /**
     * Saves the key, then starts the finalization that matches the current activation state. In
     * any other state the key is only stored.
     */
    fun setKeyID(keyId: String) {
        _editSourceCardRequestModel.keyId = keyId
        if (activationState.value == ShaparakActivationState.Register) {
            setStateEvent(EditSourceCardStateEvent.FinalizationRegistrationEvent)
        } else if (activationState.value == ShaparakActivationState.Reactivation) {
            setStateEvent(EditSourceCardStateEvent.FinalizationReactivationEvent)
        }
    }

    /**
     * Returning to InitState also makes showProgressDuringHubOperation report false.
     */
    fun setKeyIdErrorEvent() {
        handleNewData(EditSourceCardViewState.InitState)
    }

    private fun formatMonth(month: String): String {
        val monthInt = month.toIntOrNull()
        // Single-digit months are zero-padded, so "3" gives "03". "12" and non-numeric text are
        // returned unchanged, and "0" gives "00".
        return monthInt?.let { if (it < 10) "0$it" else month } ?: month
    }

    private fun getAppURLPattern(): String {
        val prefix: String = application.getString(R.string.deep_link_prefix)
        val pattern: String = "android/shaparak/card/upsert/update?keyId={}"
        // Produces "<prefix>://android/shaparak/card/upsert/update?keyId={}", where the keyId
        // query value is a {} placeholder.
        return "$prefix://$pattern"
    }

    /**
     * True only for the four enrollment and finalization loading states; notebook loading and
     * every other state give false.
     */
    fun showProgressDuringHubOperation(): Boolean = when (viewState.value) {
        EditSourceCardViewState.RegisterEnrollmentLoading,
        EditSourceCardViewState.ReactivationEnrollmentLoading,
        EditSourceCardViewState.FinalizationReactivationLoading,
        EditSourceCardViewState.FinalizationRegistrationLoading -> true
        EditSourceCardViewState.InitState, EditSourceCardViewState.AddEditedSourceCardToNotebookError,
        EditSourceCardViewState.FinalizationRegistrationError,
        EditSourceCardViewState.RegisterEnrollmentError,
        EditSourceCardViewState.ReactivationEnrollmentError,
        EditSourceCardViewState.FinalizationReactivationError -> false
        else -> false
    }

    private fun convertCardNumberToTextFieldValueList(cardNumber: String): List<TextFieldValue> {
        return List(4) { TextFieldValue("") }.toMutableList().apply {
            // Splits into groups of four and keeps at most four of them. A 16-character number
            // fills every field, a shorter one leaves the trailing fields empty, and extra
            // characters are dropped.
            cardNumber.chunked(4).take(4).withIndex().forEach { (index, chunk) ->
                this[index] = TextFieldValue(
                    text = chunk,
                    selection = TextRange(chunk.length)
                )
            }
        }
    }


}
