/*
 * Drives a screen listing saved destination deposits: it loads them, keeps a full list and a
 * search-filtered, selection-stamped copy, and maps view states to UI content states. Each state
 * event goes through setStateEvent, which picks the matching interactor and hands its flow to
 * launchJob. View states that arrive in handleNewData replace the lists and reapply the current
 * search. Selection is kept in a map from deposit id to flag rather than in the items, so every
 * refilter or reload can stamp isSelected onto fresh copies. Item clicks may first require
 * fingerprint service activation before a navigation event is emitted.
 */
package mobile.banking.presentation.notebook.destdeposit.list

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
import mobile.banking.data.notebook.destinationdeposit.model.DestinationDepositDomainEntity
import mobile.banking.domain.notebook.destinationdeposit.interactors.common.state.DestinationDepositListStateEvent
import mobile.banking.domain.notebook.destinationdeposit.interactors.common.state.DestinationDepositListViewState
import mobile.banking.domain.notebook.destinationdeposit.interactors.delete.multiple.DestinationDepositMultipleDeleteInteractor
import mobile.banking.domain.notebook.destinationdeposit.interactors.delete.single.DestinationDepositListSingleDeleteInteractor
import mobile.banking.domain.notebook.destinationdeposit.interactors.order.DestinationDepositListUpdateOrderInteractor
import mobile.banking.domain.notebook.destinationdeposit.interactors.select.DestinationDepositListFetchInteractor
import mobile.banking.domain.state.DataState
import mobile.banking.finger.FingerSettingEnum
import mobile.banking.finger.FingerprintHelper
import mobile.banking.finger.FingerprintHelperWithoutReferencing
import mobile.banking.interfaces.IFingerPrintServiceCallback
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.presentation.notebook.uimodel.DestinationDepositUiModel
import mobile.banking.util.Log
import mobile.banking.util.PersianUtil
import mobile.banking.util.Util
import mobile.module.compose.components.ContentState

@HiltViewModel
class DestDepositListViewModel @Inject constructor(
    private val application: Application,
    private val fetchDepositInteractor: DestinationDepositListFetchInteractor,
    private val updateOrderInteractor: DestinationDepositListUpdateOrderInteractor,
    private val singleDeleteInteractor: DestinationDepositListSingleDeleteInteractor,
    private val multipleDeleteInteractor: DestinationDepositMultipleDeleteInteractor,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel<DestinationDepositListViewState, DestinationDepositListStateEvent>(application) {

    /**
     * Full list as last loaded, with every item built unselected; the actual selection lives in
     * _selectionStateMap.
     */
    private val _depositList = MutableStateFlow<List<DestinationDepositUiModel>>(emptyList())
    val depositList: StateFlow<List<DestinationDepositUiModel>> = _depositList

    /**
     * Seeded from depositList.value, which is still empty at construction. Holds what the screen
     * shows: the search-filtered subset, possibly reordered by dragging, with isSelected copied
     * from the selection map.
     */
    private val _filteredDepositList = MutableStateFlow<List<DestinationDepositUiModel>>(depositList.value)
    val filteredDepositList = _filteredDepositList.asStateFlow()

    /**
     * Maps deposit id to its selected flag; an id missing from the map counts as unselected.
     */
    private val _selectionStateMap = MutableStateFlow<Map<Long, Boolean>>(emptyMap())

    private val _searchValue = MutableStateFlow(TextFieldValue())
    val searchValue = _searchValue.asStateFlow()

    private val _screenMode = MutableStateFlow(false)
    val screenMode = _screenMode.asStateFlow()

    /**
     * Written by observeSearchValue: it is true only while the search text is empty.
     */
    private val _isDraggable = MutableStateFlow(true)
    val isDraggable = _isDraggable.asStateFlow()

    private val _selectionMode = MutableStateFlow(false)

    /**
     * Holds the deposit to open until resetNavigateToTransfer clears it to null; since StateFlow
     * drops equal values, emitting the same deposit again before a reset produces no new value.
     */
    private val _navigateToTransferEvent = MutableStateFlow<DestinationDepositDomainEntity?>(null)
    val navigateToTransferEvent: StateFlow<DestinationDepositDomainEntity?> = _navigateToTransferEvent

    init {
        // initial fetch
        setStateEvent(DestinationDepositListStateEvent.FetchDestinationDeposits)

        // listen for refresh requests stored in the saved state
        viewModelScope.launch {
            // getStateFlow emits the current value first, so a flag that is already true causes a
            // second fetch right after the initial one.
            savedStateHandle.getStateFlow(REFRESH_LIST_KEY, false)
                .collect { shouldRefresh ->
                    Log.d(REFRESH_LIST_KEY, shouldRefresh.toString())
                    if (shouldRefresh) {
                        setStateEvent(DestinationDepositListStateEvent.FetchDestinationDeposits)
                        // Writing false back lets another screen request a later refresh by
                        // setting the key to true again.
                        savedStateHandle[REFRESH_LIST_KEY] = false
                    }
                }
        }

        // Because searchValue is a StateFlow, this collector runs once at once with the empty text
        // and then on every change.
        observeSearchValue()
    }

    private fun triggerNavigateToTransfer(deposit: DestinationDepositDomainEntity) {
        viewModelScope.launch {
            _navigateToTransferEvent.emit(deposit)
        }
    }

    fun resetNavigateToTransfer() {
        _navigateToTransferEvent.value = null
    }

    private fun observeSearchValue() {
        viewModelScope.launch {
            searchValue.collect { value ->
                _isDraggable.value = value.text.isEmpty()
                filterDepositList(PersianUtil.replaceForbidenCharacters(value.text))
            }
        }
    }

    /**
     * Always filters the full list, so any drag reordering held only in the filtered list is
     * dropped. An empty query keeps every item. Otherwise an item matches on a case-insensitive
     * substring of its name or number, where a null counts as no match. A query that is contained
     * in the bank name string matches every item. Example: query "12" keeps a deposit numbered
     * "0012345".
     */
    private fun filterDepositList(query: String) {
        val filteredList = _depositList.value
            .filter {
                if (query.isEmpty()) true
                else {
                    val sanitizedQuery = PersianUtil.replaceForbidenCharacters(query)
                    it.deposit.depositName?.contains(sanitizedQuery, true) == true
                            || it.deposit.depositNumber?.contains(sanitizedQuery, true) == true
                            || application.getString(R.string.bank_name).contains(sanitizedQuery, true)

                }
            }
            .map { it.copy(isSelected = _selectionStateMap.value[it.deposit.id] ?: false) }
        _filteredDepositList.value = filteredList
    }

    /**
     * Combining a single flow acts as a map. It reads the current view state rather than the
     * emitted value: loading, empty and error map directly, and any other state, delete states
     * included, shows Success.
     */
    val contentState = combine(getViewState()) { _ ->
        when (getCurrentViewStateOrNew()) {
            DestinationDepositListViewState.DestinationDepositListLoading -> ContentState.Loading
            DestinationDepositListViewState.DestinationDepositListEmpty -> ContentState.Empty
            DestinationDepositListViewState.DestinationDepositListError -> ContentState.Error
            else -> ContentState.Success
        }
    }.catch {
        // After catch emits Error the flow completes, so later view states no longer reach
        // contentState.
        Log.e("observeContentStateException", it.message)
        emit(ContentState.Error)
    }

    fun onScreenModeChanged(isDeleteMode: Boolean) {
        _screenMode.value = isDeleteMode
    }

    fun onSearchValueChanged(value: TextFieldValue) {
        _searchValue.value = value
    }

    /**
     * Selecting all marks every id in the full list, including items hidden by the search, and
     * then restamps the visible list.
     */
    fun onSelectionModeChanged(isSelected: Boolean) {
        _selectionMode.value = isSelected
        if (isSelected) {
            selectAllItems()
        } else unselectAllItems()
    }

    /**
     * Moves the item only inside the filtered list and saves nothing. Example: [A,B,C] with
     * onMove(0,2) removes A to give [B,C], then inserts it at 2 to give [B,C,A]. An index out of
     * range throws IndexOutOfBoundsException.
     */
    fun onMove(fromIndex: Int, toIndex: Int) {
        val movedList = _filteredDepositList.value.toMutableList()
        val movedItem = movedList.removeAt(fromIndex)
        movedList.add(toIndex, movedItem)
        _filteredDepositList.value = movedList
    }

    fun onDragEnd(fromIndex: Int, toIndex: Int) {
        if (fromIndex != toIndex) {
            // Request an order update with both the final and original positions
            Log.d("onDragEnd", "deposit item drag from $fromIndex to $toIndex")
            // Relies on onMove having already placed the dragged item at toIndex. Both indexes are
            // positions in the filtered list.
            val movedItem = _filteredDepositList.value[toIndex]
            setStateEvent(
                DestinationDepositListStateEvent.UpdateOrder(
                    deposit = movedItem.deposit,
                    finalPosition = toIndex,
                    originalPosition = fromIndex
                )
            )
        }
    }


    fun toggleDepositSelection(itemId: Long) {
        // An id not yet in the map reads as false, so the first toggle selects the item.
        val currentSelectionState = _selectionStateMap.value[itemId] ?: false
        val updatedMap = _selectionStateMap.value.toMutableMap().apply {
            this[itemId] = !currentSelectionState
        }
        _selectionStateMap.value = updatedMap
        updateFilteredListWithSelectionState()
    }

    private fun updateFilteredListWithSelectionState() {
        val updatedList = _filteredDepositList.value.map { item ->
            item.copy(isSelected = _selectionStateMap.value[item.deposit.id] ?: false)
        }
        _filteredDepositList.value = updatedList
    }


    /**
     * Counts only the selected items that are visible. This is a cold flow, so each collector
     * recomputes it.
     */
    val selectedItemCount = _filteredDepositList.map { depositList -> depositList.count { it.isSelected } }
    /**
     * True only when every visible item is selected and there is at least one. Eager sharing keeps
     * it current from construction on.
     */
    val areAllItemsSelected = selectedItemCount
        .map { count -> count == _filteredDepositList.value.size && count > 0 }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private fun selectAllItems() {
        val updatedMap = _depositList.value.associate { it.deposit.id to true }
        _selectionStateMap.value = updatedMap
        updateFilteredListWithSelectionState()
    }

    fun unselectAllItems() {
        val updatedMap = _depositList.value.associate { it.deposit.id to false }
        _selectionStateMap.value = updatedMap
        updateFilteredListWithSelectionState()
    }

    fun fireDeleteDepositsEvent() {
        // Reads the map, not the visible list, so selected items hidden by the current search are
        // deleted too. Ids no longer in depositList are skipped.
        val selectedItems = _selectionStateMap.value.filterValues { it }.keys
        val depositsToDelete = depositList.value.filter { it.deposit.id in selectedItems }.map { it.deposit }
        setStateEvent(DestinationDepositListStateEvent.MultipleDelete(depositsToDelete))
    }

    fun fireDeleteDepositEvent(deposit: DestinationDepositDomainEntity) {
        setStateEvent(DestinationDepositListStateEvent.SingleDelete(deposit))
    }

    /**
     * True only while a delete is loading; every other state gives false.
     */
    val showDeleteProgress = getViewState().map { state ->
        state is DestinationDepositListViewState.DestinationDepositDeleteLoading
    }

    /**
     * Example: with 5 visible items, 2 selected gives the delete title + " 2 " + the item string,
     * 5 selected gives the delete-all title, and none gives null. An empty list never gives the
     * delete-all title.
     */
    val deleteButtonText = combine(_filteredDepositList, selectedItemCount) { list, count ->
        if (count == list.size && list.isNotEmpty()) application.getString(R.string.destination_notebook_delete_all_title)
        else if (count >= 1) {
            application.getString(R.string.destination_notebook_delete_title) + " $count " + application.getString(R.string.item)
        } else null
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    companion object {
        private const val REFRESH_LIST_KEY = "REFRESH_LIST_KEY"
    }

    override fun handleNewData(data: DestinationDepositListViewState) {
        // The view state is stored before the lists change, so contentState and showDeleteProgress
        // see the new state.
        setViewState(data)
        when (data) {
            is DestinationDepositListViewState.DestinationDepositListSuccess -> {
                // A null list keeps the previous items, but the filtered list and the selection
                // are still reset below.
                data.depositList?.let { list ->
                    _depositList.value = list.map { DestinationDepositUiModel(it, false) }
                }
                _filteredDepositList.value = _depositList.value
                _selectionStateMap.value = _depositList.value.associate { it.deposit.id to false }

                // to update filtered list when search is not clear after new data
                if (searchValue.value.text.isNotEmpty()) {
                    val sanitizedText = PersianUtil.replaceForbidenCharacters(searchValue.value.text)
                    // Without this the filtered list would show every item even though the search
                    // box still holds text.
                    filterDepositList(sanitizedText)
                }
            }
            is DestinationDepositListViewState.DestinationDepositDeleteSuccess -> {
                // After a delete, the screen leaves delete mode, clears the selection and
                // refetches, which in turn resets the lists.
                onScreenModeChanged(false)
                unselectAllItems()
                setStateEvent(DestinationDepositListStateEvent.FetchDestinationDeposits)
            }
            is DestinationDepositListViewState.DestinationDepositListEmpty -> {
                // The selection map is left as it was. The next success or select-all call
                // rebuilds it.
                _depositList.value = emptyList()
                _filteredDepositList.value = emptyList()
            }
            else -> {}
        }
    }

    override fun setStateEvent(stateEvent: DestinationDepositListStateEvent) {
        // Each event goes to its own interactor, and the flow it returns is handed to launchJob
        // for the matching event.
        val job: Flow<DataState<DestinationDepositListViewState>> = when (stateEvent) {
            is DestinationDepositListStateEvent.FetchDestinationDeposits -> {
                fetchDepositInteractor.invoke(stateEvent)
            }

            is DestinationDepositListStateEvent.MultipleDelete -> {
                multipleDeleteInteractor.invoke(stateEvent)
            }

            is DestinationDepositListStateEvent.SingleDelete -> {
                singleDeleteInteractor.invoke(stateEvent)
            }

            is DestinationDepositListStateEvent.UpdateOrder -> {
                updateOrderInteractor.invoke(stateEvent)
            }
        }
        launchJob(stateEvent, job)
    }

    override fun initNewViewState(): DestinationDepositListViewState {
        // Loading is the starting state, so contentState first reports Loading.
        return DestinationDepositListViewState.DestinationDepositListLoading
    }

    fun copyDestinationDepositToClipboard(deposit: DestinationDepositDomainEntity) {
        // Copies the deposit number, shown with the copy message.
        Util.copyToClipboard(
            deposit.depositNumber,
            application.getString(R.string.notebook_dest_deposit_copy_message)
        )
    }

    /**
     * Remembers the callback this view model put in the shared static slot. That way onCleared
     * clears the slot only if it still holds this callback and not one set by another screen.
     */
    private var lastFingerPrintServiceCallback: IFingerPrintServiceCallback? = null

    override fun onCleared() {
        if (IFingerPrintServiceCallback.iFingerPrintServiceCallback === lastFingerPrintServiceCallback) {
            IFingerPrintServiceCallback.iFingerPrintServiceCallback = null
        }
        lastFingerPrintServiceCallback = null
        super.onCleared()
    }

    /**
     * The callback is placed in the shared static slot before the check. When activation is
     * required, navigation waits for onSuccess and a failure does nothing. Otherwise navigation
     * happens at once.
     */
    fun onDepositItemClick(deposit: DestinationDepositDomainEntity) {
        val fingerPrintServiceCallback = object : IFingerPrintServiceCallback() {
            override fun onSuccess(response: String?) {
                triggerNavigateToTransfer(deposit)
            }

            override fun onFailed(response: String?) {}
        }

        IFingerPrintServiceCallback.iFingerPrintServiceCallback = fingerPrintServiceCallback
        lastFingerPrintServiceCallback = fingerPrintServiceCallback

        if (FingerprintHelperWithoutReferencing.showLoginForUsingService(
                FingerSettingEnum.TransferDeposit
            )
        ) {
            FingerprintHelper.showServiceActivationActivity(
                application,
                FingerSettingEnum.TransferDeposit,
                fingerPrintServiceCallback
            )
        } else {
            triggerNavigateToTransfer(deposit)
        }
    }

}
