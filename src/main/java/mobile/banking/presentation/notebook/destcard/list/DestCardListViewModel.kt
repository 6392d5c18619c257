/*
 * Backs the destination card notebook list screen: it loads cards, filters them by search text,
 * supports drag reordering and single or multiple selection for deletion, and gates navigation to
 * a transfer behind a fingerprint check. setStateEvent picks the interactor flow for each event
 * and passes it to launchJob, and handleNewData takes each resulting view state and rebuilds the
 * lists. _cardList holds every loaded card, and _filteredCardList is what the screen shows.
 * Selection lives separately in _selectionStateMap, keyed by card id, and is copied onto filtered
 * items each time that list is rebuilt, so a selection survives filtering and refetching only
 * through that map.
 */
package mobile.banking.presentation.notebook.destcard.list

import android.annotation.SuppressLint
import android.app.Application
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import mob.banking.android.R
import mobile.banking.data.notebook.destinationcard.model.DestinationCardDomainEntity
import mobile.banking.domain.notebook.destinationcard.interactors.common.state.DestinationCardListStateEvent
import mobile.banking.domain.notebook.destinationcard.interactors.common.state.DestinationCardListViewState
import mobile.banking.domain.notebook.destinationcard.interactors.delete.multiple.DestinationCardMultipleDeleteInteractor
import mobile.banking.domain.notebook.destinationcard.interactors.delete.single.DestinationCardSingleDeleteInteractor
import mobile.banking.domain.notebook.destinationcard.interactors.order.DestinationCardUpdateOrderInteractor
import mobile.banking.domain.notebook.destinationcard.interactors.select.DestinationCardFetchInteractor
import mobile.banking.domain.state.DataState
import mobile.banking.domain.state.MessageType
import mobile.banking.domain.state.Response
import mobile.banking.domain.state.UIComponentType
import mobile.banking.finger.FingerSettingEnum
import mobile.banking.finger.FingerprintHelper
import mobile.banking.finger.FingerprintHelperWithoutReferencing
import mobile.banking.interfaces.IFingerPrintServiceCallback
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.presentation.notebook.uimodel.DestinationCardUiModel
import mobile.banking.util.Log
import mobile.banking.util.PersianUtil
import mobile.banking.util.Util
import mobile.module.compose.components.ContentState

/**
 * Properties declared below the init block are initialised after it runs, so init must only touch
 * the flows declared above it.
 */
@HiltViewModel
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class DestCardListViewModel @Inject constructor(
    private val application: Application,
    private val fetchCardsInteractor: DestinationCardFetchInteractor,
    private val updateOrderInteractor: DestinationCardUpdateOrderInteractor,
    private val singleDeleteInteractor: DestinationCardSingleDeleteInteractor,
    private val multipleDeleteInteractor: DestinationCardMultipleDeleteInteractor,
    val savedStateHandle: SavedStateHandle
) :
    BaseViewModel<DestinationCardListViewState, DestinationCardListStateEvent>(application) {

    /**
     * Every card from the last successful fetch, each wrapped unselected; filtering, select-all
     * and deletion read from this list.
     */
    private val _cardList = MutableStateFlow<List<DestinationCardUiModel>>(emptyList())
    val cardList: StateFlow<List<DestinationCardUiModel>> = _cardList

    /**
     * Starts as the empty list because _cardList is still empty at construction; drag moves
     * reorder this list only.
     */
    private val _filteredCardList = MutableStateFlow(_cardList.value)
    val filteredCardList: StateFlow<List<DestinationCardUiModel>> = _filteredCardList

    /**
     * A missing id counts as unselected everywhere it is read.
     */
    private val _selectionStateMap = MutableStateFlow<Map<Long, Boolean>>(emptyMap())

    private val _searchValue = MutableStateFlow(TextFieldValue())
    val searchValue = _searchValue.asStateFlow()

    private val _screenMode = MutableStateFlow(false)
    val screenMode = _screenMode.asStateFlow()

    /**
     * True only while the search text is empty; observeSearchValue keeps it updated.
     */
    private val _isDraggable = MutableStateFlow(true)
    val isDraggable = _isDraggable.asStateFlow()

    private val _selectionMode = MutableStateFlow(false)
    /**
     * Holds the card to open until resetNavigateToTransfer clears it; StateFlow skips equal
     * values, so the same card can only trigger navigation again after a reset.
     */
    private val _navigateToTransferEvent = MutableStateFlow<DestinationCardDomainEntity?>(null)
    val navigateToTransferEvent: StateFlow<DestinationCardDomainEntity?> = _navigateToTransferEvent

    init {
        setStateEvent(DestinationCardListStateEvent.FetchDestinationCards)
        viewModelScope.launch {
            // Another screen can set this saved-state key to true to request a reload; it is put
            // back to false afterwards because a StateFlow ignores a repeated true, so without the
            // reset a later request would never be seen.
            savedStateHandle.getStateFlow(
                "REFRESH_LIST_KEY",
                false
            ).collect {
                Log.d("REFRESH_LIST_KEY", it.toString())
                if (it) {
                    setStateEvent(DestinationCardListStateEvent.FetchDestinationCards)
                    savedStateHandle["REFRESH_LIST_KEY"] = false
                }
            }
        }
        observeSearchValue()
    }

    /**
     * combine over a single flow acts as a map here. The emitted value is ignored and the current
     * view state is read instead. Loading, Empty and Error map to their content states, and every
     * other state, including the delete states, counts as Success. An exception is turned into
     * Error, which also ends the flow.
     */
    val contentState: Flow<ContentState> = combine(viewState) { _ ->
            when (getCurrentViewStateOrNew()) {
                DestinationCardListViewState.DestinationCardListLoading -> ContentState.Loading
                DestinationCardListViewState.DestinationCardListEmpty -> ContentState.Empty
                DestinationCardListViewState.DestinationCardListError -> ContentState.Error
                else -> ContentState.Success
            }
        }.catch {
            Log.e("observeContentStateException", it.message)
            emit(ContentState.Error)
        }

    private fun triggerNavigateToTransfer(card: DestinationCardDomainEntity) {
        viewModelScope.launch { _navigateToTransferEvent.emit(card) }
    }

    fun resetNavigateToTransfer() {
        _navigateToTransferEvent.value = null
    }

    /**
     * The initial empty TextFieldValue is collected too, so the filtered list is set up once at
     * start.
     */
    private fun observeSearchValue() {
        viewModelScope.launch {
            searchValue
                .collect { query ->
                    _isDraggable.value = query.text.isEmpty()
                    filterCardList(PersianUtil.replaceForbidenCharacters(query.text))
                }
        }
    }

    /**
     * Matching is a case-insensitive substring test on card name, card number or bank name, and a
     * null field never matches. For example, the query "12" keeps a card whose number contains
     * "12". An empty query restores the full list, which drops any drag order held only in the
     * filtered list. Every result takes its isSelected flag from the selection map.
     */
    private fun filterCardList(query: String) {
        _filteredCardList.value =
            if (query.isEmpty()) {
                _cardList.value
            } else {
                _cardList.value.filter { item ->
                    item.card.cardName?.contains(
                        PersianUtil.replaceForbidenCharacters(query),
                        true
                    ) == true
                            || item.card.cardNumber?.contains(
                        PersianUtil.replaceForbidenCharacters(query),
                        true
                    ) == true
                            || item.card.bankBinModel.name?.contains(
                        PersianUtil.replaceForbidenCharacters(query),
                        true
                    ) == true
                }
            }.map { item ->
                // Update selection state for the filtered items
                item.copy(isSelected = _selectionStateMap.value[item.card.id] ?: false)
            }
    }

    fun onScreenModeChanged(isDeleteMode: Boolean) {
        _screenMode.value = isDeleteMode
    }

    fun onSearchValueChanged(value: TextFieldValue) {
        _searchValue.value = value
    }

    /**
     * Select-all and unselect-all build the map from the full card list, so cards hidden by the
     * search are affected as well.
     */
    fun onSelectionModeChanged(isSelected: Boolean) {
        _selectionMode.value = isSelected
        if (isSelected) {
            selectAllItems()
        } else {
            unselectAllItems()
        }
    }

    /**
     * removeAt runs first as the argument to add, so for [A,B,C], onMove(0,2) gives [B,C] and then
     * [B,C,A]. toIndex must be valid for the shortened list.
     */
    fun onMove(fromIndex: Int, toIndex: Int) {
        _filteredCardList.value = _filteredCardList.value.toMutableList().apply {
            add(toIndex, removeAt(fromIndex))
        }
    }

    /**
     * Reads toIndex after the moves have been applied, so it sends the card that was dragged, with
     * its new and old positions. A drop at the starting index sends no update.
     */
    fun onDragEnd(fromIndex: Int, toIndex: Int) {
        if (fromIndex != toIndex) {
            Log.d("onDragEnd", "card item drag from $fromIndex to $toIndex")
            setStateEvent(
                DestinationCardListStateEvent.UpdateOrder(
                    _filteredCardList.value[toIndex].card,
                    toIndex,
                    fromIndex,
                )
            )
        }
    }

    /**
     * An id not yet in the map becomes selected; otherwise its flag flips. A new map is assigned
     * so the StateFlow sees a changed value.
     */
    fun toggleCardSelection(itemId: Long) {
        val newSelectionState =
            _selectionStateMap.value[itemId]?.not() ?: true // Default to selected
        _selectionStateMap.value = _selectionStateMap.value.toMutableMap().apply {
            put(itemId, newSelectionState)
        }
        updateFilteredListWithSelectionState()
    }

    /**
     * Keeps the current order and search result and only refreshes the isSelected flags.
     */
    private fun updateFilteredListWithSelectionState() {
        _filteredCardList.value = _filteredCardList.value.map { item ->
            item.copy(isSelected = _selectionStateMap.value[item.card.id] ?: false)
        }
    }

    private fun selectAllItems() {
        _selectionStateMap.value = _cardList.value.associate { it.card.id to true }
        updateFilteredListWithSelectionState()
    }

    fun unselectAllItems() {
        _selectionStateMap.value = _cardList.value.associate { it.card.id to false }
        updateFilteredListWithSelectionState()
    }

    /**
     * Selected ids come from the map, so cards hidden by the search are included. Source cards are
     * left out, and the resulting list may be empty.
     */
    fun fireDeleteCardsEvent() {
        val selectedIds = _selectionStateMap.value.filter { it.value }.keys
        val selectedItems = cardList.value.filter { selectedIds.contains(it.card.id) }
        val filteredSelectedItems = selectedItems.filter { !it.card.isSourceCard }.map { it.card }
        setStateEvent(
            DestinationCardListStateEvent.MultipleDelete(
                cards = filteredSelectedItems
            )
        )
    }

    fun fireDeleteCardEvent(card: DestinationCardDomainEntity) {
        setStateEvent(
            DestinationCardListStateEvent.SingleDelete(
                card = card
            )
        )
    }

    /**
     * Uses the "all" title and message when areAllItemsSelected is true, otherwise builds "first
     * text, count, card word, last text". The count comes from selectedItemCount. When any
     * selected card is a source card, its warning is added after a newline; otherwise an empty
     * string follows the newline.
     */
    fun getDeleteDialogTitleAndMessage(): Pair<String, String> {
        val selectedIds = _selectionStateMap.value.filter { it.value }.keys
        val selectedItems = cardList.value.filter { selectedIds.contains(it.card.id) }.map { it.card }

        val sourceCardErrorMessage: String =
                if (selectedItems.any { it.isSourceCard })
                    application.getString(R.string.notebook_delete_source_card_warning_message)
                else ""

        val title = if (areAllItemsSelected.value)
                        application.getString(R.string.destination_notebook_destcard_delete_alert_all_title)
                    else application.getString(R.string.destination_notebook_destcard_delete_alert_selection_title)

        val message = if (areAllItemsSelected.value)
                          application.getString(R.string.destination_notebook_destcard_delete_alert) +
                          "\n" + sourceCardErrorMessage
                      else application.getString(R.string.destination_notebook_delete_selection_alert_first) +
                           " " + selectedItemCount.value + " " + application.getString(R.string.destination_notebook_card) +
                           " " + application.getString(R.string.destination_notebook_delete_selection_alert_last) +
                           "\n" + sourceCardErrorMessage

        return Pair(title, message)
    }

    /**
     * Counts the selected items in the visible list. Eager sharing keeps .value current for
     * getDeleteDialogTitleAndMessage without any collector.
     */
    private val selectedItemCount = _filteredCardList.map { list -> list.count { it.isSelected } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * selectedCount > 0 stops an empty list from counting as fully selected.
     */
    val areAllItemsSelected = combine(
        _filteredCardList,
        selectedItemCount
    ) { items, selectedCount ->
        selectedCount == items.size && selectedCount > 0
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * With 5 visible items: 5 selected gives the delete-all title, 2 selected gives the delete
     * title plus " 2 " plus the item word, and 0 gives null.
     */
    val deleteButtonText = combine(
        _filteredCardList,
        selectedItemCount
    ) { items, selectedCount ->
        when {
            selectedCount == items.size && items.isNotEmpty() -> application.getString(
                R.string.destination_notebook_delete_all_title
            )

            selectedCount >= 1 -> application.getString(R.string.destination_notebook_delete_title) + " " + selectedCount + " " + application.getString(
                R.string.item
            )
            else -> null
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val showDeleteProgress = viewState.map { viewState ->
        viewState is DestinationCardListViewState.DestinationCardDeleteLoading
    }

    /**
     * setViewState runs first so contentState reflects the new state. On success the lists are
     * rebuilt all unselected, the selection map is reset, and any current search is applied again;
     * a null cardList leaves every list unchanged. After a delete, the screen leaves delete mode,
     * clears selection and fetches again.
     */
    override fun handleNewData(data: DestinationCardListViewState) {
        setViewState(data)
        when (data) {
            is DestinationCardListViewState.DestinationCardListEmpty -> {
                _cardList.value = emptyList()
                _filteredCardList.value = emptyList()
            }
            is DestinationCardListViewState.DestinationCardListSuccess -> {
                data.cardList?.let {
                    _cardList.value = it.map { card ->
                        DestinationCardUiModel(card, false)
                    }

                    _filteredCardList.value = _cardList.value

                    _selectionStateMap.value = _cardList.value.associate { it.card.id to false }

                    if (searchValue.value.text.isNotEmpty()) {
                        filterCardList(
                            PersianUtil.replaceForbidenCharacters(
                                searchValue.value.text
                            )
                        )
                    }
                }
            }
            is DestinationCardListViewState.DestinationCardDeleteSuccess -> {
                onScreenModeChanged(false)
                unselectAllItems()
                setStateEvent(DestinationCardListStateEvent.FetchDestinationCards)
            }
            else -> {
                // no op
            }
        }
    }

    /**
     * The when has no else branch, so every new event type needs its own branch here.
     */
    override fun setStateEvent(stateEvent: DestinationCardListStateEvent) {
        val job: Flow<DataState<DestinationCardListViewState>> = when (stateEvent) {
            is DestinationCardListStateEvent.FetchDestinationCards ->
                fetchCardsInteractor(stateEvent)
            is DestinationCardListStateEvent.UpdateOrder ->
                updateOrderInteractor(stateEvent)
            is DestinationCardListStateEvent.SingleDelete ->
                singleDeleteInteractor(stateEvent)
            is DestinationCardListStateEvent.MultipleDelete ->
                multipleDeleteInteractor(stateEvent)
        }
        launchJob(stateEvent, job)
    }

    /**
     * The state before any data arrives; contentState shows it as Loading.
     */
    override fun initNewViewState(): DestinationCardListViewState {
        return DestinationCardListViewState.DestinationCardListLoading
    }

    fun copyDestinationCardToClipboard(card: DestinationCardDomainEntity) {
        Util.copyToClipboard(
            card.cardNumber,
            application.getString(R.string.notebook_dest_card_copy_message)
        )
    }

    /**
     * The callback this ViewModel last put into the static IFingerPrintServiceCallback slot.
     */
    private var lastProviderCallback: IFingerPrintServiceCallback? = null

    /**
     * Clears the static slot only if it still holds this ViewModel's callback, so a callback set
     * by another screen is kept. Dropping the reference stops the captured card from outliving the
     * ViewModel.
     */
    override fun onCleared() {
        if (IFingerPrintServiceCallback.iFingerPrintServiceCallback === lastProviderCallback) {
            IFingerPrintServiceCallback.iFingerPrintServiceCallback = null
        }
        lastProviderCallback = null
        super.onCleared()
    }

    /**
     * Each click replaces the static callback. If fingerprint login is required for card transfer,
     * the activation activity opens and only onSuccess navigates, while onFailed does nothing.
     * Otherwise navigation happens at once.
     */
    fun onCardItemClick(card: DestinationCardDomainEntity) {
        val providerCallback = @SuppressLint("MissingPermission")
        object : IFingerPrintServiceCallback() {
            override fun onSuccess(response: String?) {
                triggerNavigateToTransfer(card)
            }

            override fun onFailed(response: String?) {
            }
        }.apply {
            IFingerPrintServiceCallback.iFingerPrintServiceCallback = this
            lastProviderCallback = this
        }
        val isShowWithFingerPrint =
            FingerprintHelperWithoutReferencing.showLoginForUsingService(FingerSettingEnum.TransferCard)
        if (isShowWithFingerPrint)
            FingerprintHelper.showServiceActivationActivity(
                application,
                FingerSettingEnum.TransferCard,
                providerCallback
            )
        else
            triggerNavigateToTransfer(card)
    }

    /**
     * Shows the source-card warning as an error dialog through handleNewStateMessage.
     */
    fun showDeleteSourceCardErrorDialog() {
        handleNewStateMessage(
            Response(
                message = application.getString(R.string.notebook_delete_source_card_warning_message),
                messageType = MessageType.Error,
                uiComponentType = UIComponentType.Dialog
            )
        )
    }
}
