/*
 * Drives the filter screen for the subsidiary deposit report. On creation it requests the filter
 * config and reports loading, success or error through stateView, with the config itself in items.
 * The chosen status, subsystem, change type and date range live in separate state flows that the
 * setters replace. fireGetReportListStateEvent bundles their current values into one report
 * request. On success, the returned rows are copied into the shared data holder, where the details
 * ViewModel looks them up by uniqueId. The holder is emptied when this ViewModel is cleared.
 */
package mobile.banking.presentation.card.managedeposit.repostsubsidiarydeposit.ui.filter

import android.app.Application
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import mobile.banking.data.card.managedeposit.model.CardSubsidiaryDepositConfigItemDomainEntity
import mobile.banking.data.card.managedeposit.model.CardSubsidiaryDepositConfigResponseDomainEntity
import mobile.banking.data.card.managedeposit.model.CardSubsidiaryDepositReportRequestDomainEntity
import mobile.banking.domain.card.managedeposit.ManageCardDepositConst
import mobile.banking.domain.card.managedeposit.dataholder.CardSubsidiaryDepositReportDataHolder
import mobile.banking.domain.card.managedeposit.interactors.report.filter.config.CardSubsidiaryDepositConfigInteractor
import mobile.banking.domain.card.managedeposit.interactors.report.filter.reportlist.CardSubsidiaryDepositReportListInteractor
import mobile.banking.domain.card.managedeposit.interactors.report.filter.state.CardSubsidiaryDepositFilterListStateEvent
import mobile.banking.domain.card.managedeposit.interactors.report.filter.state.CardSubsidiaryDepositFilterListViewState
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.util.DateUtil
import mobile.module.compose.components.ContentState
import mobile.module.compose.components.picker.date.PersianDateImpl
import mobile.module.compose.components.picker.view.PersianDatePicker

@HiltViewModel
class ReportCardSubsidiaryDepositFilterViewModel @Inject constructor(
    application: Application,
    private val cardSubsidiaryDepositConfigInteractor: CardSubsidiaryDepositConfigInteractor,
    private val cardSubsidiaryDepositReportListInteractor: CardSubsidiaryDepositReportListInteractor,
    private val dataHolder: CardSubsidiaryDepositReportDataHolder,
) : BaseViewModel<CardSubsidiaryDepositFilterListViewState, CardSubsidiaryDepositFilterListStateEvent>(
    application
) {

    /**
     * The start picker is set one year before the current Persian year. The end picker keeps its
     * own default year, and both pickers set a minimum year of 1384.
     */
    val startDatePicker = PersianDatePicker(
        year = PersianDateImpl().persianYear - 1,
        minYear = 1384
    )
    val endDatePicker =
        PersianDatePicker(minYear = 1384)

    /**
     * Stays null until GetConfigSuccess arrives; initNewViewState checks it to decide whether a
     * reset should show loading again.
     */
    private val _items: MutableStateFlow<CardSubsidiaryDepositConfigResponseDomainEntity?> =
        MutableStateFlow(null)
    val items: StateFlow<CardSubsidiaryDepositConfigResponseDomainEntity?> = _items

    /**
     * Starts as Loading because init fires GetConfig right away.
     */
    private val _stateView: MutableStateFlow<ContentState> =
        MutableStateFlow(ContentState.Loading)
    val stateView: StateFlow<ContentState> = _stateView.asStateFlow()


    /**
     * Each filter starts from its default in ManageCardDepositConst. It is read only when
     * fireGetReportListStateEvent builds the request, so a change here has no effect until the
     * next search.
     */
    private val _selectedStatus =
        MutableStateFlow(ManageCardDepositConst.defaultStatusFilterType)
    val selectedStatus: StateFlow<CardSubsidiaryDepositConfigItemDomainEntity> =
        _selectedStatus.asStateFlow()


    private val _selectedChangeType =
        MutableStateFlow(ManageCardDepositConst.defaultChangeTypeFilterType)
    val selectedChangeType: StateFlow<CardSubsidiaryDepositConfigItemDomainEntity> =
        _selectedChangeType.asStateFlow()


    private val _selectedSubSystem =
        MutableStateFlow(ManageCardDepositConst.defaultSubSystemFilterType)
    val selectedSubSystem: StateFlow<CardSubsidiaryDepositConfigItemDomainEntity> =
        _selectedSubSystem.asStateFlow()

    /**
     * Initialisers run in declaration order, so this has to stay below startDatePicker; if it
     * moved above, it would read an uninitialised picker. The string is whatever DateUtil.getDate
     * makes of the picker's initial timestamp.
     */
    private val _selectedStartDate =
        MutableStateFlow(
            DateUtil.getDate(
                startDatePicker.persianDate.timestamp
            )
        )
    val selectedStartDate: StateFlow<String> =
        _selectedStartDate.asStateFlow()

    private val _selectedEndDate =
        MutableStateFlow(
            DateUtil.getDate(
                endDatePicker.persianDate.timestamp
            )
        )
    val selectedEndDate: StateFlow<String> =
        _selectedEndDate.asStateFlow()


    /**
     * This runs after every property initialiser above it, so the flows already exist when the
     * config results come back.
     */
    init {
        setStateEvent(CardSubsidiaryDepositFilterListStateEvent.GetConfig)
    }

    /**
     * Handles the new data state emitted from the interactors.
     */
    override fun handleNewData(data: CardSubsidiaryDepositFilterListViewState) {
        // The three config states write straight into _items and _stateView and are not passed to
        // setViewState. The report list success and every other state go through setViewState.
        when (data) {
            is CardSubsidiaryDepositFilterListViewState.GetConfigSuccess -> {
                _items.value = data.cardSubsidiaryDepositConfigResponseDomainEntity
                _stateView.value = ContentState.Success
            }

            is CardSubsidiaryDepositFilterListViewState.GetConfigLoading -> {
                _stateView.value = ContentState.Loading
            }

            is CardSubsidiaryDepositFilterListViewState.GetConfigError -> {
                _stateView.value = ContentState.Error
            }

            is CardSubsidiaryDepositFilterListViewState.GetReportListSuccess -> {
                // The list is cleared before adding, so each search replaces the previous rows
                // instead of appending to them. For example, five rows from one search followed by
                // a response with null items leave the holder empty.
                dataHolder.reportList.clear()
                data.cardSubsidiaryDepositReportResponseDomainEntity.items?.let {
                    dataHolder.reportList.addAll(it)
                }
                // The holder is filled before the success state is published, so anything reacting
                // to that state finds the rows already in place.
                setViewState(data)
            }

            else -> {
                setViewState(data)
            }
        }
    }

    /**
     * Launches the interactor that matches the given state event.
     */
    override fun setStateEvent(stateEvent: CardSubsidiaryDepositFilterListStateEvent) {
        // The when has no else branch, so it compiles only while these two cases cover every event
        // type. A new event needs its own branch here.
        val job: Flow<mobile.banking.domain.state.DataState<CardSubsidiaryDepositFilterListViewState>> =
            when (stateEvent) {
                is CardSubsidiaryDepositFilterListStateEvent.GetConfig -> {
                    cardSubsidiaryDepositConfigInteractor.invoke(stateEvent)
                }

                is CardSubsidiaryDepositFilterListStateEvent.GetReportList -> {
                    cardSubsidiaryDepositReportListInteractor.invoke(stateEvent)
                }
            }
        launchJob(stateEvent, job)
    }

    fun setSelectedStatus(selectedType: CardSubsidiaryDepositConfigItemDomainEntity) {
        _selectedStatus.value = selectedType
    }

    fun setSelectedSubSystem(selectedType: CardSubsidiaryDepositConfigItemDomainEntity) {
        _selectedSubSystem.value = selectedType
    }

    fun setSelectedChangeType(selectedType: CardSubsidiaryDepositConfigItemDomainEntity) {
        _selectedChangeType.value = selectedType
    }

    /**
     * Initialize the view state depending on whether the config items are loaded.
     */
    override fun initNewViewState(): CardSubsidiaryDepositFilterListViewState {
        // Once the config is loaded, a reset yields None, so the screen does not fall back to the
        // loading state.
        return if (items?.value != null) {
            CardSubsidiaryDepositFilterListViewState.None
        } else {
            CardSubsidiaryDepositFilterListViewState.GetConfigLoading
        }
    }

    /**
     * The picker's date is changed first, and the string is then derived from that same timestamp,
     * so the picker and selectedStartDate always agree.
     */
    fun setStartDate(year: Int, month: Int, day: Int) {
        startDatePicker.persianDate.setDate(year, month, day)
        _selectedStartDate.value =
            DateUtil.getDate(startDatePicker.persianDate.timestamp)
    }

    fun setEndDate(year: Int, month: Int, day: Int) {
        endDatePicker.persianDate.setDate(year, month, day)
        _selectedEndDate.value =
            DateUtil.getDate(endDatePicker.persianDate.timestamp)
    }

    /**
     * The request is a snapshot of the five selections at the moment of the call. Later changes
     * apply only to the next call.
     */
    fun fireGetReportListStateEvent() {
        setStateEvent(
            CardSubsidiaryDepositFilterListStateEvent.GetReportList(
                CardSubsidiaryDepositReportRequestDomainEntity(
                    status = _selectedStatus.value,
                    subSystem = _selectedSubSystem.value,
                    typeOfChange = _selectedChangeType.value,
                    fromDate = _selectedStartDate.value,
                    toDate = _selectedEndDate.value,
                )
            )
        )
    }

    override fun onCleared() {
        // The shared list is emptied when this ViewModel goes away; a details ViewModel built
        // after that finds no matching row.
        dataHolder.reportList.clear()
        super.onCleared()
    }
}
