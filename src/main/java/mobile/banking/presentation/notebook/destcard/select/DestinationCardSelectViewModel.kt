/*
 * Drives a screen that lists saved destination cards, filters them and lets the user type a new
 * card number to pick or save one. The user's actions and the init block turn into state events,
 * and setStateEvent maps each event to an interactor's flow. The results come back through
 * handleNewData, which updates the card list and the owner name and may trigger a refetch. Two
 * inputs share the filter: the search box and the four card-number fields. _activeSearchType
 * records which input last filtered the list, so a refreshed list can be filtered again by that
 * same input.
 */
package mobile.banking.presentation.notebook.destcard.select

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
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import mobile.banking.data.card.inquiryname.model.InquiryCardOwnerNameRequestDomainEntity
import mobile.banking.data.notebook.destinationcard.model.DestinationCardDomainEntity
import mobile.banking.domain.notebook.destinationcard.interactors.common.state.SelectDestinationCardStateEvent
import mobile.banking.domain.notebook.destinationcard.interactors.common.state.SelectDestinationCardViewState
import mobile.banking.domain.notebook.destinationcard.interactors.delete.single.SelectDestinationCardSingleDeleteInteractor
import mobile.banking.domain.notebook.destinationcard.interactors.order.SelectDestinationCardUpdateOrderInteractor
import mobile.banking.domain.notebook.destinationcard.interactors.select.SelectDestinationCardFetchInteractor
import mobile.banking.domain.notebook.destinationcard.interactors.upsert.inquiryname.SelectDestinationCardInquiryCardInteractor
import mobile.banking.domain.notebook.destinationcard.interactors.upsert.insert.SelectDestinationCardInsertInteractor
import mobile.banking.domain.state.DataState
import mobile.banking.domain.state.MessageType
import mobile.banking.domain.state.Response
import mobile.banking.domain.state.UIComponentType
import mobile.banking.enums.SearchType
import mobile.banking.presentation.card.source.add.ui.model.BankInfo
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.presentation.notebook.uimodel.DestinationCardUiModel
import mobile.banking.util.BinUtil
import mobile.banking.util.BinUtilExtra
import mobile.banking.util.Log
import mobile.banking.util.PersianUtil
import mobile.banking.util.Util
import mob.banking.android.R
import mobile.module.compose.components.ContentState
import mobile.module.compose.util.getStringValue

@HiltViewModel
class DestinationCardSelectViewModel @Inject constructor(
    private val application: Application,
    private val fetchCardsInteractor: SelectDestinationCardFetchInteractor,
    private val singleDeleteInteractor: SelectDestinationCardSingleDeleteInteractor,
    private val updateOrderInteractor: SelectDestinationCardUpdateOrderInteractor,
    private val insertCardInteractor: SelectDestinationCardInsertInteractor,
    private val inquiryCardOwnerNameInteractor: SelectDestinationCardInquiryCardInteractor,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel<SelectDestinationCardViewState, SelectDestinationCardStateEvent>(application) {

    /**
     * Records which input last filtered the list: SECTION_SEARCH for the search box, DEFAULT for
     * the card-number fields, null when no filter is applied; applySearchOnList reads it after
     * each reload.
     */
    internal val _activeSearchType = MutableStateFlow<SearchType?>(null)

    /**
     * Holds the full list from the last successful fetch; the filter and the duplicate check in
     * checkValidation read it.
     */
    private val _cardList = MutableStateFlow<List<DestinationCardUiModel>>(emptyList())
    val cardList: StateFlow<List<DestinationCardUiModel>> = _cardList

    /**
     * Starts empty, because _cardList is still empty at construction.
     */
    private val _filteredCardList = MutableStateFlow(_cardList.value)
    val filteredCardList: StateFlow<List<DestinationCardUiModel>> = _filteredCardList

    private val _searchValue = MutableStateFlow(TextFieldValue())
    val searchValue: StateFlow<TextFieldValue> = _searchValue.asStateFlow()

    /**
     * Holds four text fields, one per group of the card number; cardNumber joins them into one
     * string.
     */
    private val _cardNumberTextFieldState = MutableStateFlow(List(4) { TextFieldValue("") })
    val cardNumberTextFieldState: StateFlow<List<TextFieldValue>> = _cardNumberTextFieldState

    private val _cardBankInfo = MutableStateFlow(BankInfo())
    val cardBankInfo: StateFlow<BankInfo> = _cardBankInfo

    private val _cardOwnerName = MutableStateFlow<String?>(null)
    val cardOwnerName: StateFlow<String?> = _cardOwnerName

    private val _isEnabledOkButton = MutableStateFlow(false)
    val isEnabledOkButton: StateFlow<Boolean> = _isEnabledOkButton

    /**
     * Set to true only when the search text or the typed card number is empty, so items can be
     * dragged only while the unfiltered list is shown.
     */
    internal val _isDraggable = MutableStateFlow(true)
    val isDraggable = _isDraggable.asStateFlow()

    private val _isSearchMode = MutableStateFlow(false)
    val isSearchMode = _isSearchMode.asStateFlow()

    /**
     * Chooses the route in fireInsertCardEvent: true saves the card through the insert interactor,
     * false returns it without saving it.
     */
    private val _isSaveCardChecked = MutableStateFlow(false)
    val isSaveCardChecked = _isSaveCardChecked.asStateFlow()

    init {
//        fetch the saved destination cards
        setStateEvent(SelectDestinationCardStateEvent.FetchDestinationCards)

//        refetch the list when the refresh flag is set, then reset the flag to false
        viewModelScope.launch {
            // The flag is read from SavedStateHandle, so another screen can ask for a reload by
            // setting this key to true.
            savedStateHandle.getStateFlow(key = "REFRESH_LIST_KEY", initialValue = false)
                .collect { isRefreshList ->
                    Log.d("REFRESH_LIST_KEY", "$isRefreshList")
                    if (isRefreshList) {
                        setStateEvent(SelectDestinationCardStateEvent.FetchDestinationCards)
                        // Resetting the flag stops the same request from causing a second fetch
                        // when the flow emits again or the collector starts again.
                        savedStateHandle["REFRESH_LIST_KEY"] = false
                    }
                }
        }

//        observe search value to filter list with latest character entered
        observeSearchValue()
    }

    private fun observeSearchValue() {
        viewModelScope.launch {
            // A StateFlow emits its current value at once, so the empty initial search runs
            // through here on start, and filterCardList then sets the search type back to null.
            searchValue.collect {
                _isDraggable.value = it.text.isEmpty()
                _activeSearchType.value = SearchType.SECTION_SEARCH
                filterCardList(PersianUtil.replaceForbidenCharacters(it.text))
            }
        }
    }

    fun onSaveCardChanged(isSaveCardChecked: Boolean) {
        _isSaveCardChecked.value = isSaveCardChecked
    }

    fun searchModeEnable() {
        _isSearchMode.value = true
    }

    fun searchModeDisable() {
        _isSearchMode.value = false
    }

    /**
     * An empty query restores the full list and clears the active search type. Otherwise a card
     * matches if its name, card number or bank name contains the query, ignoring case; a null
     * field never matches, because of the == true check.
     */
    internal fun filterCardList(query: String) {
        val originalList = _cardList.value
        if (query.isEmpty()) {
            _filteredCardList.value = originalList
            _activeSearchType.value = null
        } else {
            _filteredCardList.value = originalList.filter {
                val card = it.card
                val searchQuery = PersianUtil.replaceForbidenCharacters(query)
                card.cardName?.contains(
                    searchQuery,
                    ignoreCase = true
                ) == true ||
                        card.cardNumber?.contains(
                            searchQuery,
                            ignoreCase = true
                        ) == true ||
                        card.bankBinModel.name?.contains(
                            searchQuery,
                            ignoreCase = true
                        ) == true
            }
        }
    }

    /**
     * Moves an item only in the filtered list; both indices must lie inside that list. Example:
     * with [A,B,C], moving 0 to 2 removes A to leave [B,C], then inserts it at 2 to give [B,C,A].
     */
    fun onMove(fromIndex: Int, toIndex: Int) {
        val newList = _filteredCardList.value.toMutableList().apply {
            add(toIndex, removeAt(fromIndex))
        }
        _filteredCardList.value = newList
    }

    /**
     * Must run after onMove has reordered the list, because it sends the card that now sits at
     * toIndex. Dropping an item where it started sends no update.
     */
    fun onDrag(fromIndex: Int, toIndex: Int) {
        if (fromIndex != toIndex) {
            Log.d("onDragEnd", "card item drag from $fromIndex to $toIndex")
            setStateEvent(
                SelectDestinationCardStateEvent.UpdateOrder(
                    card = _filteredCardList.value[toIndex].card,
                    toIndex = toIndex,
                    fromIndex = fromIndex
                )
            )
        }
    }

    /**
     * A successful delete comes back through handleNewData, which starts a refetch of the list.
     */
    fun fireDeleteCardEvent(card: DestinationCardDomainEntity) {
        setStateEvent(
            SelectDestinationCardStateEvent.SingleDelete(
                card = card
            )
        )
    }

    fun showDeleteSourceCardErrorDialog() {
        handleNewStateMessage(
            Response(
                application.getString(R.string.notebook_delete_source_card_warning_message),
                UIComponentType.Dialog,
                MessageType.Error
            )
        )
    }

    /**
     * When the save box is unchecked, nothing is stored: an InsertSuccess view state is built here
     * directly. Its bank model must resolve from the card number, because of the !! below. A
     * missing owner name falls back to the unknown-destination text in both branches.
     */
    fun fireInsertCardEvent() {
        if (isSaveCardChecked.value) {
            setStateEvent(
                SelectDestinationCardStateEvent.DestinationCardInsertStateEvent(
                    cardNumber = cardNumber,
                    cardName = cardOwnerName.value ?: application.getString(R.string.transfer_Dest_Unknown)
                )
            )
        } else {
            setViewState(
                SelectDestinationCardViewState.InsertSuccess(
                    DestinationCardDomainEntity(
                        cardNumber = cardNumber,
                        cardName = cardOwnerName.value ?: application.getString(R.string.transfer_Dest_Unknown),
                        bankBinModel = BinUtilExtra.obtainBankModel(cardNumber)!!
                    )
                )
            )
        }
    }

    /**
     * An icon resource of 0 means no icon, so it is stored as null. The bank name must not be
     * null, because of the !! below.
     */
    private fun setBankInfo(cardNumber: String) {
        val bankName = BinUtil.obtainBankName(cardNumber)
        val bankIconRes = BinUtil.obtainBankIcon(cardNumber)
        _cardBankInfo.value = BankInfo(
            formatBankName(bankName!!),
            if (bankIconRes == 0) null else bankIconRes
        )
    }

    /**
     * Adds the localized bank prefix to a known bank name; the unknown-bank text is returned
     * unchanged.
     */
    private fun formatBankName(bankName: String): String {
        return if (bankName != application.getString(R.string.bin_unknown)) {
            application.getString(R.string.bankName) + " " + bankName
        } else {
            bankName
        }
    }

    fun onSearchValueChanged(value: TextFieldValue) {
        _searchValue.value = value
        _activeSearchType.value = SearchType.SECTION_SEARCH
    }

    /**
     * Runs the full update only when the joined digits differ from the current cardNumber. When
     * only the fields changed, such as a new selection with the same text, it stores them and
     * checks validation again.
     */
    fun setCardNumber(cardNumberFields: List<TextFieldValue>, shouldInquiryCardOwnerName: Boolean = true) {
        if (cardNumberFields.getStringValue() != cardNumber) {
            _cardNumberTextFieldState.value = cardNumberFields
            // The bank is looked up from the first six digits, once the first group is full and
            // the second has at least two digits. Example: "1234" and "56" give "123456". Fewer
            // digits reset the bank info.
            if (cardNumberFields.first().text.length == 4 && cardNumberFields[1].text.length >= 2)
                setBankInfo(cardNumberFields.first().text + cardNumberFields[1].text)
            else {
                _cardBankInfo.value = BankInfo()
            }

            // The owner name is queried only at 16 digits. A caller can pass false to skip the
            // query, for example when the name is already known.
            if (cardNumberFields.getStringValue().length == 16 && shouldInquiryCardOwnerName) {
                setStateEvent(
                    SelectDestinationCardStateEvent.GetCardOwnerNameEvent(
                        InquiryCardOwnerNameRequestDomainEntity(cardNumberFields.getStringValue())
                    )
                )
            }

            checkValidation()
            if (_cardNumberTextFieldState.value.size < 16) {
                setCardName()
            }
            _activeSearchType.value = SearchType.DEFAULT
            _isDraggable.value = cardNumber.isEmpty()
            // Filters the saved cards by the typed digits, so a saved card that matches can be
            // picked instead of added.
            filterCardList(cardNumber)
        } else {
            checkValidation()
            _cardNumberTextFieldState.value = cardNumberFields
        }
    }

    /**
     * Enables OK only for exactly 16 digits that are not already among the saved cards.
     */
    private fun checkValidation() {
        val isValidCardNumber = cardNumber.length == 16
        _isEnabledOkButton.value =
            isValidCardNumber &&
                    cardList.value.none { it.card.cardNumber == cardNumber }
    }

    private fun setCardName(cardOwnerName: String? = null) {
        _cardOwnerName.value = cardOwnerName
    }

    /**
     * Every result is stored as the view state first; then each kind of result updates the related
     * fields.
     */
    override fun handleNewData(data: SelectDestinationCardViewState) {
        setViewState(data)
        if (data is SelectDestinationCardViewState.DestinationCardListSuccess) {
            // A refetch resets the filtered list to the full list and applies the current search
            // again, so a reload keeps the user's filter.
            data.cardList?.let { newList ->
                _cardList.value = newList.map { DestinationCardUiModel(card = it) }
                _filteredCardList.value = _cardList.value
                applySearchOnList()
            }
        } else if (data is SelectDestinationCardViewState.DestinationCardListEmpty) {
            _cardList.value = emptyList()
            _filteredCardList.value = emptyList()
        } else if (data is SelectDestinationCardViewState.InquiryCardOwnerNameSuccess) {
            // A null owner name from the inquiry leaves the current name as it is.
            data.inquiryName.ownerName?.let { cardName ->
                setCardName(cardName)
            }
        } else if (data is SelectDestinationCardViewState.DestinationCardDeleteSuccess){
            setStateEvent(
                SelectDestinationCardStateEvent.FetchDestinationCards
            )
        }
    }

    /**
     * Each event has its own interactor. The resulting flow goes to launchJob in BaseViewModel,
     * which feeds the results back into handleNewData.
     */
    override fun setStateEvent(stateEvent: SelectDestinationCardStateEvent) {
        val job: Flow<DataState<SelectDestinationCardViewState>> = when (stateEvent) {
            is SelectDestinationCardStateEvent.FetchDestinationCards -> {
                fetchCardsInteractor.invoke(stateEvent)
            }

            is SelectDestinationCardStateEvent.SingleDelete -> {
                singleDeleteInteractor.invoke(stateEvent)
            }

            is SelectDestinationCardStateEvent.DestinationCardInsertStateEvent -> {
                insertCardInteractor.invoke(stateEvent)
            }

            is SelectDestinationCardStateEvent.GetCardOwnerNameEvent -> {
                inquiryCardOwnerNameInteractor.invoke(stateEvent)
            }

            is SelectDestinationCardStateEvent.UpdateOrder -> {
                updateOrderInteractor.invoke(stateEvent)
            }
        }
        launchJob(stateEvent, job)
    }

    /**
     * Reads the field state each time it is called, so it always matches the fields as they are
     * now.
     */
    val cardNumber: String
        get() = cardNumberTextFieldState.value.joinToString("") { it.text }

    /**
     * Maps the current view state to a content state: list empty, error and loading become Empty,
     * Error and Loading, and every other state, including delete or inquiry results, counts as
     * Success. Any exception in the flow is logged and shown as Error.
     */
    val contentState: Flow<ContentState> = combine(getViewState()) {
        when (getCurrentViewStateOrNew()) {
            SelectDestinationCardViewState.DestinationCardListEmpty -> ContentState.Empty
            SelectDestinationCardViewState.DestinationCardListError -> ContentState.Error
            SelectDestinationCardViewState.DestinationCardListLoading -> ContentState.Loading
            else -> ContentState.Success
        }
    }.catch { e ->
        Log.e("observeContentStateException", e.message)
        emit(ContentState.Error)
    }

    /**
     * True only while a delete is in progress; any other view state hides the progress.
     */
    val showDeleteProgress: Flow<Boolean> =
        getViewState().map {
            it is SelectDestinationCardViewState.DestinationCardDeleteLoading
        }

    /**
     * Starts in the list-loading state, so the screen shows Loading until the first fetch
     * completes.
     */
    override fun initNewViewState(): SelectDestinationCardViewState {
        return SelectDestinationCardViewState.DestinationCardListLoading
    }

    /**
     * With no active search type, the list from handleNewData stays unfiltered.
     */
    private fun applySearchOnList(){
        if (_activeSearchType.value == SearchType.SECTION_SEARCH) {
            filterCardList(
                PersianUtil.replaceForbidenCharacters(
                    searchValue.value.text
                )
            )
        } else if (_activeSearchType.value == SearchType.DEFAULT) {
            filterCardList(cardNumber)
        }
    }

    /**
     * Copies only the card number, and shows the localized confirmation message.
     */
    fun copyDestinationCardToClipboard(card: DestinationCardDomainEntity) {
        Util.copyToClipboard(
            card.cardNumber,
            application.getString(R.string.notebook_dest_card_copy_message)
        )
    }
}
