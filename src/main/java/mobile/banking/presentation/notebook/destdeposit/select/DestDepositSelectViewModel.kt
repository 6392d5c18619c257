/*
 * Backs a screen that lists saved destination deposits and lets the user search them, reorder them
 * by dragging, delete or copy one, and add a new deposit number. Each user action becomes a state
 * event that setStateEvent maps to one interactor flow and passes to launchJob. New view states
 * come back through handleNewData, which rebuilds the full deposit list and then reapplies
 * whichever search was last used. The UI shows and drags the filtered list, while _depositList
 * keeps the unfiltered list that filtering and validation read. Adding a deposit runs only after
 * the fingerprint check in checkFingerprintPermission succeeds.
 */
package mobile.banking.presentation.notebook.destdeposit.select

import android.app.Application
import android.content.Context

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
import kotlinx.coroutines.launch

import mob.banking.android.R
import mobile.banking.application.MobileApplication
import mobile.banking.data.common.enums.MobileBankFlavors
import mobile.banking.data.notebook.destinationdeposit.model.DestinationDepositDomainEntity
import mobile.banking.domain.notebook.destinationdeposit.interactors.common.state.DestinationDepositSelectStateEvent
import mobile.banking.domain.notebook.destinationdeposit.interactors.common.state.DestinationDepositSelectViewState
import mobile.banking.domain.notebook.destinationdeposit.interactors.delete.single.DestinationDepositSelectSingleDeleteInteractor
import mobile.banking.domain.notebook.destinationdeposit.interactors.order.DestinationDepositSelectUpdateOrderInteractor
import mobile.banking.domain.notebook.destinationdeposit.interactors.select.DestinationDepositSelectFetchInteractor
import mobile.banking.domain.notebook.destinationdeposit.interactors.upsert.insert.DestinationDepositSelectInsertInteractor
import mobile.banking.domain.state.DataState
import mobile.banking.enums.SearchType
import mobile.banking.finger.FingerSettingEnum
import mobile.banking.finger.FingerprintHelper
import mobile.banking.finger.FingerprintHelperWithoutReferencing
import mobile.banking.interfaces.IFingerPrintServiceCallback
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.presentation.notebook.destdeposit.enums.DepositNumberType
import mobile.banking.presentation.notebook.uimodel.DestinationDepositUiModel
import mobile.banking.util.Log
import mobile.banking.util.PersianUtil
import mobile.banking.util.Util
import mobile.module.compose.components.ContentState

@HiltViewModel
class DestDepositSelectViewModel @Inject constructor(
    private val application: Application,
    private val fetchDepositInteractor: DestinationDepositSelectFetchInteractor,
    private val updateOrderInteractor: DestinationDepositSelectUpdateOrderInteractor,
    private val singleDeleteInteractor: DestinationDepositSelectSingleDeleteInteractor,
    private val destinationDepositSelectInsertInteractor: DestinationDepositSelectInsertInteractor,
    val savedStateHandle: SavedStateHandle,
) : BaseViewModel<DestinationDepositSelectViewState, DestinationDepositSelectStateEvent>(application) {

    /**
     * Segment index mapped to its label; index 1 is the segment that triggers a fetch in
     * onSelectedTabChanged.
     */
    val segmentItems = mapOf(
        0 to application.getString(R.string.deposit_own),
        1 to application.getString(R.string.deposit_others)
    )
    /**
     * Backs hasSegmentSection; setting it false through setSourceDepositVisible also switches the
     * selected segment to 1.
     */
    private val _showSourceDeposit = MutableStateFlow(true)
    val  hasSegmentSection : StateFlow<Boolean> = _showSourceDeposit.asStateFlow()

    private val _selectedSegment = MutableStateFlow(0)
    val selectedSegment : StateFlow<Int> = _selectedSegment.asStateFlow()

    private val _depositList = MutableStateFlow<List<DestinationDepositUiModel>>(emptyList())
    val depositList: StateFlow<List<DestinationDepositUiModel>> get() = _depositList

    /**
     * Starts from depositList's value at construction time, which is the empty list.
     */
    private val _filteredDepositList = MutableStateFlow(depositList.value)
    val filteredDepositList: StateFlow<List<DestinationDepositUiModel>> = _filteredDepositList.asStateFlow()

    /**
     * Records which search last changed: DEFAULT for the text field, SECTION_SEARCH for the number
     * fields, and null after an empty query. applySearchOnList reads it to refilter after the list
     * reloads.
     */
    private val _activeSearchType = MutableStateFlow<SearchType?>(null)

    private val _searchValue = MutableStateFlow(TextFieldValue())
    val searchValue: StateFlow<TextFieldValue> = _searchValue.asStateFlow()

    /**
     * Dragging is allowed only while both the search text and the number fields are empty, because
     * onMove reorders the filtered list and onDragEnd reports indices taken from it.
     */
    private val _isDraggable = MutableStateFlow(true)
    val isDraggable: StateFlow<Boolean> = _isDraggable.asStateFlow()

    /**
     * Chosen once at construction from the current bank flavor and not updated afterwards.
     */
    val depositNumberType: DepositNumberType = chooseDepositType()

    private val depositNumberItemLength = depositNumberType.depositNumberItemLengthBasedDepositInputType

    /**
     * One empty field per entry in the item-length list, so three lengths give three fields.
     */
    private val _depositNumberTextFieldState = MutableStateFlow(List(depositNumberItemLength.size){ TextFieldValue("") })
    val depositNumberTextFieldState: StateFlow<List<TextFieldValue>> = _depositNumberTextFieldState

    private val _isEnabledOkButton = MutableStateFlow(false)
    val isEnabledOkButton: StateFlow<Boolean> = _isEnabledOkButton

    private val _saveDepositState = MutableStateFlow(false)
    val saveDepositState = _saveDepositState.asStateFlow()

    private val _isSearchMode = MutableStateFlow(false)
    val isSearchMode: StateFlow<Boolean> = _isSearchMode.asStateFlow()

    init {
        viewModelScope.launch {
            // When the saved-state flag turns true, the list is fetched again and the flag is
            // reset to false. The reset lets a later true register as a new value, because a
            // StateFlow does not emit an unchanged value.
            savedStateHandle.getStateFlow("REFRESH_LIST_KEY", false).collect { refresh ->
                Log.d("REFRESH_LIST_KEY", refresh.toString())
                if (refresh){
                    setStateEvent(DestinationDepositSelectStateEvent.FetchDestinationDeposits)
                    savedStateHandle["REFRESH_LIST_KEY"] = false
                }
            }
        }

        observeSearchValue()
    }

    private fun observeSearchValue(){
        viewModelScope.launch {
            // Every text change recomputes whether dragging is allowed and refilters using the
            // normalized text.
            searchValue.collect { it ->
                _isDraggable.value = it.text.isEmpty() && getDepositNumber(".").isEmpty()

                val searchValue = PersianUtil.replaceForbidenCharacters(it.text)

                filterDepositList(searchValue)
            }
        }
    }

    /**
     * Replaces all number fields, filters by their joined value, marks the number search as active
     * and recomputes whether the OK button is enabled.
     */
    fun setDepositNumber(depositNumber: List<TextFieldValue>) {
        _depositNumberTextFieldState.value = depositNumber
        _isDraggable.value = searchValue.value.text.isEmpty() && getDepositNumber(".").isEmpty()
        filterDepositList(getDepositNumber("."))
        _activeSearchType.value = SearchType.SECTION_SEARCH
        checkValidation()
    }

    /**
     * The OK button is enabled only when every field is filled and the joined number matches no
     * deposit in the full list. For example, fields "12", "34" and "5" give "12.34.5", and the
     * button is enabled only if no saved deposit has that number.
     */
    private fun checkValidation(){
        _isEnabledOkButton.value= _depositNumberTextFieldState.value.all { it.text.isNotEmpty() }&&
                _depositList.value.find {
                    it.deposit.depositNumber == getDepositNumber(".")
                } == null
    }

    /**
     * An empty query restores the full list and clears the active search type. Otherwise an item
     * is kept when its name or its number contains the normalized query, ignoring case.
     */
    private fun filterDepositList(query: String) {
        val deposits = _depositList.value

        if (query.isEmpty()) {
            _filteredDepositList.value = deposits
            _activeSearchType.value = null

            return
        }

        val filteredList = deposits.filter { item ->
            val deposit = item.deposit

            // The query is normalized again for each item, even when the caller has already
            // normalized it.
            val normalizedQuery = PersianUtil.replaceForbidenCharacters(query)

            // Match Deposit Name
            if (deposit.depositName?.contains(normalizedQuery, ignoreCase = true) == true) return@filter true

            if (deposit.depositNumber?.contains(normalizedQuery, ignoreCase = true) == true) return@filter true

            // Match Bank name
            if (application.getString(R.string.bank_name).contains(normalizedQuery, ignoreCase = true)) return@filter true

            return@filter false
        }

        _filteredDepositList.value = filteredList
    }

    fun onSearchValueChanged(value: TextFieldValue){
        _searchValue.value = value
        _activeSearchType.value = SearchType.DEFAULT
    }

    /**
     * Only the filtered list is reordered; _depositList keeps its old order until the next fetch.
     * An index out of range makes removeAt or add throw.
     */
    fun onMove(fromIndex: Int, toIndex: Int) {
        val mutableList = _filteredDepositList.value.toMutableList()
        val item = mutableList.removeAt(fromIndex)
        mutableList.add(toIndex, item)
        _filteredDepositList.value = mutableList
    }

    fun onDragEnd(fromIndex: Int, toIndex: Int) {
        Log.d("onDragEnd" , "deposit item drag from $fromIndex to $toIndex")
        // onMove has already placed the dragged item at toIndex, so the deposit at toIndex is sent
        // together with both indices.
        setStateEvent(DestinationDepositSelectStateEvent.UpdateOrder(_filteredDepositList.value[toIndex].deposit,toIndex,fromIndex))
    }

    fun fireDeleteDepositEvent(deposit: DestinationDepositDomainEntity) {
        setStateEvent(DestinationDepositSelectStateEvent.SingleDelete(deposit))
    }

    /**
     * Each view-state emission is mapped by reading the current view state: Empty, Error and
     * Loading map to the matching content state, and any other state counts as Success. An
     * exception in the flow emits Error instead.
     */
    val contentState: Flow<ContentState> = combine(getViewState()) { _ ->
        val state = when (getCurrentViewStateOrNew()) {
            DestinationDepositSelectViewState.DestinationDepositListEmpty -> ContentState.Empty
            DestinationDepositSelectViewState.DestinationDepositListError -> ContentState.Error
            DestinationDepositSelectViewState.DestinationDepositListLoading -> ContentState.Loading
            else -> ContentState.Success
        }
        state
    }.catch { exception ->
        Log.e("observeContentStateException", exception.message)
        emit(ContentState.Error)
    }

    /**
     * Stores the new state first. A success with a non-null list wraps each entity in a UI model,
     * resets the filtered list and reapplies the active search. A null list leaves both lists
     * unchanged. A delete success triggers a fresh fetch so the removed item disappears.
     */
    override fun handleNewData(data: DestinationDepositSelectViewState) {
        setViewState(data)

        when (data) {
            is DestinationDepositSelectViewState.DestinationDepositListSuccess -> {
                data.depositList?.run {
                    val temp = this.map {
                        DestinationDepositUiModel(
                            deposit = it
                        )
                    }

                    _depositList.value = temp
                    _filteredDepositList.value = _depositList.value

                    applySearchOnList()
                }
            }

            is DestinationDepositSelectViewState.DestinationDepositListEmpty -> {
                _depositList.value = emptyList()
                _filteredDepositList.value = _depositList.value
            }

            is DestinationDepositSelectViewState.DestinationDepositDeleteSuccess -> {
                this@DestDepositSelectViewModel.setStateEvent(DestinationDepositSelectStateEvent.FetchDestinationDeposits)
            }

            else -> {}
        }
    }

    override fun setStateEvent(stateEvent: DestinationDepositSelectStateEvent) {
        // Each event type maps to exactly one interactor, and the resulting flow is passed to
        // launchJob with its event.
        val job: Flow<DataState<DestinationDepositSelectViewState>> = when (stateEvent) {
            is DestinationDepositSelectStateEvent.FetchDestinationDeposits -> {
                fetchDepositInteractor.invoke(stateEvent)
            }

            is DestinationDepositSelectStateEvent.SingleDelete -> {
                singleDeleteInteractor.invoke(stateEvent)
            }

            is DestinationDepositSelectStateEvent.UpdateOrder -> {
                updateOrderInteractor.invoke(stateEvent)
            }

            is DestinationDepositSelectStateEvent.Insert -> {
                destinationDepositSelectInsertInteractor.invoke(stateEvent)
            }
        }

        launchJob(stateEvent, job)
    }

    /**
     * The initial state is Loading, so contentState reports Loading until the first result
     * arrives.
     */
    override fun initNewViewState(): DestinationDepositSelectViewState =
        DestinationDepositSelectViewState.DestinationDepositListLoading

    /**
     * Resalat and Sepah get their own number layouts; every other flavor uses REGULAR.
     */
    private fun chooseDepositType() : DepositNumberType =
        when(MobileApplication.currentBank){
            MobileBankFlavors.ResalatFlavor -> DepositNumberType.RESALAT
            MobileBankFlavors.SepahFlavor -> DepositNumberType.SEPAH
            else -> DepositNumberType.REGULAR
        }


    fun onSaveDepositStateChanged(newState: Boolean) {
        _saveDepositState.value = newState
    }

    fun copyDestinationDepositToClipboard(deposit: DestinationDepositDomainEntity) {
        Util.copyToClipboard(deposit.depositNumber,application.getString(R.string.notebook_dest_deposit_copy_message))
    }

    fun onSearchModeChanged(newValue: Boolean) {
        _isSearchMode.value = newValue
    }

    /**
     * Reapplies the last search after a reload. When no search is active, the filtered list stays
     * the full list that handleNewData has just set.
     */
    private fun applySearchOnList(){
        if (_activeSearchType.value == SearchType.DEFAULT){
            val searchValue = PersianUtil.replaceForbidenCharacters(searchValue.value.text)
            filterDepositList(searchValue)
        } else if (_activeSearchType.value == SearchType.SECTION_SEARCH)
            filterDepositList(getDepositNumber("."))
    }

    /**
     * Empty fields are skipped, so "12", "" and "5" give "12.5" rather than "12..5".
     */
    private fun getDepositNumber(separator : String = "."): String {
        return _depositNumberTextFieldState.value.filter { it.text.isNotEmpty() }.joinToString(separator) { it.text }
    }

    /**
     * After the fingerprint check, a toggled save sends an Insert event named with the
     * unknown-destination string. Otherwise an entity is built without being stored and published
     * directly as InsertSuccess.
     */
    fun addDeposit(){
        checkFingerprintPermission {
            val depositNumber = getDepositNumber()

            if (_saveDepositState.value) {
                setStateEvent(DestinationDepositSelectStateEvent.Insert(depositNumber, application.getString(R.string.transfer_Dest_Unknown)))
            } else {
                val depositEntity = DestinationDepositDomainEntity(
                    depositNumber = depositNumber,
                    depositName = application.getString(R.string.transfer_Dest_Unknown)
                )
                setViewState(DestinationDepositSelectViewState.InsertSuccess(depositEntity))
            }
        }
    }

    fun onSelectedTabChanged(position : Int){
        // Only position 1 fetches the list; the selected segment is updated afterwards in both
        // cases.
        if (position == 1)
            setStateEvent(DestinationDepositSelectStateEvent.FetchDestinationDeposits)

        _selectedSegment.value = position
    }

    fun setSourceDepositVisible(isVisible : Boolean){
        // Hiding the source section also moves selection to segment 1, which triggers a fetch.
        viewModelScope.launch {
            _showSourceDeposit.value = isVisible

            if (!isVisible)
                onSelectedTabChanged(1)
        }
    }

    /**
     * The callback is kept in a static field and also passed to the activation screen. Success
     * runs the action and failure does nothing. When the helper reports no login is needed, the
     * action runs immediately without a prompt.
     */
    fun checkFingerprintPermission(onFingerPrintSuccess: () -> Unit) {
        val callback=object : IFingerPrintServiceCallback(){
            override fun onSuccess(response: String?) {
                onFingerPrintSuccess()
            }
            override fun onFailed(error: String?) {}
        }

        IFingerPrintServiceCallback.iFingerPrintServiceCallback = callback
        if (FingerprintHelperWithoutReferencing.showLoginForUsingService(FingerSettingEnum.TransferDeposit)) {
            FingerprintHelper.showServiceActivationActivity(
                application as Context,
                FingerSettingEnum.TransferDeposit,
                callback
            )
        }else {
            onFingerPrintSuccess()
        }
    }
}
