/*
 * Backs a form that adds or edits a destination deposit, holding the deposit number as a list of
 * text fields plus an owner-name field. On construction it picks the deposit-number type from the
 * current bank, reads an edit key from saved state, looks that key up in session data, prefills
 * the fields and decides between update and insert mode. Each field setter reruns validation,
 * which drives the OK button. fireUpsertEvent builds an insert or update event from the fields,
 * setStateEvent hands it to the matching interactor through launchJob, and results come back
 * through handleNewData into the view state.
 */
package mobile.banking.presentation.notebook.destdeposit.upsert

import android.app.Application

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import mobile.banking.application.MobileApplication
import mobile.banking.data.common.enums.MobileBankFlavors
import mobile.banking.data.common.session.DomainSessionData
import mobile.banking.data.notebook.destinationdeposit.model.DestinationDepositDomainEntity
import mobile.banking.domain.notebook.destinationdeposit.interactors.upsert.insert.DestinationDepositInsertInteractor
import mobile.banking.domain.notebook.destinationdeposit.interactors.upsert.state.DestinationDepositUpsertStateEvent
import mobile.banking.domain.notebook.destinationdeposit.interactors.upsert.state.DestinationDepositUpsertViewState
import mobile.banking.domain.notebook.destinationdeposit.interactors.upsert.update.DestinationDepositUpdateInteractor
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.presentation.notebook.destdeposit.enums.DepositNumberType
import mobile.module.compose.util.getStringValue

@HiltViewModel
class UpsertDestDepositViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val updateDepositInteractor: DestinationDepositUpdateInteractor,
    private val insertDepositInteractor: DestinationDepositInsertInteractor
) : BaseViewModel<DestinationDepositUpsertViewState, DestinationDepositUpsertStateEvent>(application) {

    /**
     * The entity being edited. It is assigned in the later init block or by setDefaultDeposit, and
     * stays null for a new entry.
     */
    private var destinationDeposit: DestinationDepositDomainEntity?

    private val isUpdateMode = MutableStateFlow(false)

    /**
     * Types of deposit number
     */
    private val _depositNumberType = MutableStateFlow(DepositNumberType.REGULAR)
    val depositNumberType = _depositNumberType.asStateFlow()
    /**
     * Init blocks and property initializers run in the order written, so this runs before
     * depositNumberItemLength is read and the field list is sized for the bank's type rather than
     * REGULAR.
     */
    init {
        chooseDepositType()
    }

    /**
     * Read once at construction, after the bank's type is chosen. Later changes to the type do not
     * resize the initial field list.
     */
    private val depositNumberItemLength =
        _depositNumberType.value.depositNumberItemLengthBasedDepositInputType

    /**
     * The State Of Deposit Number Field
     */
    private val _depositNumberTextFieldState: MutableStateFlow<List<TextFieldValue>> =
        MutableStateFlow(
            depositNumberItemLength.map { _ -> TextFieldValue("") }
        )
    val depositNumberTextFieldState: StateFlow<List<TextFieldValue>>
        get() = _depositNumberTextFieldState

    /**
     * The State Of Deposit Owner Name Field
     */
    private val _depositOwnerNameFieldState: MutableStateFlow<TextFieldValue> =
        MutableStateFlow(
            TextFieldValue()
        )
    val depositOwnerNameFieldState: StateFlow<TextFieldValue>
        get() = _depositOwnerNameFieldState

    /**
     * Enabled only while the owner name and every deposit-number part are non-empty; see
     * checkValidation.
     */
    private val _isEnabledOkButton = MutableStateFlow(false)
    val isEnabledOkButton: StateFlow<Boolean>
        get() = _isEnabledOkButton

    init {

        // Null when no key was passed, and then the lookup below finds nothing.
        val editDepositKey = savedStateHandle.get<Long>("editDestinationDepositNavigationKey")

        // Only entries with a positive id equal to the key match, so a missing key, a non-positive
        // id or a null session list leaves the form empty and in insert mode.
        destinationDeposit = DomainSessionData.destinationDeposits?.firstOrNull {
            it.id > 0L
                    && editDepositKey == it.id
        }
        setDepositInfo(destinationDeposit)

        viewModelScope.launch {
            chooseDepositType()
        }

    }

    /**
     * Fills the fields from the given deposit, if there is one
     */
    private fun setDepositInfo(deposit: DestinationDepositDomainEntity?) {

        deposit?.let {

            // A null deposit number leaves the number fields as they are.
            it.depositNumber?.let { depositNumber ->
                setDepositNumber(convertDepositNumberToListOfTextFields(depositNumber))
            }

            // Puts the cursor after the last character, so a name of "abcd" gets TextRange(4).
            setDepositOwnerName(
                TextFieldValue(
                    it.depositName ?: "",
                    selection = TextRange(it.depositName?.length ?: 0)
                )
            )

            // Either id is enough: with id 0 and mbsId 7 this gives update mode, while id 0 with a
            // null or zero mbsId gives insert mode.
            isUpdateMode.value =
                it.mbsId?.takeIf { id -> id > 0L } != null
                        || it.id > 0L

            checkValidation()

        }

    }

    fun fireUpsertEvent() {

        if (isUpdateMode.value) {
            // In update mode with no entity, nothing is dispatched.
            destinationDeposit?.let {
                val depositOwnerName = _depositOwnerNameFieldState.value.text
                // copy keeps the entity's other fields, such as id and mbsId, so the update
                // targets the same record.
                it.copy(
                    depositNumber = getStringValue(depositNumberTextFieldState.value, "."),
                    depositName = depositOwnerName
                ).also { destinationDeposit ->
                    setStateEvent(
                        DestinationDepositUpsertStateEvent.DestinationDepositUpdateStateEvent(
                            destinationDeposit
                        )
                    )
                }
            }
        } else {
            val depositOwnerName = _depositOwnerNameFieldState.value.text
            // The number string is built from the field parts with "." as separator, matching the
            // split done when the fields are prefilled.
            val depositNumber = getStringValue(depositNumberTextFieldState.value, ".")
            setStateEvent(
                DestinationDepositUpsertStateEvent.DestinationDepositInsertStateEvent(
                    depositNumber, depositOwnerName
                )
            )
        }
    }

    override fun handleNewData(data: DestinationDepositUpsertViewState) {
        setViewState(data)
    }

    override fun setStateEvent(stateEvent: DestinationDepositUpsertStateEvent) {

        // Each event type has its own interactor, and launchJob runs the job that interactor
        // returns for this event.
        val job = when (stateEvent) {

            is DestinationDepositUpsertStateEvent.DestinationDepositInsertStateEvent -> {
                insertDepositInteractor.invoke(stateEvent)
            }

            is DestinationDepositUpsertStateEvent.DestinationDepositUpdateStateEvent -> {
                updateDepositInteractor.invoke(stateEvent)
            }

        }
        launchJob(stateEvent, job)

    }

    /**
     * The screen starts with no result until an interactor reports data.
     */
    override fun initNewViewState() = DestinationDepositUpsertViewState.None

    /**
     * Called by the UI on each edit and by setDepositInfo when prefilling, so validation stays
     * current either way.
     */
    fun setDepositNumber(depositNumber: List<TextFieldValue>) {

        _depositNumberTextFieldState.value = depositNumber
        checkValidation()

    }

    fun setDepositOwnerName(depositOwnerName: TextFieldValue) {

        _depositOwnerNameFieldState.value = depositOwnerName
        checkValidation()

    }

    /**
     * Maps the running bank flavor to a number layout, and any flavor not listed falls back to
     * REGULAR.
     */
    private fun chooseDepositType() {

        when (MobileApplication.currentBank) {

            MobileBankFlavors.ResalatFlavor -> {
                _depositNumberType.value = DepositNumberType.RESALAT
            }

            MobileBankFlavors.SepahFlavor -> {
                _depositNumberType.value = DepositNumberType.SEPAH
            }

            else -> {
                _depositNumberType.value = DepositNumberType.REGULAR
            }

        }

    }

    private fun checkValidation() {
        val isDepositOwnerNameFieldValid = _depositOwnerNameFieldState.value.text.isNotEmpty()
        // all is true for an empty list, so with no number fields only the name decides. For
        // ["12", "", "3"] it gives false.
        val isDepositNumberFieldsValid = _depositNumberTextFieldState.value.all {
            it.text.isNotEmpty()
        }
        _isEnabledOkButton.value = isDepositOwnerNameFieldValid && isDepositNumberFieldsValid
    }

    private fun convertDepositNumberToListOfTextFields(depositNumber: String): List<TextFieldValue> {

        // SEPAH numbers stay in one field. Other types split on '.', so "123.456.7" becomes three
        // fields, each with the cursor at its end, however many fields the type started with.
        return if (depositNumberType.value == DepositNumberType.SEPAH) {
            listOf(
                TextFieldValue(
                    depositNumber,
                    selection = TextRange(depositNumber.length)
                )
            )
        } else {
            depositNumber.split('.').map { it ->
                TextFieldValue(
                    it,
                    selection = TextRange(it.length)
                )
            }
        }

    }

    /**
     * The given deposit is never null, so setDepositInfo refills every field and recomputes update
     * mode from its ids.
     */
    fun setDefaultDeposit(defaultDeposit: DestinationDepositDomainEntity) {

        destinationDeposit = defaultDeposit
        setDepositInfo(destinationDeposit)

    }

}
