/*
 * Backs the saved destination IBAN list screen: it fetches entries, filters them by a search
 * query, tracks multi-selection, reorders by drag, deletes entries and routes item clicks to a
 * transfer. setStateEvent turns each event into an interactor flow and passes it to launchJob.
 * Each resulting view state reaches handleNewData, which on success rebuilds the full list and
 * restarts the search collector that writes the visible filtered list. Selection lives in a map
 * keyed by IBAN id and is copied onto every filtered entry, so it survives filtering and
 * reordering. The selected count, all-selected flag and delete button text are all derived from
 * the filtered list.
 */
package mobile.banking.presentation.notebook.destiban.list

import android.app.Application
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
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
import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity
import mobile.banking.domain.notebook.destinationiban.interactors.common.state.DestinationIbanListStateEvent
import mobile.banking.domain.notebook.destinationiban.interactors.common.state.DestinationIbanListViewState
import mobile.banking.domain.notebook.destinationiban.interactors.common.state.DestinationIbanListViewState.DestinationIbanDeleteSuccess
import mobile.banking.domain.notebook.destinationiban.interactors.common.state.DestinationIbanListViewState.DestinationIbanListEmpty
import mobile.banking.domain.notebook.destinationiban.interactors.common.state.DestinationIbanListViewState.DestinationIbanListError
import mobile.banking.domain.notebook.destinationiban.interactors.common.state.DestinationIbanListViewState.DestinationIbanListLoading
import mobile.banking.domain.notebook.destinationiban.interactors.common.state.DestinationIbanListViewState.DestinationIbanListSuccess
import mobile.banking.domain.notebook.destinationiban.interactors.delete.multiple.DestinationIbanMultipleDeleteInteractor
import mobile.banking.domain.notebook.destinationiban.interactors.delete.single.DestinationIbanSingleDeleteInteractor
import mobile.banking.domain.notebook.destinationiban.interactors.order.DestinationIbanUpdateOrderInteractor
import mobile.banking.domain.notebook.destinationiban.interactors.select.DestinationIbanFetchInteractor
import mobile.banking.domain.state.DataState
import mobile.banking.finger.FingerSettingEnum
import mobile.banking.finger.FingerprintHelper
import mobile.banking.finger.FingerprintHelperWithoutReferencing
import mobile.banking.interfaces.IFingerPrintServiceCallback
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.presentation.notebook.uimodel.DestinationIbanUiModel
import mobile.banking.util.Log
import mobile.banking.util.PersianUtil
import mobile.banking.util.Util
import mobile.module.compose.components.ContentState

@HiltViewModel
class DestIbanListViewModel @Inject constructor(
    private val application: Application,
    private val destinationIbanFetchInteractor: DestinationIbanFetchInteractor,
    private val destinationIbanSingleDeleteInteractor: DestinationIbanSingleDeleteInteractor,
    private val destinationIbanMultipleDeleteInteractor: DestinationIbanMultipleDeleteInteractor,
    private val destinationIbanUpdateOrderInteractor: DestinationIbanUpdateOrderInteractor,
    val savedStateHandle: SavedStateHandle,
) : BaseViewModel<DestinationIbanListViewState, DestinationIbanListStateEvent>(application) {

    /**
     * Full, unfiltered list of the last fetch; filtering, select-all and delete all read from it.
     */
    private val _ibanList = MutableStateFlow<List<DestinationIbanUiModel>>(listOf())
    /**
     * Visible list; each entry is a copy whose isSelected comes from the selection map.
     */
    private val _filteredIbanList = MutableStateFlow(_ibanList.value)
    val filteredIbanList: StateFlow<List<DestinationIbanUiModel>> = _filteredIbanList
    /**
     * Authoritative selection keyed by IBAN id, so entries hidden by a search keep their
     * selection.
     */
    private val _selectionStateMap = MutableStateFlow<Map<Long, Boolean>>(emptyMap())
    private val _searchValue = MutableStateFlow(TextFieldValue(""))
    val searchValue: StateFlow<TextFieldValue> = _searchValue.asStateFlow()
    private val _selectionMode = MutableStateFlow(false)
    val selectionMode: StateFlow<Boolean> = _selectionMode.asStateFlow()
    /**
     * Set in the search collector, true only while the query text is empty.
     */
    private val _isDraggable = MutableStateFlow(true)
    val isDraggable: StateFlow<Boolean> = _isDraggable.asStateFlow()
    /**
     * Holds the entry to open until resetNavigateToTransfer sets it back to null; a StateFlow does
     * not re-emit an equal value, so without the reset a second click on the same entry would not
     * emit again.
     */
    private val _navigateToTransferEvent = MutableStateFlow<DestinationIbanDomainEntity?>(null)
    val navigateToTransferEvent: StateFlow<DestinationIbanDomainEntity?> = _navigateToTransferEvent
    /**
     * Search collector started by observeSearchValue; it is replaced on every new list so that
     * only one collector writes the filtered list.
     */
    private var searchJob: Job? = null

    init {
        setStateEvent(DestinationIbanListStateEvent.FetchDestinationIbans)
        // Refetches the list when another screen raises the refresh flag, then clears it
        viewModelScope.launch {
            // Defaults to false when the key has never been set.
            savedStateHandle.getStateFlow("REFRESH_LIST_KEY", false)
                .collect { isSuccess ->
                    Log.d("REFRESH_LIST_KEY", isSuccess.toString())
                    if (isSuccess) {
                        setStateEvent(DestinationIbanListStateEvent.FetchDestinationIbans)
                        // A StateFlow emits only on change, so a flag left true would keep a later
                        // true from triggering another fetch.
                        savedStateHandle["REFRESH_LIST_KEY"] = false
                    }
                }
        }
    }

    /**
     * Delete success, list success and any other state all map to Success.
     */
    val contentState = getViewState()
        .map { viewState ->
            when (viewState) {
                DestinationIbanListLoading -> ContentState.Loading
                DestinationIbanListEmpty -> ContentState.Empty
                DestinationIbanListError -> ContentState.Error
                else -> ContentState.Success
            }
        }
        .catch { exception ->
            Log.e(
                "observeContentStateException",
                exception.message
            )
            // After catch emits Error the flow completes, so later view states no longer reach
            // contentState.
            emit(ContentState.Error)
        }

    /**
     * Counts only visible entries, so selected entries hidden by the search are not counted.
     */
    val selectedItemCount = _filteredIbanList.map { list ->
        list.count { it.isSelected }
    }

    /**
     * Reads the filtered size at mapping time: 3 selected of 3 gives true, 0 of 0 gives false.
     */
    val areAllItemsSelected = selectedItemCount.map { selected ->
        selected == _filteredIbanList.value.size && selected > 0
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    /**
     * With 5 visible entries, 5 selected gives the delete-all title, 0 gives null (no button
     * text), and 2 gives the delete title, then 2, then the item word.
     */
    val deleteButtonText = combine(
        _filteredIbanList,
        selectedItemCount
    ) { ibans, selected ->
        when {
            // The emptiness check stops an empty list (0 == 0) from showing delete-all; that case
            // falls through to null.
            selected == ibans.size && ibans.isNotEmpty() -> application.getString(R.string.destination_notebook_delete_all_title)
            selected < 1 -> null
            else -> "${application.getString(R.string.destination_notebook_delete_title)} $selected ${application.getString(R.string.item)}"
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private fun triggerNavigateToTransfer(iban: DestinationIbanDomainEntity) {
        _navigateToTransferEvent.value = iban
    }

    fun resetNavigateToTransfer() {
        _navigateToTransferEvent.value = null
    }

    /**
     * Wraps the new entries as UI models, clears every selection, then collects the query. A
     * StateFlow hands over its current value at once, so the filtered list is built straight away.
     */
    private fun observeSearchValue(ibanList: List<DestinationIbanDomainEntity>) {
        // Stops the previous collector so two lists are never filtered at the same time.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            _ibanList.value = ibanList.map { DestinationIbanUiModel(it) }
            _selectionStateMap.value = _ibanList.value.associate { it.iban.id to false }
            // This collect never completes, so the job runs until it is cancelled or the scope
            // ends.
            searchValue.collect {
                _isDraggable.value = it.text.isEmpty()
                filterIbanList(PersianUtil.replaceForbidenCharacters(it.text))
            }
        }
    }

    /**
     * Rebuilds the visible list from the full list and discards any drag order that has not been
     * saved.
     */
    private fun filterIbanList(query: String) {
        val list = _ibanList.value

        // An empty query shows every entry in fetched order, with selection reapplied.
        if (query.isEmpty()) {
            _filteredIbanList.value = list.map {
                it.copy(isSelected = _selectionStateMap.value[it.iban.id] ?: false)
            }
            return
        }

        val normalizedQuery = PersianUtil.replaceForbidenCharacters(query)

        // A null field never matches; the match is a case-insensitive substring test.
        fun String?.containsNormalized(query: String): Boolean {
            if (this == null) return false
            return contains(query, ignoreCase = true)
        }

        // An entry matches when its name, its number or its bank name contains the query.
        _filteredIbanList.value = list
            .filter { dest ->
                dest.iban.ibanName.containsNormalized(normalizedQuery) ||
                        dest.iban.ibanNumber.containsNormalized(normalizedQuery) ||
                        dest.iban.bankModel.name.containsNormalized(normalizedQuery)
            }
            .map {
                it.copy(isSelected = _selectionStateMap.value[it.iban.id] ?: false)
            }
    }

    fun onScreenModeChanged(isDeleteMode: Boolean) {
        _selectionMode.value = isDeleteMode
    }

    fun onSearchValueChanged(value: TextFieldValue) {
        _searchValue.value = value
    }

    /**
     * Unlike onScreenModeChanged, this also selects every entry when true and clears all
     * selections when false.
     */
    fun onSelectionModeChanged(isSelected: Boolean) {
        _selectionMode.value = isSelected
        if (isSelected) selectAllItems() else unselectAllItems()
    }

    /**
     * Changes only the local order during a drag. For [A,B,C], onMove(0,2) removes A first, giving
     * [B,C], then inserts it at 2, giving [B,C,A].
     */
    fun onMove(fromIndex: Int, toIndex: Int) {
        Log.d("onMove", "from:$fromIndex to:$toIndex")
        _filteredIbanList.value = _filteredIbanList.value.toMutableList().apply {
            add(toIndex, removeAt(fromIndex))
        }
    }

    fun onDragEnd(fromIndex: Int, toIndex: Int) {
        // Start and end at the same index means nothing moved, so no update is sent.
        if (fromIndex == toIndex) return
        Log.d("onDragEnd", "from:$fromIndex to:$toIndex")
        // After the onMove calls, toIndex holds the dragged entry; both indices are positions in
        // the visible list.
        setStateEvent(
            DestinationIbanListStateEvent.UpdateOrder(
                _filteredIbanList.value[toIndex].iban,
                toIndex,
                fromIndex
            )
        )
    }

    fun toggleIbanSelection(itemId: Long) {
        // An id missing from the map counts as unselected, so the first toggle selects it.
        val isSelected = _selectionStateMap.value[itemId] ?: false
        // Assigns a new map rather than changing the old one, so the StateFlow sees a different
        // value and emits.
        _selectionStateMap.value = _selectionStateMap.value.toMutableMap().apply {
            put(itemId, !isSelected)
        }
        updateFilteredListWithSelectionState()
    }

    /**
     * Keeps the current visible order, including any drag order, and updates only the flags.
     */
    private fun updateFilteredListWithSelectionState() {
        _filteredIbanList.value = _filteredIbanList.value.map { dest ->
            dest.copy(isSelected = _selectionStateMap.value[dest.iban.id] ?: false)
        }
    }

    private fun selectAllItems() {
        // Built from the full list, so it also selects entries hidden by the search.
        _selectionStateMap.value = _ibanList.value.associate { it.iban.id to true }
        updateFilteredListWithSelectionState()
    }

    fun unselectAllItems() {
        _selectionStateMap.value = _ibanList.value.associate { it.iban.id to false }
        updateFilteredListWithSelectionState()
    }

    fun fireDeleteIbansEvent() {
        // Built from the full list and the map, so selected entries that the search currently
        // hides are deleted too.
        val selectedIds = _selectionStateMap.value.filter { it.value }.keys
        val selectedDestinations =
            _ibanList.value.filter { selectedIds.contains(it.iban.id) }.map { it.iban }
        setStateEvent(DestinationIbanListStateEvent.MultipleDelete(selectedDestinations))
    }

    override fun handleNewData(data: DestinationIbanListViewState) {
        when (data) {
            is DestinationIbanListSuccess -> {
                // Restarting the collector also clears every selection.
                observeSearchValue(data.ibanList)
                // Applies the current query directly as well as through the collector.
                if (searchValue.value.text.isNotEmpty()) filterIbanList(
                    PersianUtil.replaceForbidenCharacters(
                        searchValue.value.text
                    )
                )
            }

            is DestinationIbanListEmpty -> {
                _ibanList.value = listOf()
                _filteredIbanList.value = listOf()
            }

            else -> Unit
        }
        // Runs after the list updates above and before the follow-up work for a delete.
        setViewState(data)

        // After a delete succeeds: leave delete mode, clear selection and fetch the list again.
        if (data is DestinationIbanDeleteSuccess) {
            onScreenModeChanged(false)
            unselectAllItems()
            setStateEvent(DestinationIbanListStateEvent.FetchDestinationIbans)
        }
    }

    override fun setStateEvent(stateEvent: DestinationIbanListStateEvent) {
        // The when has no else branch, so a new event type will not compile until it gets an
        // interactor here.
        val job: Flow<DataState<DestinationIbanListViewState>> = when (stateEvent) {
            is DestinationIbanListStateEvent.FetchDestinationIbans ->
                destinationIbanFetchInteractor.invoke(stateEvent)

            is DestinationIbanListStateEvent.SingleDelete ->
                destinationIbanSingleDeleteInteractor.invoke(stateEvent)

            is DestinationIbanListStateEvent.MultipleDelete ->
                destinationIbanMultipleDeleteInteractor.invoke(stateEvent)

            is DestinationIbanListStateEvent.UpdateOrder ->
                destinationIbanUpdateOrderInteractor.invoke(stateEvent)

        }
        launchJob(stateEvent, job)
    }

    override fun initNewViewState(): DestinationIbanListViewState {
        return DestinationIbanListLoading
    }

    fun copyDestinationIbanToClipboard(iban: DestinationIbanDomainEntity) {
        // The copied text is "IR" followed by the stored number.
        Util.copyToClipboard(
            "IR" + iban.ibanNumber,
            application.getString(R.string.notebook_dest_iban_copy_message)
        )
    }

    /**
     * The callback this ViewModel last put in the shared static slot.
     */
    private var lastFingerPrintCallback: IFingerPrintServiceCallback? = null

    override fun onCleared() {
        // Clears the shared slot only if it still holds this ViewModel's callback, so a callback
        // set later elsewhere stays in place; the callback captures this ViewModel and the entry.
        if (IFingerPrintServiceCallback.iFingerPrintServiceCallback === lastFingerPrintCallback) {
            IFingerPrintServiceCallback.iFingerPrintServiceCallback = null
        }
        lastFingerPrintCallback = null
        super.onCleared()
    }

    fun onIbanItemClick(iban: DestinationIbanDomainEntity) {
        // Success opens the transfer; failure does nothing.
        val fingerPrintCallback = object : IFingerPrintServiceCallback() {
            override fun onSuccess(response: String) {
                triggerNavigateToTransfer(iban)
            }

            override fun onFailed(response: String) {}
        }

        // Registered globally and remembered before any prompt, so onCleared can remove it.
        IFingerPrintServiceCallback.iFingerPrintServiceCallback = fingerPrintCallback
        lastFingerPrintCallback = fingerPrintCallback
        // When the helper reports that a login is required for TransferSheba, navigation waits for
        // the fingerprint flow; otherwise it happens at once.
        if (FingerprintHelperWithoutReferencing.showLoginForUsingService(FingerSettingEnum.TransferSheba)) {
            FingerprintHelper.showServiceActivationActivity(
                application,
                FingerSettingEnum.TransferSheba,
                fingerPrintCallback
            )
        } else {
            triggerNavigateToTransfer(iban)
        }
    }

}
