/*
 * Holds the form state for adding or editing a destination card: four card-number segments, a name
 * field, bank info derived from the leading digits, and whether the OK button is enabled. When a
 * card id arrives through navigation, init fills the form from that card without starting an
 * owner-name inquiry. Typing a complete number sends GetCardOwnerNameEvent, and a successful
 * result fills the name field through handleNewData. fireUpsertEvent picks an update or insert
 * event, and setStateEvent maps each event to its interactor and hands the resulting flow to
 * launchJob.
 */
package mobile.banking.presentation.notebook.destcard.upsert

import android.app.Application
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mob.banking.android.R
import mobile.banking.data.card.inquiryname.model.InquiryCardOwnerNameRequestDomainEntity
import mobile.banking.data.common.session.DomainSessionData
import mobile.banking.data.notebook.destinationcard.model.DestinationCardDomainEntity
import mobile.banking.domain.notebook.destinationcard.interactors.upsert.inquiryname.InquiryCardOwnerNameInteractor
import mobile.banking.domain.notebook.destinationcard.interactors.upsert.insert.DestinationCardInsertInteractor
import mobile.banking.domain.notebook.destinationcard.interactors.upsert.state.DestinationCardUpsertStateEvent
import mobile.banking.domain.notebook.destinationcard.interactors.upsert.state.DestinationCardUpsertStateEvent.DestinationCardInsertStateEvent
import mobile.banking.domain.notebook.destinationcard.interactors.upsert.state.DestinationCardUpsertStateEvent.DestinationCardUpdateStateEvent
import mobile.banking.domain.notebook.destinationcard.interactors.upsert.state.DestinationCardUpsertStateEvent.GetCardOwnerNameEvent
import mobile.banking.domain.notebook.destinationcard.interactors.upsert.state.DestinationCardUpsertViewState
import mobile.banking.domain.notebook.destinationcard.interactors.upsert.update.DestinationCardUpdateInteractor
import mobile.banking.domain.state.DataState
import mobile.banking.presentation.card.source.add.ui.model.BankInfo
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.util.BinUtil
import mobile.module.compose.util.getStringValue
import mobile.module.compose.util.onlyDigits

@HiltViewModel
class UpsertDestinationCardViewModel @Inject constructor(
    private val application: Application,
    savedStateHandle: SavedStateHandle,
    private val updateInteractor: DestinationCardUpdateInteractor,
    private val insertCardInteractor: DestinationCardInsertInteractor,
    private val inquiryCardOwnerNameInteractor: InquiryCardOwnerNameInteractor,
) : BaseViewModel<DestinationCardUpsertViewState, DestinationCardUpsertStateEvent>(application) {

    // The card being edited, if an id was passed through navigation
    private val destinationCard = DomainSessionData.destinationCards?.find {
        (it.id > 0 && it.id == savedStateHandle.get<Long>("editDestinationCardNavigationKey"))
    }

    /**
     * Set to true only inside setCardInfo for a found card, so fireUpsertEvent can rely on
     * destinationCard being non-null in the update branch.
     */
    private val isUpdateMode = MutableStateFlow(false)
    /**
     * Four segments that start empty. getCardNumber joins them.
     */
    private val _cardNumberTextFieldState = MutableStateFlow<List<TextFieldValue>>(MutableList(4) { TextFieldValue("") })
    /**
     * A default BankInfo means no bank has been resolved yet.
     */
    private val _cardBankInfo = MutableStateFlow(BankInfo())
    private val _cardNameFieldState = MutableStateFlow(TextFieldValue())
    private val _isEnabledOkButton = MutableStateFlow(false)
    /**
     * Turned off when an existing source card is being edited, so its number cannot be changed.
     */
    private val _isCardNumberEnabled = MutableStateFlow(true)

    val cardNumberTextFieldState: StateFlow<List<TextFieldValue>>
        get() = _cardNumberTextFieldState

    val cardBankInfo: StateFlow<BankInfo>
        get() = _cardBankInfo

    val cardNameFieldState: StateFlow<TextFieldValue>
        get() = _cardNameFieldState

    val isEnabledOkButton: StateFlow<Boolean>
        get() = _isEnabledOkButton

    val isCardNumberEnabled: StateFlow<Boolean>
        get() = _isCardNumberEnabled

    init {
        // Runs after the properties above are initialized, because Kotlin initializes properties
        // and init blocks in declaration order. For a new card (null), nothing is set and the form
        // stays in insert mode.
        setCardInfo(destinationCard)
    }

    private fun setCardInfo(destinationCard: DestinationCardDomainEntity?) {
        destinationCard?.apply {
            cardNumber?.let { onlyDigits(it) }?.let {
                // Passing false stops a loaded card from firing an owner-name inquiry. The digits
                // are split into segments, for example "6037991234567890" becomes
                // ["6037","9912","3456","7890"].
                setCardNumber(convertCardNumberToTextFieldValueList(it), false)
            }

            // The selection is placed at the end of the text, so the cursor sits after the last
            // character.
            setCardName(
                TextFieldValue(
                    text = cardName.orEmpty(),
                    selection = TextRange(cardName?.length ?: 0)
                )
            )
            isUpdateMode.value = true
            _isCardNumberEnabled.value = !isSourceCard
        }
    }

    override fun handleNewData(data: DestinationCardUpsertViewState) {
        // The view state is stored first. After that, only a successful inquiry that carries a
        // non-null owner name overwrites the name field.
        setViewState(data)
        when (data) {
            is DestinationCardUpsertViewState.InquiryCardOwnerNameSuccess -> {
                data.inquiryName.ownerName?.let { ownerName ->
                    setCardName(TextFieldValue(ownerName, TextRange(ownerName.length)))
                }
            }
            else -> Unit
        }
    }

    fun fireUpsertEvent() {
        if (isUpdateMode.value) {
            // copy keeps the card's id and other fields and replaces only the number and the name.
            destinationCard?.let {
                setStateEvent(
                    DestinationCardUpdateStateEvent(
                        it.copy(
                            cardNumber = getStringValue(cardNumberTextFieldState.value),
                            cardName = cardNameFieldState.value?.text
                        )
                    )
                )
            }
        } else {
            setStateEvent(
                DestinationCardInsertStateEvent(
                    getStringValue(cardNumberTextFieldState.value),
                    cardNameFieldState.value?.text
                )
            )
        }
    }

    override fun setStateEvent(stateEvent: DestinationCardUpsertStateEvent) {
        // Each event type maps to exactly one interactor. The when expression is exhaustive over
        // the three handled events.
        val job: Flow<DataState<DestinationCardUpsertViewState>?> = when (stateEvent) {
            is DestinationCardInsertStateEvent -> {
                insertCardInteractor.invoke(stateEvent)
            }

            is DestinationCardUpdateStateEvent -> {
                updateInteractor.invoke(stateEvent)
            }

            is GetCardOwnerNameEvent -> {
                inquiryCardOwnerNameInteractor.invoke(stateEvent)
            }
        }

        launchJob(stateEvent, job)
    }

    override fun initNewViewState(): DestinationCardUpsertViewState {
        return DestinationCardUpsertViewState.None
    }

    fun getCardNumber(): String {
        // For example, ["6037","99","",""] becomes "603799".
        return cardNumberTextFieldState.value.joinToString("") { it.text }
    }

    private fun setBankInfo(cardNumber: String) {
        val bankName = BinUtil.obtainBankName(cardNumber)
        val bankIcon = BinUtil.obtainBankIcon(cardNumber)
        // A bank icon of 0 is stored as null, so the UI gets no icon instead of a zero resource.
        _cardBankInfo.value = BankInfo(formatBankName(bankName!!), bankIcon.takeIf { it != 0 })
    }

    private fun formatBankName(bankName: String): String {
        // A known bank name is prefixed with the bankName string and a space. The unknown-bin text
        // is returned unchanged.
        return if (bankName != application.getString(R.string.bin_unknown))
            application.getString(R.string.bankName) + " " + bankName
        else
            bankName
    }

    fun setCardName(cardName: TextFieldValue) {
        // Text is cut to 50 characters while keeping the selection. The button state is then
        // recomputed.
        _cardNameFieldState.value = cardName.copy(text = cardName.text.take(50))
        checkValidation()
    }

    private fun checkValidation() {
        val isCardNumberValid = getCardNumber().length == 16
        // An empty name fails, and so does a name longer than 50 characters, although setCardName
        // already caps the length at 50.
        val isNameValid = _cardNameFieldState.value?.text?.length in 1..50
        _isEnabledOkButton.value = isCardNumberValid && isNameValid
    }

    fun setCardNumber(
        cardNumberFields: List<TextFieldValue>,
        shouldInquiryCardOwnerName: Boolean = true
    ) {
        // Side effects run only when the digits change. A change that keeps the same digits, such
        // as a cursor move, just stores the new field values.
        if (getStringValue(cardNumberFields) != getCardNumber()) {

            _cardNumberTextFieldState.value = cardNumberFields

            // A bank lookup needs six digits: a full first segment plus at least two in the
            // second. For example, "6037" and "99" give "603799". The list must therefore hold at
            // least two segments.
            if (
                cardNumberFields.first().text.length == 4 &&
                cardNumberFields[1].text.length >= 2
            ) {
                setBankInfo(cardNumberFields.first().text + cardNumberFields[1].text)
            } else {
                _cardBankInfo.value = BankInfo()
            }

            // The owner name is requested only for a complete 16-digit number, and only when the
            // caller allows it.
            if (getStringValue(cardNumberFields).length == 16
                && shouldInquiryCardOwnerName
            ) {
                setStateEvent(
                    GetCardOwnerNameEvent(
                        InquiryCardOwnerNameRequestDomainEntity(getStringValue(cardNumberFields))
                    )
                )
            }

            checkValidation()

            // If the number becomes incomplete, the name tied to it is cleared. setCardName then
            // checks validation again.
            if (getCardNumber().length < 16)
                setCardName(TextFieldValue())
        } else {
            _cardNumberTextFieldState.value = cardNumberFields
        }
    }

    private fun convertCardNumberToTextFieldValueList(cardNumber: String): MutableList<TextFieldValue> {
        val result = MutableList(4) { TextFieldValue("") }
        // Digits past 16 are dropped and short numbers leave empty trailing segments, for example
        // "60379912" becomes ["6037","9912","",""].
        cardNumber.chunked(4).take(4).forEachIndexed { index, text ->
            result[index] = TextFieldValue(text, TextRange(text.length))
        }
        return result
    }
}
