/*
 * Drives the screen that adds or edits a saved loan entry. At construction it picks the loan
 * number layout from the current bank flavor and sizes the number fields to that layout. When the
 * saved-state id matches a session loan, it prefills the fields and switches to update mode. Every
 * field edit goes through a setter that re-runs validation for the OK button. Submit and inquiry
 * calls join the fields into one number and send a state event, and the interactor results come
 * back through handleNewData.
 */
package mobile.banking.presentation.notebook.otherloan.upsert

import android.app.Application
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import mobile.banking.application.MobileApplication
import mobile.banking.data.common.enums.MobileBankFlavors
import mobile.banking.data.common.session.DomainSessionData
import mobile.banking.data.notebook.otherloan.model.OtherLoanDomainEntity
import mobile.banking.domain.notebook.otherloan.interactors.upsert.inquiryloan.OtherLoanInquiryInteractor
import mobile.banking.domain.notebook.otherloan.interactors.upsert.insert.OtherLoanInsertInteractor
import mobile.banking.domain.notebook.otherloan.interactors.upsert.state.OtherLoanUpsertStateEvent
import mobile.banking.domain.notebook.otherloan.interactors.upsert.state.OtherLoanUpsertViewState
import mobile.banking.domain.notebook.otherloan.interactors.upsert.update.OtherLoanUpdateInteractor
import mobile.banking.domain.state.DataState
import mobile.banking.presentation.common.BaseViewModel
import mobile.module.compose.util.getStringValue
import mobile.module.compose.widgets.LoanNumberConst

@HiltViewModel
class UpsertDestLoanViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val updateLoanInteractor: OtherLoanUpdateInteractor,
    private val insertLoanInteractor: OtherLoanInsertInteractor,
    private val inquiryLoanInteractor: OtherLoanInquiryInteractor,
) :
    BaseViewModel<OtherLoanUpsertViewState, OtherLoanUpsertStateEvent>(application) {

    /**
     * Matches only a positive id equal to the saved-state navigation id; when nothing matches, or
     * the session list is null, this is null and the screen stays in insert mode.
     */
    private val otherLoan = (DomainSessionData.otherLoans ?: emptyList()).find { loan ->
        loan.id > 0L && loan.id == savedStateHandle.get<Long?>("editDestinationLoanNavigationModelKey")
    }
    /**
     * Becomes true only inside setLoanInfo with a found loan, and makes fireUpsertEvent update
     * instead of insert.
     */
    private val isUpdateMode = MutableStateFlow(false)
    private val _loanNumberType = MutableStateFlow(LoanNumberType.REGULAR)
    val loanNumberType = _loanNumberType.asStateFlow()
    /**
     * Property initializers and init blocks run in declaration order, so the type must be set
     * here, before loanNumberItemLength reads it; otherwise the fields would be sized for REGULAR.
     */
    init {
        chooseLoanType()
    }
    private val loanNumberItemLength = getLoanNumberItemLengthBasedLoanInputType()
    /**
     * One empty field per entry of the segment length list, so the field count follows the bank
     * flavor.
     */
    private val _loanNumberTextFieldState = MutableStateFlow(
        List(loanNumberItemLength.size) { TextFieldValue(text = "") }
    )
    val loanNumberTextFieldState: StateFlow<List<TextFieldValue>> get() = _loanNumberTextFieldState

    private val _loanOwnerNameFieldState = MutableStateFlow(TextFieldValue())
    val loanOwnerNameFieldState: StateFlow<TextFieldValue> get() = _loanOwnerNameFieldState
    private val _isEnabledOkButton = MutableStateFlow(false)
    val isEnabledOkButton: StateFlow<Boolean> get() = _isEnabledOkButton

    init {
        setLoanInfo(otherLoan)
        viewModelScope.launch {
            chooseLoanType()
        }
    }

    /**
     * A stored number is split into fields by convertLoanNumberToListOfTextFields; the name and
     * each field get the cursor at their end, and a null name becomes empty text.
     */
    private fun setLoanInfo(otherLoan: OtherLoanDomainEntity?) {
        if (otherLoan == null) return
        otherLoan.loanNumber?.let { loanNumber ->
            setLoanNumber(convertLoanNumberToListOfTextFields(loanNumber))
        }
        val loanOwnerName = otherLoan.loanName
        setLoanOwnerName(
            TextFieldValue(
                text = loanOwnerName.orEmpty(),
                selection = TextRange((loanOwnerName?.length ?: 0))
            )
        )
        isUpdateMode.value = true
        checkValidation()
    }

    override fun handleNewData(data: OtherLoanUpsertViewState) {
        // A successful inquiry replaces whatever name the user typed with the returned name and
        // re-checks the button; every state, this one included, still goes to setViewState.
        if (data is OtherLoanUpsertViewState.InquiryLoanInfoSuccess) {
            val loanOwnerName = data.loanInquiry.loanName.orEmpty()
            _loanOwnerNameFieldState.value =
                TextFieldValue(
                    text = loanOwnerName,
                    selection = TextRange(loanOwnerName.length)
                )
            checkValidation()
        }
        setViewState(data)
    }

    override fun setStateEvent(stateEvent: OtherLoanUpsertStateEvent) {
        // Each event type maps to exactly one interactor flow, which launchJob collects for this
        // event.
        val job: Flow<DataState<OtherLoanUpsertViewState>> = when (stateEvent) {
            is OtherLoanUpsertStateEvent.InquiryLoanInfoEvent -> inquiryLoanInteractor(stateEvent)
            is OtherLoanUpsertStateEvent.InsertOtherLoanEvent -> insertLoanInteractor(stateEvent)
            is OtherLoanUpsertStateEvent.UpdateOtherLoanEvent -> updateLoanInteractor(stateEvent)
        }
        launchJob(stateEvent, job)
    }

    override fun initNewViewState(): OtherLoanUpsertViewState = OtherLoanUpsertViewState.None

    fun setLoanNumber(loanNumber: List<TextFieldValue>) {
        _loanNumberTextFieldState.value = loanNumber
        checkValidation()
    }

    fun setLoanOwnerName(loanOwnerName: TextFieldValue) {
        _loanOwnerNameFieldState.value = loanOwnerName
        checkValidation()
    }

    fun fireUpsertEvent() {
        if (isUpdateMode.value) {
            // Update mode is only set with a found loan, so this copy keeps its id and other
            // fields and replaces only the number and name.
            otherLoan?.let {
                val loanOwnerName = _loanOwnerNameFieldState.value.text
                val separator = getSeparator()
                val loanNumber = getStringValue(_loanNumberTextFieldState.value, separator)
                setStateEvent(
                    OtherLoanUpsertStateEvent.UpdateOtherLoanEvent(
                        otherLoan.copy(
                            loanNumber = loanNumber,
                            loanName = loanOwnerName
                        )
                    )
                )
            }

        } else {
            // Insert sends only the joined number and the name, with no id.
            val loanOwnerName = _loanOwnerNameFieldState.value.text
            val separator = getSeparator()
            val loanNumber = getStringValue(_loanNumberTextFieldState.value, separator)
            setStateEvent(
                OtherLoanUpsertStateEvent.InsertOtherLoanEvent(
                    loanNumber = loanNumber,
                    loanName = loanOwnerName
                )
            )
        }

    }

    fun fireInquiryLoanEvent() {
        val separator = getSeparator()
        // Sent even if some fields are empty; validation only sets the OK button state.
        val loanNumber = getStringValue(_loanNumberTextFieldState.value, separator)
        setStateEvent(OtherLoanUpsertStateEvent.InquiryLoanInfoEvent(loanNumber = loanNumber))
    }

    private fun chooseLoanType() {
        _loanNumberType.value = when (MobileApplication.currentBank) {
            MobileBankFlavors.ResalatFlavor -> LoanNumberType.RESALAT
            MobileBankFlavors.SepahFlavor -> LoanNumberType.SEPAH
            else -> LoanNumberType.REGULAR
        }
    }

    private fun checkValidation() {
        // Example: name "X" with fields "12" and "" gives false because one field is empty; a name
        // of only spaces also gives false.
        val validationOKButton = !_loanOwnerNameFieldState.value.text.isBlank() &&
                _loanNumberTextFieldState.value.all { it.text.isNotEmpty() }
        _isEnabledOkButton.value = validationOKButton
    }

    private fun getLoanNumberItemLengthBasedLoanInputType(): List<Int> {
        return when (_loanNumberType.value) {
            // The size of the returned list sets how many number fields the screen has.
            LoanNumberType.REGULAR -> LoanNumberConst.GENERAL_LOAN_NUMBER_ITEM_LENGTH
            LoanNumberType.RESALAT -> LoanNumberConst.RESALAT_LOAN_NUMBER_ITEM_LENGTH
            LoanNumberType.SEPAH -> LoanNumberConst.SEPAH_LOAN_NUMBER_ITEM_LENGTH
        }
    }

    private fun convertLoanNumberToListOfTextFields(loanNumber: String): List<TextFieldValue> {
        // SEPAH numbers fill one field as is; others split on ".", so "10.200.3" gives fields
        // "10", "200" and "3", each with the cursor at its end.
        return if (loanNumberType.value == LoanNumberType.SEPAH) {
            listOf(TextFieldValue(loanNumber, TextRange(loanNumber.length)))
        } else {
            loanNumber.split(".")
                .map { item -> TextFieldValue(text = item, selection = TextRange(item.length)) }
        }
    }

    private fun getSeparator(): String {
        // Mirrors the split in convertLoanNumberToListOfTextFields, so an edited number is joined
        // back with the same "." it was split on, or with nothing for SEPAH.
        return if (_loanNumberType.value == LoanNumberType.SEPAH) "" else "."
    }
}
