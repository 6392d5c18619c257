/*
 * Drives the screen that lists the user's saved other-bank loans and lets them search, reorder,
 * delete, copy or look up a loan. Each user action becomes a state event, and setStateEvent passes
 * the matching interactor flow to launchJob. handleNewData stores each resulting view state and
 * rebuilds the loan lists from it. The full list lives in _loanList, and the screen sees
 * _filteredLoanList, which is narrowed either by free-text search or by the segmented loan-number
 * fields. _activeSearchType records which of the two is active, so a reload can apply the same
 * filter again.
 */
package mobile.banking.presentation.notebook.otherloan.select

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
import kotlinx.coroutines.launch
import mobile.banking.application.MobileApplication
import mobile.banking.data.common.enums.MobileBankFlavors
import mobile.banking.data.common.session.DomainSessionData
import mobile.banking.data.notebook.otherloan.model.OtherLoanDomainEntity
import mobile.banking.domain.notebook.otherloan.interactors.common.state.OtherLoanSelectStateEvent
import mobile.banking.domain.notebook.otherloan.interactors.common.state.OtherLoanSelectViewState
import mobile.banking.domain.notebook.otherloan.interactors.delete.single.OtherLoanSelectSingleDeleteInteractor
import mobile.banking.domain.notebook.otherloan.interactors.inquiry.OtherLoanSelectInquiryInteractor
import mobile.banking.domain.notebook.otherloan.interactors.order.OtherLoanSelectUpdateOrderInteractor
import mobile.banking.domain.notebook.otherloan.interactors.select.OtherLoanSelectFetchInteractor
import mobile.banking.domain.state.DataState
import mobile.banking.enums.SearchType
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.presentation.notebook.otherloan.upsert.LoanNumberType
import mobile.banking.presentation.notebook.uimodel.OtherLoanUiModel
import mobile.banking.util.Log
import mobile.banking.util.OptionUtil
import mobile.banking.util.PersianUtil
import mobile.banking.util.Util
import mobile.module.compose.components.ContentState
import mobile.module.compose.util.getStringValue
import mobile.module.compose.widgets.LoanNumberConst

/**
 * Loan list, search and loan-number state for the screen, built on BaseViewModel's event and
 * view-state handling.
 */
@HiltViewModel
class SelectOtherLoanViewModel @Inject constructor(
    private val application: Application,
    private val fetchLoansInteractor: OtherLoanSelectFetchInteractor,
    private val singleDeleteInteractor: OtherLoanSelectSingleDeleteInteractor,
    private val updateOrderInteractor: OtherLoanSelectUpdateOrderInteractor,
    private val inquiryLoanInteractor: OtherLoanSelectInquiryInteractor,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel<OtherLoanSelectViewState, OtherLoanSelectStateEvent>(application) {

    /**
     * Unfiltered list from the last successful fetch, and the source for every filter pass.
     */
    private val _loanList = MutableStateFlow<List<OtherLoanUiModel>>(emptyList())
    /**
     * Starts as the same empty list and is then replaced by filtering, by drag moves and by each
     * new fetch.
     */
    private val _filteredLoanList = MutableStateFlow(_loanList.value)
    val filteredLoanList: StateFlow<List<OtherLoanUiModel>> =
        _filteredLoanList.asStateFlow()

    /**
     * Null means no filter is active; DEFAULT marks free-text search and SECTION_SEARCH marks the
     * segmented loan-number fields.
     */
    private val _activeSearchType: MutableStateFlow<SearchType?> = MutableStateFlow(null)

    private val _searchValue: MutableStateFlow<TextFieldValue> =
        MutableStateFlow(TextFieldValue())
    val searchValue: StateFlow<TextFieldValue> = _searchValue.asStateFlow()

    /**
     * Set to false while the search text is non-empty, so items cannot be dragged in a filtered
     * list.
     */
    private val _isDraggable: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val isDraggable = _isDraggable.asStateFlow()

    /**
     * Property initializers run in declaration order, so this must come before
     * loanNumberItemLength and the field state, which both read it.
     */
    val loanNumberType = chooseLoanType()

    private val loanNumberItemLength =
        getLoanNumberItemLengthBasedLoanInputType()

    /**
     * Holds one empty field per segment, and the segment count comes from the bank's length list.
     */
    private val _loanNumberTextFieldState: MutableStateFlow<List<TextFieldValue>> =
        MutableStateFlow(List(loanNumberItemLength.size) { TextFieldValue("") })

    private val _isEnabledOkButton = MutableStateFlow(false)

    private val _saveLoanState = MutableStateFlow(false)
    val saveLoanState: StateFlow<Boolean> = _saveLoanState.asStateFlow()

    private val _isSearchMode = MutableStateFlow(false)
    val isSearchMode: StateFlow<Boolean> = _isSearchMode.asStateFlow()

    /**
     * With the destination-loan option off, nothing is fetched and search is never observed.
     */
    init {
        if (OptionUtil.hasDestinationLoanOption()) {
            setStateEvent(OtherLoanSelectStateEvent.FetchOtherLoans)
            // Reload the list whenever a refresh is requested through the saved state
            viewModelScope.launch {
                // After a true value is handled, the key is reset to false, because a StateFlow
                // does not emit an equal value again and a later true would otherwise be missed.
                savedStateHandle.getStateFlow("REFRESH_LIST_KEY", false).collect { refresh ->
                    Log.d("REFRESH_LIST_KEY", refresh.toString())
                    if (refresh) {
                        setStateEvent(OtherLoanSelectStateEvent.FetchOtherLoans)
                        savedStateHandle["REFRESH_LIST_KEY"] = false
                    }
                }
            }
            observeSearchValue()
        }
    }

    /**
     * Reads the current view state rather than the emitted value, so inquiry states keep the list
     * visible: with 3 loans loaded, OtherLoanInquiryLoading gives Success, and with none loaded it
     * gives Empty.
     */
    val contentState = combine(getViewState()) {
        with(getCurrentViewStateOrNew()) {
            when (this) {
                OtherLoanSelectViewState.OtherLoanInquiryError,
                OtherLoanSelectViewState.OtherLoanInquiryLoading,
                is OtherLoanSelectViewState.OtherLoanInquirySuccess,
                -> {
                    if (_loanList.value.isNotEmpty()) ContentState.Success
                    else ContentState.Empty
                }

                OtherLoanSelectViewState.OtherLoanListLoading -> ContentState.Loading
                OtherLoanSelectViewState.OtherLoanListEmpty -> ContentState.Empty
                OtherLoanSelectViewState.OtherLoanListError -> ContentState.Error
                else -> ContentState.Success
            }
        }
    }.catch {
        Log.e("observeContentStateException", it.message)
        emit(ContentState.Error)
    }

    fun getLoanNumberTextFieldState(): StateFlow<List<TextFieldValue>> {
        return _loanNumberTextFieldState
    }

    fun isEnabledOkButton(): StateFlow<Boolean> {
        return _isEnabledOkButton
    }

    /**
     * searchValue first emits its current value, so the filter runs once at start with empty text
     * and shows the full list.
     */
    private fun observeSearchValue() {
        viewModelScope.launch {
            searchValue.collect {
                _isDraggable.value = it.text.isEmpty()
                val searchText = PersianUtil.replaceForbidenCharacters(it.text)
                filterLoanList(searchText)
            }
        }
    }

    /**
     * With REGULAR, the fields ["12","",""] join to "12.." and trim to "12", so the query matches
     * as the user types. Only trailing separators are trimmed.
     */
    fun setLoanNumber(loanNumber: List<TextFieldValue>) {
        _loanNumberTextFieldState.value = loanNumber
        // Fields are joined with the flavor separator, trailing separators trimmed. While every
        // field is empty the query is empty, so the full list is shown.
        filterLoanList(getLoanNumber().trimEnd(*getLoanNumberSeparator().toCharArray()))
        // This is set after filtering, so it stays SECTION_SEARCH even when an empty query has
        // just reset it to null.
        _activeSearchType.value = SearchType.SECTION_SEARCH
        checkValidation()
    }

    /**
     * Disabled if any field is blank, and enabled if the destination-loan option is off. Otherwise
     * it is enabled only when the session's otherLoans list exists and holds no loan with the same
     * joined number; a null list gives false.
     */
    private fun checkValidation() {
        _isEnabledOkButton.value =
            when {
                !_loanNumberTextFieldState.value.none { it.text.isBlank() } -> false
                !OptionUtil.hasDestinationLoanOption() -> true
                else -> {
                    DomainSessionData.otherLoans?.none {
                        it.loanNumber == _loanNumberTextFieldState.value.getStringValue(
                            getLoanNumberSeparator()
                        )
                    } == true
                }
            }
    }

    /**
     * An empty query restores the full list and clears the search type. Otherwise a loan is kept
     * if its name or number contains the query, ignoring case. If the bank-name string contains
     * the query (case-sensitive), every loan is kept.
     */
    private fun filterLoanList(query: String) {
        val dataList = _loanList.value
        if (query.isEmpty()) {
            _filteredLoanList.value = dataList
            _activeSearchType.value = null
            return
        }
        val filteredList = dataList.filter {
            it.loan.loanName?.contains(query, ignoreCase = true) == true ||
                    it.loan.loanNumber?.contains(
                        query,
                        ignoreCase = true
                    ) == true || application.getString(mob.banking.android.R.string.bank_name).contains(query)
        }
        _filteredLoanList.value = filteredList
    }

    fun onSearchValueChanged(value: TextFieldValue) {
        _searchValue.value = value
        _activeSearchType.value = SearchType.DEFAULT
    }

    /**
     * Moves the item within the filtered list only and leaves _loanList as it is; the new order is
     * sent to be stored only in onDragEnd.
     */
    fun onMove(fromIndex: Int, toIndex: Int) {
        val mutableList = _filteredLoanList.value.toMutableList()
        val item = mutableList.removeAt(fromIndex)
        mutableList.add(toIndex, item)
        _filteredLoanList.value = mutableList
    }

    /**
     * After the moves, the dragged loan sits at toIndex, so that entry is sent together with its
     * new and old positions.
     */
    fun onDragEnd(fromIndex: Int, toIndex: Int) {
        Log.d("onDragEnd", "loan item drag from $fromIndex to $toIndex")
        setStateEvent(
            OtherLoanSelectStateEvent.UpdateOrder(
                _filteredLoanList.value[toIndex].loan,
                toIndex,
                fromIndex
            )
        )
    }

    fun fireDeleteLoanEvent(loan: OtherLoanDomainEntity) {
        setStateEvent(OtherLoanSelectStateEvent.SingleDelete(loan))
    }

    /**
     * After a delete the list is fetched again. A list result rebuilds the UI models and applies
     * the active search again; a null loanList leaves both lists as they were.
     */
    override fun handleNewData(data: OtherLoanSelectViewState) {
        setViewState(data)
        when (data) {
            is OtherLoanSelectViewState.OtherLoanDeleteSuccess -> {
                setStateEvent(OtherLoanSelectStateEvent.FetchOtherLoans)
            }

            is OtherLoanSelectViewState.OtherLoanListSuccess -> {
                data.loanList?.let {
                    _loanList.value = it.map { entity -> OtherLoanUiModel(entity) }
                    _filteredLoanList.value = _loanList.value
                    applySearchOnList()
                }
            }

            is OtherLoanSelectViewState.OtherLoanListEmpty -> {
                _loanList.value = emptyList()
                _filteredLoanList.value = emptyList()
            }

            else -> {
                /* no-op */
            }
        }
    }

    /**
     * Maps each event to its interactor's flow, and launchJob runs that flow for the event.
     */
    override fun setStateEvent(stateEvent: OtherLoanSelectStateEvent) {
        val job: Flow<DataState<OtherLoanSelectViewState>> = when (stateEvent) {
            is OtherLoanSelectStateEvent.FetchOtherLoans -> fetchLoansInteractor(stateEvent)

            is OtherLoanSelectStateEvent.SingleDelete -> singleDeleteInteractor(stateEvent)

            is OtherLoanSelectStateEvent.UpdateOrder -> updateOrderInteractor(stateEvent)

            is OtherLoanSelectStateEvent.InquiryLoanInfo -> inquiryLoanInteractor(stateEvent)
        }
        launchJob(stateEvent, job)
    }

    /**
     * The initial state is Loading, so contentState starts as Loading before the first fetch
     * answers.
     */
    override fun initNewViewState(): OtherLoanSelectViewState {
        return OtherLoanSelectViewState.OtherLoanListLoading
    }

    /**
     * Sepah and Resalat have their own formats, and every other bank uses REGULAR.
     */
    private fun chooseLoanType(): LoanNumberType {
        return when (MobileApplication.currentBank) {
            MobileBankFlavors.SepahFlavor -> LoanNumberType.SEPAH
            MobileBankFlavors.ResalatFlavor -> LoanNumberType.RESALAT
            else -> LoanNumberType.REGULAR
        }
    }

    fun onSaveLoanStateChanged(newState: Boolean) {
        _saveLoanState.value = newState
    }

    fun copyOtherLoanToClipboard(loan: OtherLoanDomainEntity) {
        Util.copyToClipboard(
            loan.loanNumber,
            application.getString(mob.banking.android.R.string.notebook_other_loan_copy_message)
        )
    }

    fun onSearchModeChanged(newValue: Boolean) {
        _isSearchMode.value = newValue
    }

    /**
     * With no active search type, the list stays unfiltered after a reload.
     */
    private fun applySearchOnList() {
        if (_activeSearchType.value == SearchType.DEFAULT) {
            val searchText = PersianUtil.replaceForbidenCharacters(searchValue.value.text)
            filterLoanList(searchText)
        } else if (_activeSearchType.value == SearchType.SECTION_SEARCH) {
            filterLoanList(getLoanNumber().trimEnd(*getLoanNumberSeparator().toCharArray()))
        }
    }

    private fun getLoanNumber(separator: String = getLoanNumberSeparator()): String =
        _loanNumberTextFieldState.value.joinToString(separator) { it.text }

    /**
     * A given loan is looked up as it is. Without one, a loan is built from the typed fields,
     * joined with the bank's separator, with the unknown-destination bank name.
     */
    fun inquiryLoan(otherLoanDomainEntity: OtherLoanDomainEntity?, saveLoan: Boolean) {
        when {
            otherLoanDomainEntity != null -> {
                setStateEvent(
                    OtherLoanSelectStateEvent.InquiryLoanInfo(otherLoanDomainEntity, saveLoan)
                )
            }

            else -> {
                val loanNumber = getLoanNumber()
                setStateEvent(
                    OtherLoanSelectStateEvent.InquiryLoanInfo(
                        OtherLoanDomainEntity(
                            loanNumber = loanNumber,
                            bankName = application.getString(mob.banking.android.R.string.transfer_Dest_Unknown)
                        ), saveLoan
                    )
                )
            }
        }
    }

    /**
     * The size of this list sets how many loan-number fields are shown.
     */
    private fun getLoanNumberItemLengthBasedLoanInputType(): List<Int> {
        return when (loanNumberType) {
            LoanNumberType.REGULAR -> LoanNumberConst.GENERAL_LOAN_NUMBER_ITEM_LENGTH

            LoanNumberType.RESALAT -> LoanNumberConst.RESALAT_LOAN_NUMBER_ITEM_LENGTH

            LoanNumberType.SEPAH -> LoanNumberConst.SEPAH_LOAN_NUMBER_ITEM_LENGTH
        }
    }

    /**
     * Sepah joins fields with no separator, so ["12","34"] gives "1234"; every other bank gives
     * "12.34".
     */
    fun getLoanNumberSeparator(): String = when (loanNumberType) {
        LoanNumberType.SEPAH -> ""
        else -> "."
    }
}
