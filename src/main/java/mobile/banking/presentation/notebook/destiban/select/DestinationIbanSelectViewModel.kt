/*
 * Backs a screen that lists saved destination IBANs, filters them, reorders them by drag, deletes
 * them, and accepts a newly typed IBAN. User actions become state events in setStateEvent, which
 * hands each one to its interactor's flow and passes that flow to launchJob. Results come back
 * through handleNewData, which updates the view state and the lists. _ibanList holds the full
 * fetched list and _filteredIbanList is the copy the UI shows. _activeSearchType records which
 * text field changed last, so the same filter can be reapplied after each refetch.
 */
package mobile.banking.presentation.notebook.destiban.select

import android.app.Application

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import mob.banking.android.R
import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity
import mobile.banking.domain.common.zone.abstraction.ShebaNumberValidation
import mobile.banking.domain.common.zone.hasError
import mobile.banking.domain.notebook.destinationiban.interactors.common.state.select.SelectDestinationIbanStateEvent
import mobile.banking.domain.notebook.destinationiban.interactors.common.state.select.SelectDestinationIbanViewState
import mobile.banking.domain.notebook.destinationiban.interactors.delete.single.SelectDestinationIbanSingleDeleteInteractor
import mobile.banking.domain.notebook.destinationiban.interactors.order.SelectDestinationIbanUpdateOrderInteractor
import mobile.banking.domain.notebook.destinationiban.interactors.select.SelectDestinationIbanFetchInteractor
import mobile.banking.domain.notebook.destinationiban.interactors.upsert.insert.SelectDestinationIbanInsertInteractor
import mobile.banking.domain.state.DataState
import mobile.banking.domain.state.MessageType
import mobile.banking.domain.state.Response
import mobile.banking.domain.state.UIComponentType
import mobile.banking.enums.SearchType
import mobile.module.compose.util.onlyDigits
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.presentation.notebook.uimodel.DestinationIbanUiModel
import mobile.banking.util.Log
import mobile.banking.util.PersianUtil
import mobile.banking.util.ShebaUtil
import mobile.banking.util.Util
import mobile.module.compose.components.ContentState

@HiltViewModel
class DestinationIbanSelectViewModel @Inject constructor(
    private val application: Application,
    private val fetchInteractor: SelectDestinationIbanFetchInteractor,
    private val singleDeleteInteractor: SelectDestinationIbanSingleDeleteInteractor,
    private val updateOrderInteractor: SelectDestinationIbanUpdateOrderInteractor,
    private val insertIbanInteractor: SelectDestinationIbanInsertInteractor,
    private val shebaNumberValidation: ShebaNumberValidation,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel<SelectDestinationIbanViewState, SelectDestinationIbanStateEvent>(application) {

    /**
     * Full list from the last successful fetch. Filtering always starts from this list, and onMove
     * never reorders it, only the filtered copy.
     */
    private val _ibanList = MutableStateFlow<List<DestinationIbanUiModel>>(emptyList())

    private val _filteredIbanList = MutableStateFlow<List<DestinationIbanUiModel>>(emptyList())
    val filteredIbanList: StateFlow<List<DestinationIbanUiModel>> = _filteredIbanList

    private val _searchValue = MutableStateFlow(TextFieldValue())
    val searchValue = _searchValue.asStateFlow()

    /**
     * Set from whichever text field changed last and true only when that text is empty. With empty
     * text the filtered list is the whole list, so drag indices match the stored order.
     */
    internal val _isDraggable = MutableStateFlow<Boolean>(true)
    val isDraggable: StateFlow<Boolean> = _isDraggable.asStateFlow()

    private val _isSearchMode = MutableStateFlow(false)
    val isSearchMode: StateFlow<Boolean> = _isSearchMode.asStateFlow()

    private val _isSaveIbanChecked = MutableStateFlow(false)
    val isSaveIbanChecked: StateFlow<Boolean> = _isSaveIbanChecked.asStateFlow()

    private val _ibanNumberTextFieldState = MutableStateFlow(TextFieldValue(""))
    val ibanNumberTextFieldState = _ibanNumberTextFieldState.asStateFlow()


    private val _isEnabledOkButton = MutableStateFlow(false)
    val isEnabledOkButton: StateFlow<Boolean>
        get() = _isEnabledOkButton

    /**
     * Stays null until either text field first changes. While it is null, applySearchOnList leaves
     * a fresh fetch unfiltered.
     */
    internal val _activeSearchType = MutableStateFlow<SearchType?>(null)

    fun onSaveIbanChanged(isSaveIbanChecked: Boolean) {
        _isSaveIbanChecked.value = isSaveIbanChecked
    }

    fun searchModeEnable() {
        _isSearchMode.value = true
    }

    fun searchModeDisable() {
        _isSearchMode.value = false

    }

    fun onSearchValueChanged(value: TextFieldValue) {
        _searchValue.value = value
    }

    /**
     * The list is fetched once at creation. getStateFlow emits the key's current value first, so
     * the initial false does nothing. When the key becomes true the list is refetched and the key
     * is reset to false, so the same flag cannot trigger a second refetch.
     */
    init {
        setStateEvent(SelectDestinationIbanStateEvent.FetchDestinationIbans)

        viewModelScope.launch {
            savedStateHandle.getStateFlow("REFRESH_LIST_KEY", false).collect { needRefresh ->
                Log.d("REFRESH_LIST_KEY", needRefresh.toString())
                if (needRefresh) {
                    setStateEvent(SelectDestinationIbanStateEvent.FetchDestinationIbans)
                    savedStateHandle["REFRESH_LIST_KEY"] = false
                }

            }
        }
        // searchValue is a StateFlow and hands its current value to a new collector, so
        // _activeSearchType becomes SECTION_SEARCH as soon as collection starts.
        observeSearchValue()
    }

    /**
     * Only the loading, empty and error states map to their own content states. Every other view
     * state, including delete, order and insert results, counts as Success. The catch emits Error
     * so the UI gets a state instead of a failed flow.
     */
    val contentState: Flow<ContentState> = viewState.map { viewState ->
        when (viewState) {
            is SelectDestinationIbanViewState.FetchIbanListLoading -> ContentState.Loading
            is SelectDestinationIbanViewState.FetchIbanListEmpty -> ContentState.Empty
            is SelectDestinationIbanViewState.FetchIbanListError -> ContentState.Error
            else -> ContentState.Success
        }
    }.catch { e ->
        Log.e("observeContentStateException", e.message)
        emit(ContentState.Error)

    }


    private fun observeSearchValue() {
        viewModelScope.launch {
            searchValue.collect {
                _isDraggable.value = it.text.isEmpty()
                _activeSearchType.value = SearchType.SECTION_SEARCH
                filterIbanList(
                    PersianUtil.replaceForbidenCharacters(
                        it.text
                    )
                )
            }
        }
    }

    /**
     * Only digits are kept, and a null result counts as empty text. Input longer than 24 digits is
     * cut to 24 only if the field held fewer than 24. Otherwise the input is ignored and the old
     * value stays. For example, pasting 26 digits into an empty field keeps the first 24, while
     * typing a 25th digit is dropped.
     */
    fun setIbanNumber(ibanNumber: TextFieldValue) {
        val applied = ibanNumber.text.onlyDigits()
        val text = applied ?: ""

        if (text.length > 24) {
            if (_ibanNumberTextFieldState.value.text.length < 24) {
                _ibanNumberTextFieldState.value= ibanNumber.copy(text = text.substring(0, 24))
            }
        } else {
            _ibanNumberTextFieldState.value = ibanNumber.copy(text = text)
        }
        _activeSearchType.value = SearchType.DEFAULT
        _isDraggable.value = _ibanNumberTextFieldState.value.text.isEmpty()
        filterIbanList(_ibanNumberTextFieldState.value.text)
        checkValidation()
    }

    // OK is enabled only for a full-length IBAN that is not already in the list
    private fun checkValidation() {
        // For example, 24 digits that equal an already saved ibanNumber give isEditMood true and a
        // disabled button, as does a 23-digit entry.
        val validLenth = ibanNumberTextFieldState.value.text.length == 24
        val isEditMood =
            _ibanList.value.any { ibanNumberTextFieldState.value.text == it.iban.ibanNumber }
        _isEnabledOkButton.value = validLenth && !isEditMood
    }

    /**
     * An empty query returns the full list unchanged. Otherwise an item matches when its name,
     * number or bank name contains the query, ignoring case; a null field never matches. For
     * example, query "12" keeps every IBAN whose number contains "12".
     */
    internal fun filterIbanList(query: String) {
        val ibanList = _ibanList.value
        _filteredIbanList.value = when {
            query.isEmpty() -> ibanList
            else -> {
                val replacedQuery = PersianUtil.replaceForbidenCharacters(query)
                ibanList.filter { model ->
                    model.iban.ibanName?.contains(replacedQuery, ignoreCase = true) == true
                            || model.iban.ibanNumber?.contains(replacedQuery, ignoreCase = true) == true
                            || model.iban.bankModel.name?.contains(replacedQuery, ignoreCase = true) == true
                }
            }
        }
    }

    /**
     * Called repeatedly during a drag and only reorders the shown list; nothing is saved until
     * onDragEnd. For example, [A,B,C] with onMove(0,2): removeAt(0) leaves [B,C], and add(2, A)
     * gives [B,C,A].
     */
    fun onMove(fromIndex: Int, toIndex: Int) {
        Log.d("onMove", "from:${fromIndex} to:${toIndex}")
        val mutableList = _filteredIbanList.value.toMutableList()
        mutableList.add(toIndex, mutableList.removeAt(fromIndex))
        _filteredIbanList.value = mutableList
    }

    /**
     * By now onMove has placed the dragged item at toIndex, so that entity is sent with its new
     * and old index in one UpdateOrder event. A drop back at the starting index sends nothing.
     */
    fun onDragEnd(fromIndex: Int, toIndex: Int) {
        if (fromIndex != toIndex) {
            Log.d("onDragEnd", "from:${fromIndex} to:${toIndex}")
            setStateEvent(
                SelectDestinationIbanStateEvent.UpdateOrder(
                    _filteredIbanList.value[toIndex].iban,
                    toIndex,
                    fromIndex
                )
            )
        }
    }

    fun fireDeleteIbanEvent(iban: DestinationIbanDomainEntity) {
        setStateEvent(SelectDestinationIbanStateEvent.SingleDelete(iban))
    }

    /**
     * The view state is updated first, so contentState reflects every result before the lists
     * change.
     */
    override fun handleNewData(data: SelectDestinationIbanViewState) {
        setViewState(data)
        when (data) {
            is SelectDestinationIbanViewState.FetchIbanListSuccess -> {
                // The filtered list is reset to the new full list and then narrowed by the active
                // filter, so a search entered before a refetch still applies afterward.
                _ibanList.value = data.ibanList.map { DestinationIbanUiModel(it) }
                _filteredIbanList.value = _ibanList.value
                applySearchOnList()
            }

            is SelectDestinationIbanViewState.FetchIbanListEmpty -> {
                _ibanList.value = emptyList()
                _filteredIbanList.value = emptyList()
            }

            is SelectDestinationIbanViewState.DeleteSuccess -> {
                // After a delete the whole list is fetched again rather than the item being
                // removed locally.
                setStateEvent(SelectDestinationIbanStateEvent.FetchDestinationIbans)
            }

            else -> {}
        }
    }

    /**
     * Each event type maps to exactly one interactor. The resulting flow is run by launchJob, and
     * its results reach handleNewData.
     */
    override fun setStateEvent(stateEvent: SelectDestinationIbanStateEvent) {
        val jobFunction: Flow<DataState<SelectDestinationIbanViewState>> = when (stateEvent) {
            is SelectDestinationIbanStateEvent.DestinationIbanInsert -> {
                insertIbanInteractor(stateEvent)
            }

            is SelectDestinationIbanStateEvent.FetchDestinationIbans -> {
                fetchInteractor(stateEvent)
            }

            is SelectDestinationIbanStateEvent.SingleDelete -> {
                singleDeleteInteractor(stateEvent)
            }

            is SelectDestinationIbanStateEvent.UpdateOrder -> {
                updateOrderInteractor(stateEvent)
            }
        }
        launchJob(stateEvent, jobFunction)
    }


    /**
     * Starting in the loading state makes contentState show Loading until the first fetch
     * finishes.
     */
    override fun initNewViewState(): SelectDestinationIbanViewState {
        return SelectDestinationIbanViewState.FetchIbanListLoading
    }

    /**
     * The clipboard text is "IR" followed by the stored ibanNumber.
     */
    fun copyDestinationIbanToClipboard(iban: DestinationIbanDomainEntity) {
        Util.copyToClipboard(
            "IR${iban.ibanNumber}",
            application.getString(R.string.notebook_dest_iban_copy_message)
        )
    }

    /**
     * The filter is reapplied from whichever field changed last. The search text is normalized the
     * same way observeSearchValue does it, and the IBAN field text is used as typed.
     */
    private fun applySearchOnList() {
        when (_activeSearchType.value) {
            SearchType.SECTION_SEARCH -> {
                filterIbanList(PersianUtil.replaceForbidenCharacters(searchValue.value.text))
            }

            SearchType.DEFAULT -> {
                filterIbanList(ibanNumberTextFieldState.value.text)
            }

            else -> {}
        }
    }

    /**
     * With saving checked, the typed number is sent as an insert event under a default name, and
     * the outcome arrives through handleNewData. Without saving, the number is validated here
     * instead. On an error a dialog message is shown, and a valid number is put straight into an
     * InsertSuccess view state with the bank derived from the number. That second path stores
     * nothing.
     */
    fun insertIban() {
        viewModelScope.launch {
            if (_isSaveIbanChecked.value) {
                setStateEvent(
                    SelectDestinationIbanStateEvent.DestinationIbanInsert(
                        ibanNumberTextFieldState.value.text,
                        application.getString(R.string.transfer_Dest_Unknown)
                    )
                )
            } else {
                val validation = shebaNumberValidation.validate(_ibanNumberTextFieldState.value.text)
                if (validation.hasError()) {
                    handleNewStateMessage(
                        Response(
                            message = validation.message,
                            uiComponentType = UIComponentType.Dialog,
                            messageType = MessageType.Error
                        )
                    )
                } else {
                    setViewState(
                        SelectDestinationIbanViewState.InsertSuccess(
                            iban = DestinationIbanDomainEntity(
                                ibanNumber = ibanNumberTextFieldState.value.text,
                                ibanName =  application.getString(R.string.transfer_Dest_Unknown),
                                bankModel = ShebaUtil.getBankBySheba(ibanNumberTextFieldState.value.text)
                            )
                        )
                    )
                }
            }
        }
    }

}
