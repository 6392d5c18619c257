/*
 * Backs a form for adding or editing a saved destination IBAN. Each setter for the number and
 * owner-name fields reruns a check that drives the OK-button flow. An entry is picked from session
 * data at construction or passed through setDefaultIban, and setIbanInfo fills the fields and
 * chooses insert or update mode. fireStateEvent builds the matching event, setStateEvent routes it
 * to an interactor, and results return through handleNewData.
 */
package mobile.banking.presentation.notebook.destiban.upsert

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
import kotlinx.coroutines.flow.launchIn
import mobile.banking.data.common.session.DomainSessionData
import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity
import mobile.banking.domain.notebook.destinationiban.interactors.select.DestinationIbanFetchUseCase
import mobile.banking.domain.notebook.destinationiban.interactors.upsert.insert.DestinationIbanInsertInteractor
import mobile.banking.domain.notebook.destinationiban.interactors.upsert.state.DestinationIbanUpsertStateEvent
import mobile.banking.domain.notebook.destinationiban.interactors.upsert.state.DestinationIbanUpsertViewState
import mobile.banking.domain.notebook.destinationiban.interactors.upsert.update.DestinationIbanUpdateInteractor
import mobile.banking.domain.state.DataState
import mobile.module.compose.util.onlyDigits
import mobile.banking.presentation.common.BaseViewModel

@HiltViewModel
class UpsertDestinationIbanViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val destinationIbanInsertInteractor: DestinationIbanInsertInteractor,
    private val destinationIbanUpdateInteractor: DestinationIbanUpdateInteractor,
    destinationIbanFetchUseCase: DestinationIbanFetchUseCase
) : BaseViewModel<DestinationIbanUpsertViewState, DestinationIbanUpsertStateEvent>(application){

    /**
     * Set only by setIbanInfo right after destinationIbanArg gets the same non-null entity, so
     * update mode always has an entity to copy.
     */
    private var isUpdateMode = false

    private var destinationIbanArg: DestinationIbanDomainEntity? = null
    private val _ibanNumberTextFieldState = MutableStateFlow(TextFieldValue(""))
    val ibanNumberTextFieldState = _ibanNumberTextFieldState.asStateFlow()

    private val _ibanOwnerNameFieldState = MutableStateFlow(TextFieldValue())
    val ibanOwnerNameFieldState: StateFlow<TextFieldValue>
        get() = _ibanOwnerNameFieldState

    private val _isEnabledOkButton = MutableStateFlow(false)
    val isEnabledOkButton: StateFlow<Boolean>
        get() = _isEnabledOkButton

    init {

        DomainSessionData.destinationIbans?.let {
            // Matches only positive ids, so a missing navigation key or an id of 0 leaves the form
            // empty in insert mode.
            destinationIbanArg = it.find { dest -> dest.id > 0 && dest.id ==
                    savedStateHandle.get<Long>("editDestinationIbanNavigationKey") }
        }

        // The lookup above has already run, so a null list means no entry is preselected; the
        // fetch is launched, not awaited.
        if(DomainSessionData.destinationIbans == null){
            destinationIbanFetchUseCase().launchIn(viewModelScope)
        }

        setIbanInfo(destinationIbanArg)
    }

    private fun setIbanInfo(iban: DestinationIbanDomainEntity?) {
        iban?.let {

            it.ibanNumber?.let { ibanNo ->
                setIbanNumber(TextFieldValue(ibanNo, TextRange(ibanNo.length)))
            }

            // A null name gives an empty field with the cursor at 0.
            val ibanNameTfv = TextFieldValue(it.ibanName?:"",TextRange(it.ibanName?.length ?: 0))
            setIbanOwnerName(ibanNameTfv)

            // Update mode needs a positive mbsId or id; e.g. mbsId null and id 0 give -1 > 0 and 0
            // > 0, both false, so insert mode.
            isUpdateMode = (it.mbsId?:-1L > 0L || it.id > 0L)

            checkValidation()

        }
    }

    override fun handleNewData(data: DestinationIbanUpsertViewState) {
        setViewState(data)
    }

    override fun setStateEvent(stateEvent: DestinationIbanUpsertStateEvent) {
        val job: Flow<DataState<DestinationIbanUpsertViewState>> = when(stateEvent){

            is DestinationIbanUpsertStateEvent.DestinationIbanInsertStateEvent -> {
                destinationIbanInsertInteractor.invoke(stateEvent)
            }

            is DestinationIbanUpsertStateEvent.DestinationIbanUpdateStateEvent -> {
                destinationIbanUpdateInteractor.invoke(stateEvent)
            }
        }

        // launchJob comes from BaseViewModel; emitted view states come back through handleNewData.
        launchJob(stateEvent, job)
    }

    override fun initNewViewState(): DestinationIbanUpsertViewState {
        return DestinationIbanUpsertViewState.None
    }

    fun setIbanNumber(ibanNumber: TextFieldValue) {

        // Non-digits are stripped, and a null result counts as empty.
        val numberText = ibanNumber.text.onlyDigits() ?: ""
        // Over 24 digits, input is cut to its first 24 only if the field holds fewer; e.g. pasting
        // 26 digits into an empty field keeps 24, but a 25th digit typed into a full field is
        // dropped.
        if(numberText.length > 24) {
            if (_ibanNumberTextFieldState.value.text.length < 24)
                _ibanNumberTextFieldState.value =
                    ibanNumber.copy(text = numberText.substring(0,24))
        }
        else
            _ibanNumberTextFieldState.value =
                ibanNumber.copy(text = numberText)
            // Outside the else branch, so validation runs after every call, even a dropped input.
            checkValidation()
    }

    fun setIbanOwnerName(ibanOwnerName: TextFieldValue) {
        _ibanOwnerNameFieldState.value = ibanOwnerName
        checkValidation()
    }

    private fun checkValidation() {
        _isEnabledOkButton.value = _ibanOwnerNameFieldState.value.text.isNotBlank() &&
                _ibanNumberTextFieldState.value.text.length == 24
    }

    fun fireStateEvent() {
        // Insert sends just the two texts; update copies destinationIbanArg so its ids carry over.
        if (!isUpdateMode)
            setStateEvent(
                DestinationIbanUpsertStateEvent.DestinationIbanInsertStateEvent(
                    ibanNumberTextFieldState.value.text,
                    ibanOwnerNameFieldState.value.text
                )
            )
        else {
            destinationIbanArg?.let {
                setStateEvent(
                    DestinationIbanUpsertStateEvent.DestinationIbanUpdateStateEvent(
                        it.copy(
                            ibanNumber = ibanNumberTextFieldState.value.text,
                            ibanName = ibanOwnerNameFieldState.value.text
                        )
                    )
                )
            }
        }
    }

    /**
     * Replaces any entry found at construction and refills the fields, which re-decides insert or
     * update mode.
     */
    fun setDefaultIban(iban: DestinationIbanDomainEntity) {
        destinationIbanArg = iban
        setIbanInfo(iban)
    }
}
