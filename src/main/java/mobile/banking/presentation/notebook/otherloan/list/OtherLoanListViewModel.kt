/*
 * Keeps a full list of saved loans, a search-filtered copy that the screen shows, and a map of
 * selection flags keyed by loan id. Interactor results arrive in handleNewData, which replaces the
 * full list and resets every selection. Search text flows through observeSearchValue into
 * filterOtherLoanList, which rebuilds the filtered copy and reapplies the selection map. Each
 * fetch, delete, reorder or inquiry goes through setStateEvent, which picks an interactor and
 * passes its flow to launchJob. The delete label, the selected count and the content state are all
 * derived from the filtered list or the view state.
 */
package mobile.banking.presentation.notebook.otherloan.list

import android.app.Application
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import mob.banking.android.R
import mobile.banking.data.notebook.otherloan.model.OtherLoanDomainEntity
import mobile.banking.domain.notebook.otherloan.interactors.common.state.OtherLoanListStateEvent
import mobile.banking.domain.notebook.otherloan.interactors.common.state.OtherLoanListViewState
import mobile.banking.domain.notebook.otherloan.interactors.delete.multiple.OtherLoanMultipleDeleteInteractor
import mobile.banking.domain.notebook.otherloan.interactors.delete.single.OtherLoanSingleDeleteInteractor
import mobile.banking.domain.notebook.otherloan.interactors.inquiry.OtherLoanListInquiryInteractor
import mobile.banking.domain.notebook.otherloan.interactors.order.OtherLoanUpdateOrderInteractor
import mobile.banking.domain.notebook.otherloan.interactors.select.OtherLoanFetchInteractor
import mobile.banking.domain.state.DataState
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.presentation.notebook.uimodel.OtherLoanUiModel
import mobile.banking.util.Log
import mobile.banking.util.PersianUtil
import mobile.banking.util.Util
import mobile.module.compose.components.ContentState

@HiltViewModel
class OtherLoanListViewModel @Inject constructor(
    private val application: Application,
    private val fetchOtherLoanInteractor: OtherLoanFetchInteractor,
    private val updateOrderInteractor: OtherLoanUpdateOrderInteractor,
    private val singleDeleteInteractor: OtherLoanSingleDeleteInteractor,
    private val multipleDeleteInteractor: OtherLoanMultipleDeleteInteractor,
    private val otherLoanListInquiryInteractor: OtherLoanListInquiryInteractor,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel<OtherLoanListViewState, OtherLoanListStateEvent>(application) {

    /**
     * Full, unfiltered list from the last result; only handleNewData writes it, and select-all,
     * unselect-all and bulk delete read from it.
     */
    private val _otherLoanList = MutableStateFlow<List<OtherLoanUiModel>>(listOf())
    private val otherLoanList: StateFlow<List<OtherLoanUiModel>> = _otherLoanList
    /**
     * Starts as the same empty list; afterwards it is what the screen shows and what onMove
     * reorders, and the isSelected flags on its items are copies taken from _selectionStateMap.
     */
    private val _filteredOtherLoanList = MutableStateFlow<List<OtherLoanUiModel>>(_otherLoanList.value)
    val filteredOtherLoanList: StateFlow<List<OtherLoanUiModel>> = _filteredOtherLoanList

    /**
     * Source of truth for selection, keyed by loan id; an id with no entry counts as unselected
     * through the `?: false` lookups.
     */
    private val _selectionStateMap: MutableStateFlow<Map<Long, Boolean>> = MutableStateFlow(
        mapOf()
    )

    private val _searchValue: MutableStateFlow<TextFieldValue> = MutableStateFlow(TextFieldValue())
    val searchValue: StateFlow<TextFieldValue> = _searchValue.asStateFlow()
    private val _screenMode: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val screenMode: StateFlow<Boolean> = _screenMode.asStateFlow()

    /**
     * Set to true only while the search text is empty (see observeSearchValue), so drag indices
     * always refer to the full list order.
     */
    private val _isDraggable: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val isDraggable: StateFlow<Boolean> = _isDraggable.asStateFlow()
    private val _selectionMode: MutableStateFlow<Boolean> = MutableStateFlow(false)

    init {
        // The first fetch runs at construction, so the screen starts in the Loading state from
        // initNewViewState.
        setStateEvent(OtherLoanListStateEvent.FetchOtherLoans)
        // Refetch whenever another screen flags the list as stale, then clear the flag
        viewModelScope.launch {
            savedStateHandle.getStateFlow(
                "REFRESH_LIST_KEY", false
            ).collect { refresh ->
                Log.d("REFRESH_LIST_KEY", refresh.toString())
                if (refresh) {
                    setStateEvent(OtherLoanListStateEvent.FetchOtherLoans)
                    // Resetting to false matters because a StateFlow does not re-emit an equal
                    // value; if the key stayed true, a later true from another screen would not
                    // trigger a refetch.
                    savedStateHandle["REFRESH_LIST_KEY"] = false
                }
            }
        }
        observeSearchValue()
    }

    /**
     * Maps the view state to the screen's content state; success and any unlisted state, such as a
     * delete success, fall through to Success.
     */
    val contentState = combine(viewState) {
        val contentState = when (currentViewStateOrNew) {
            OtherLoanListViewState.OtherLoanListLoading -> ContentState.Loading
            OtherLoanListViewState.OtherLoanListEmpty -> ContentState.Empty
            OtherLoanListViewState.OtherLoanListError -> ContentState.Error
            else -> ContentState.Success
        }
        contentState
    }.catch {
        Log.e("observeContentStateException", it.message)
        emit(ContentState.Error)
    }

    val selectedItemCount: Flow<Int> = _filteredOtherLoanList
        .map { list -> list.count { it.isSelected } }

    /**
     * Compares against the current filtered size; on an empty filtered list the count 0 equals the
     * size 0, so this reads true.
     */
    val areAllItemsSelected: StateFlow<Boolean> = selectedItemCount
        .map { it == _filteredOtherLoanList.value.size }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * With 5 visible items: 5 selected gives the delete-all title, 2 selected gives the delete
     * title + " 2 " + the item word, and 0 selected gives null.
     */
    val deleteButtonText: StateFlow<String?> = combine(
        _filteredOtherLoanList, selectedItemCount
    ) { filteredList, selectedCount ->
        when {
            selectedCount == filteredList.size && filteredList.isNotEmpty() -> {
                application.getString(R.string.destination_notebook_delete_all_title)
            }

            selectedCount >= 1 -> {
                application.getString(R.string.destination_notebook_delete_title) + " $selectedCount " + application.getString(
                    R.string.item
                )
            }

            else -> {
                null
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Collects for the life of viewModelScope; a StateFlow emits its current value at once, so a
     * filter with an empty query runs during init while the list is still empty.
     */
    private fun observeSearchValue() {
        viewModelScope.launch {
            searchValue.collect { searchValue ->
                _isDraggable.value = searchValue.text.isEmpty()
                filterOtherLoanList(PersianUtil.replaceForbidenCharacters(searchValue.text))
            }
        }
    }

    private fun filterOtherLoanList(query: String) {
        if (query.isEmpty()) {
            // An empty query restores the full list in _otherLoanList order, with each item's flag
            // taken from the selection map.
            _filteredOtherLoanList.value = _otherLoanList.value.map { otherLoan ->
                otherLoan.copy(isSelected = _selectionStateMap.value[otherLoan.loan.id] ?: false)
            }
            return
        }
        // An item matches on its name, its number, or the bank name resource. Any query that is a
        // substring of the bank name therefore keeps every item.
        val filteredList = _otherLoanList.value.filter {
            val otherLoan = it.loan
            PersianUtil.replaceForbidenCharacters(query).let { q ->
                otherLoan.loanName?.contains(q, ignoreCase = true) == true ||
                        otherLoan.loanNumber?.contains(q, ignoreCase = true) == true ||
                        application.getString(R.string.bank_name).contains(q, ignoreCase = true)
            }
        }
        _filteredOtherLoanList.value = filteredList.map { otherLoan ->
            otherLoan.copy(isSelected = _selectionStateMap.value[otherLoan.loan.id] ?: false)
        }
    }

    fun onScreenModeChanged(isDeleteMode: Boolean) {
        _screenMode.value = isDeleteMode
    }

    fun onSearchValueChanged(value: TextFieldValue) {
        _searchValue.value = value
    }

    fun onSelectionModeChanged(isSelected: Boolean) {
        _selectionMode.value = isSelected
        if (isSelected) {
            selectAllItems()
        } else {
            unselectAllItems()
        }
    }

    /**
     * Only reorders the in-memory filtered list during a drag; the order is stored only by
     * onDragEnd. For example, [A,B,C] with onMove(0,2) removes A to give [B,C], then inserts it at
     * 2 to give [B,C,A]. Indices outside the list throw.
     */
    fun onMove(fromIndex: Int, toIndex: Int) {
        val newList = _filteredOtherLoanList.value.toMutableList()
        val movedItem = newList.removeAt(fromIndex)
        newList.add(toIndex, movedItem)
        _filteredOtherLoanList.value = newList
    }

    /**
     * After the moves, the item at toIndex is the dragged one, so it is sent with its new and old
     * positions. Equal indices mean no move, and no interactor call is made.
     */
    fun onDragEnd(fromIndex: Int, toIndex: Int) {
        if (fromIndex != toIndex) {
            Log.d(
                "onDragEnd", "loan item drag from $fromIndex to $toIndex"
            )
            setStateEvent(
                OtherLoanListStateEvent.UpdateOrder(
                    otherLoan = _filteredOtherLoanList.value[toIndex].loan,
                    newPosition = toIndex,
                    previousPosition = fromIndex
                )
            )
        }
    }

    /**
     * A missing entry reads as false and flips to true. A new map is built instead of editing the
     * old one, so the StateFlow sees a value that differs and emits it.
     */
    fun toggleOtherLoanSelection(itemId: Long) {
        val currentSelection = _selectionStateMap.value[itemId] ?: false
        _selectionStateMap.value = _selectionStateMap.value.toMutableMap().apply {
            this[itemId] = currentSelection.not()
        }
        updateFilteredListWithSelectionState()
    }

    /**
     * Re-flags only the items already in the filtered list, so the current filter and order stay
     * as they are.
     */
    private fun updateFilteredListWithSelectionState() {
        _filteredOtherLoanList.value = _filteredOtherLoanList.value.map { otherLoan ->
            otherLoan.copy(isSelected = _selectionStateMap.value[otherLoan.loan.id] ?: false)
        }
    }

    /**
     * Works on the full list, so selecting all during a search also marks items the filter hides.
     */
    private fun selectAllItems() {
        _selectionStateMap.value = otherLoanList.value.associate { it.loan.id to true }
        updateFilteredListWithSelectionState()
    }

    fun unselectAllItems() {
        _selectionStateMap.value = otherLoanList.value.associate { it.loan.id to false }
        updateFilteredListWithSelectionState()
    }

    fun fireDeleteOtherLoansEvent() {
        // Takes selected ids from the map, including items hidden by the search, and resolves them
        // to loans from the full list.
        val selectedIds = _selectionStateMap.value.filter { it.value }.keys
        val otherLoans = otherLoanList.value.filter { it.loan.id in selectedIds }.map { it.loan }
        setStateEvent(OtherLoanListStateEvent.MultipleDelete(otherLoans))
    }

    fun fireDeleteOtherLoanEvent(loan: OtherLoanDomainEntity) {
        setStateEvent(OtherLoanListStateEvent.SingleDelete(loan))
    }

    override fun handleNewData(data: OtherLoanListViewState) {
        // The view state is set first, so contentState updates even for states that have no branch
        // below.
        setViewState(data)
        when (data) {
            is OtherLoanListViewState.OtherLoanListSuccess -> {
                // A success with a null loanList leaves the lists unchanged. Otherwise every
                // selection resets to false, and an active search is reapplied so the screen keeps
                // showing filtered results.
                data.loanList?.let { loanList ->
                    _otherLoanList.value = loanList.map { OtherLoanUiModel(it, false) }
                    _filteredOtherLoanList.value = _otherLoanList.value
                    _selectionStateMap.value = _otherLoanList.value.associate {
                        it.loan.id to false
                    }
                    if (searchValue.value.text.isNotEmpty()) {
                        filterOtherLoanList(PersianUtil.replaceForbidenCharacters(searchValue.value.text))
                    }
                }
            }

            is OtherLoanListViewState.OtherLoanDeleteSuccess -> {
                // After a delete, the screen leaves delete mode, clears the selections and
                // refetches; the fetch result then replaces the lists through the success branch.
                onScreenModeChanged(false)
                unselectAllItems()
                setStateEvent(OtherLoanListStateEvent.FetchOtherLoans)
            }

            is OtherLoanListViewState.OtherLoanListEmpty -> {
                // Both lists are emptied, but the selection map keeps whatever ids it held before.
                _otherLoanList.value = emptyList()
                _filteredOtherLoanList.value = emptyList()
            }

            else -> {}
        }
    }

    override fun setStateEvent(stateEvent: OtherLoanListStateEvent) {
        // The when covers each event type; every interactor returns a flow of DataState, which is
        // passed with its event to launchJob.
        val job: Flow<DataState<OtherLoanListViewState>> = when (stateEvent) {
            is OtherLoanListStateEvent.FetchOtherLoans -> fetchOtherLoanInteractor.invoke(stateEvent)
            is OtherLoanListStateEvent.MultipleDelete -> multipleDeleteInteractor.invoke(stateEvent)
            is OtherLoanListStateEvent.SingleDelete -> singleDeleteInteractor.invoke(stateEvent)
            is OtherLoanListStateEvent.UpdateOrder -> updateOrderInteractor.invoke(stateEvent)
            is OtherLoanListStateEvent.InquiryLoan -> otherLoanListInquiryInteractor.invoke(stateEvent)
        }
        launchJob(stateEvent, job)
    }

    /**
     * Loading is the starting state, so contentState first reports ContentState.Loading.
     */
    override fun initNewViewState(): OtherLoanListViewState {
        return OtherLoanListViewState.OtherLoanListLoading
    }

    fun copyOtherLoanToClipboard(loan: OtherLoanDomainEntity) {
        // Copies the loan number, with the copy message taken from resources.
        Util.copyToClipboard(
            loan.loanNumber,
            application.getString(R.string.notebook_other_loan_copy_message)
        )
    }
}
