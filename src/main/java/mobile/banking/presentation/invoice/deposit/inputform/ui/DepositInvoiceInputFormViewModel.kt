/*
 * Backs the deposit invoice request form by keeping one view state that holds the deposit,
 * currency, record count, date range, time range and filter mode. Most setters change that state
 * inside a coroutine and push it back with setViewState. The four pickers provide the first dates
 * and times, and the setPreSelected and resetPreSelected methods copy saved state back into them.
 * A GetInvoiceListEvent makes setStateEvent build a request from the current state and pass the
 * interactor's job to launchJob. Results that arrive in handleNewData go to InvoiceUtils.
 */
package mobile.banking.presentation.invoice.deposit.inputform.ui

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import mobile.banking.data.invoice.deposit.model.DepositInvoiceListRequestDomainEntity
import mobile.banking.domain.invoice.deposit.DepositInvoiceContract
import mobile.banking.domain.invoice.deposit.interactors.DepositInvoiceInputInteractor
import mobile.banking.domain.invoice.deposit.interactors.state.DepositInvoiceBasicInformationStateEvent
import mobile.banking.domain.invoice.deposit.interactors.state.DepositInvoiceBasicInformationViewState
import mobile.banking.entity.Deposit
import mobile.banking.presentation.common.BaseViewModel
import mobile.banking.presentation.invoice.InvoiceUtils
import mobile.banking.util.AndroidAppConfig
import mobile.banking.util.DateUtil
import mobile.module.compose.components.picker.view.PersianDatePicker
import mobile.module.compose.components.picker.view.TimePicker

@HiltViewModel
class DepositInvoiceInputFormViewModel @Inject constructor(
    application: Application,
    private val depositInvoiceInputInteractor: DepositInvoiceInputInteractor
) : BaseViewModel<DepositInvoiceBasicInformationViewState, DepositInvoiceBasicInformationStateEvent>(
    application
) {
    val fromDatePicker: PersianDatePicker = PersianDatePicker(minYear = 1384)
    val toDatePicker: PersianDatePicker = PersianDatePicker(minYear = 1384)
    /**
     * The start and end pickers begin at 00:00 and 23:59, the same values initNewViewState stores,
     * so an untouched time range spans the full day.
     */
    val startTimePicker: TimePicker = TimePicker("00", "00")
    val endTimePicker: TimePicker = TimePicker("23", "59")

    /**
     * Copies the endDate saved in the view state into the picker, so the picker shows the
     * committed value and not its own last position.
     */
    fun setPreSelectedToDate(){
        toDatePicker.onDateChanged(getCurrentViewStateOrNew().endDate)
    }

    fun setPreSelectedFromDate(){
        fromDatePicker.onDateChanged(getCurrentViewStateOrNew().startDate)
    }

    /**
     * Only non-null fields are copied, so a null hour or minute leaves the picker's current
     * selection in place.
     */
    fun resetPreSelectedStartTime(){
        getCurrentViewStateOrNew().apply {
            this.startHour?.let { startTimePicker.selectedHour.value = it }
            this.startMinute?.let { startTimePicker.selectedMinute.value = it }
        }
    }

    fun resetPreSelectedEndTime(){
        getCurrentViewStateOrNew().apply {
            this.endHour?.let { endTimePicker.selectedHour.value = it }
            this.endMinute?.let { endTimePicker.selectedMinute.value = it }
        }
    }

    /**
     * isFilteredByDate is true only when the id equals the first element of dateSegmentItemModel.
     * The request builder reads selectedSegmentId and does not use this flag.
     */
    fun setInvoiceTypeByDate(selectedInvoiceId: Int) {
        viewModelScope.launch {
            getCurrentViewStateOrNew().apply {
                this.selectedSegmentId = selectedInvoiceId
                this.isFilteredByDate =
                    selectedInvoiceId == DepositInvoiceContract.dateSegmentItemModel.first
                setViewState(this@apply)
            }
        }
    }

    /**
     * Only a non-null invoiceResult is passed on; a state without a result does nothing here.
     */
    override fun handleNewData(data: DepositInvoiceBasicInformationViewState) {
        viewModelScope.launch {
            data.invoiceResult?.let {
                InvoiceUtils.setInvoiceInquiryResult(it)
            }
        }
    }

    fun setInvoiceRecordCount(recordCount: String?) {
        viewModelScope.launch {
            // Accept only digit strings without a leading zero, no longer than the maximum count
            if (recordCount == null
                || (recordCount.length <= AndroidAppConfig.invoiceMaxRecordCount.toString().length && TextUtils.isDigitsOnly(
                    recordCount
                ) && !recordCount.startsWith("0"))
            )
                getCurrentViewStateOrNew().apply {
                    this.recordCount = recordCount
                    setViewState(this)
                }
        }
    }

    /**
     * Choosing a deposit also resets currencyName and currencyItems from that deposit, and a null
     * deposit clears both.
     */
    fun setDeposit(deposit: Deposit?) {
        viewModelScope.launch {
            getCurrentViewStateOrNew().apply {
                this.deposit = deposit
                currencyName = deposit?.currencyName
                currencyItems = deposit?.geAllAmounts()
                setViewState(this@apply)
            }
        }
    }

    fun setDepositIsSelectable(isSelectable: Boolean?) {
        viewModelScope.launch {
            getCurrentViewStateOrNew().apply {
                this.isDepositSelectable = isSelectable
                setViewState(this@apply)
            }
        }
    }

    /**
     * Only the name is stored. The request uses it only if it matches a currencyIsoCodeName in
     * currencyItems; otherwise the default code is used.
     */
    fun setCurrency(currency: String) {
        viewModelScope.launch {
            getCurrentViewStateOrNew().apply {
                currencyName = currency
                setViewState(this@apply)
            }
        }
    }

    /**
     * The picker date is set first because startDate is read back from the picker's timestamp
     * through DateUtil.getDate.
     */
    fun setFromDate(year: Int, month: Int, day: Int) {
        viewModelScope.launch {
            fromDatePicker.persianDate.setDate(year, month, day)
            getCurrentViewStateOrNew().apply {
                this.startDate = DateUtil.getDate(
                    fromDatePicker.persianDate.timestamp
                )
                setViewState(this@apply)
            }
        }
    }

    fun setToDate(year: Int, month: Int, day: Int) {
        viewModelScope.launch {
            toDatePicker.persianDate.setDate(year, month, day)
            getCurrentViewStateOrNew().apply {
                this.endDate = DateUtil.getDate(
                    toDatePicker.persianDate.timestamp
                )
                setViewState(this@apply)
            }
        }
    }

    /**
     * Hour and minute are stored exactly as given, with no range or format check here.
     */
    fun setFromTime(hour: String, minute: String) {
        viewModelScope.launch {
            getCurrentViewStateOrNew().apply {
                this.startHour = hour
                this.startMinute = minute
                setViewState(this@apply)
            }
        }
    }

    fun setToTime(hour: String, minute: String) {
        viewModelScope.launch {
            getCurrentViewStateOrNew().apply {
                this.endHour = hour
                this.endMinute = minute
                setViewState(this@apply)
            }
        }
    }

    /**
     * This flag is copied into the request as timeOptionEnabled.
     */
    fun setHourEnabled(isEnabled: Boolean) {
        viewModelScope.launch {
            getCurrentViewStateOrNew().apply {
                this.isTimeOptionEnabled = isEnabled
                setViewState(this@apply)
            }
        }
    }

    /**
     * The when covers the only event type. Its branch returns the interactor's job, and launchJob
     * then runs that job for the event.
     */
    override fun setStateEvent(stateEvent: DepositInvoiceBasicInformationStateEvent) {
        val job =
            when (stateEvent) {
                is DepositInvoiceBasicInformationStateEvent.GetInvoiceListEvent -> {
                    depositInvoiceInputInteractor.getDepositInvoiceList(
                        createDomainRequestEntity(),
                        stateEvent
                    )
                }
            }
        launchJob(stateEvent, job)
    }

    /**
     * Initial dates come from the pickers' timestamps at the moment the state is first created.
     * The count segment is selected, with a record count of "10".
     */
    override fun initNewViewState(): DepositInvoiceBasicInformationViewState =
        DepositInvoiceBasicInformationViewState(
            isTimeOptionEnabled = false,
            recordCount = "10",
            selectedSegmentId = DepositInvoiceContract.countSegmentItemModel.first,
            startDate = DateUtil.getDate(fromDatePicker.persianDate.timestamp),
            endDate = DateUtil.getDate(toDatePicker.persianDate.timestamp),
            startHour = "00",
            startMinute = "00",
            endHour = "23",
            endMinute = "59"
        )

    /**
     * The currency is resolved against the current state. For example, if currencyName is "USD"
     * and an item's currencyIsoCodeName is "USD", that item's currencyISOCode is sent. If there is
     * no match, or currencyItems is null, "364" is sent. filteredByDate is true only when
     * selectedSegmentId is exactly 0.
     */
    private fun createDomainRequestEntity(): DepositInvoiceListRequestDomainEntity =
        getCurrentViewStateOrNew().let { vs ->
            DepositInvoiceListRequestDomainEntity(
                number = vs.deposit?.number,
                currencyUnit = vs.currencyItems
                    ?.firstOrNull { i -> vs.currencyName == i.currencyIsoCodeName }
                    ?.currencyISOCode
                    ?: "364", // IRR
                recordCount = vs.recordCount,
                startDate = vs.startDate,
                endDate = vs.endDate,
                startHour = vs.startHour,
                endHour = vs.endHour,
                startMinute = vs.startMinute,
                endMinute = vs.endMinute,
                timeOptionEnabled = vs.isTimeOptionEnabled,
                filteredByDate = vs.selectedSegmentId != null && vs.selectedSegmentId == 0
            )
        }
}
