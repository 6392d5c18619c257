/*
 * Holds the state of the deposit invoice list screen. On creation, init takes the view state
 * handed over through SavedStateHandle and attaches the inquiry result kept in InvoiceUtils. It
 * then copies the deposit, the currency and either the date range or the record count into static
 * fields of DepositInvoiceListActivityGen2. invoiceListLiveData turns that state into Invoice rows
 * for display. The PDF and Excel downloads build one file request from the state and those static
 * fields, so they depend on init having run first.
 */
package mobile.banking.presentation.invoice.deposit.invoicelist

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import mobile.banking.activity.DepositInvoiceListActivityGen2
import mobile.banking.data.invoice.deposit.api.model.DepositInvoiceFileRequestApiEntity
import mobile.banking.data.invoice.deposit.model.amount
import mobile.banking.data.invoice.deposit.model.isInsert
import mobile.banking.data.util.DateUtil
import mobile.banking.domain.invoice.deposit.interactors.state.DepositInvoiceBasicInformationViewState
import mobile.banking.enums.DepositCurrency
import mobile.banking.enums.Flag
import mobile.banking.presentation.invoice.InvoiceUtils
import mobile.banking.repository.InvoiceRepository
import mobile.banking.session.Invoice
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.viewmodel.BaseViewModel
import okhttp3.ResponseBody

@HiltViewModel
class DepositInvoiceListViewModel @Inject constructor(
    application: Application,
    private val invoiceRepository: InvoiceRepository,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel(application) {

    /**
     * Set once from init and never reassigned afterwards, so every value derived from it reflects
     * the state received at creation.
     */
    private val _invoiceListLiveData = MutableLiveData<DepositInvoiceBasicInformationViewState>()
    private val _invoicePDFLiveData = MutableLiveData<Resource<ResponseBody>>()
    private val _invoiceEXCELLiveData = MutableLiveData<Resource<ResponseBody>>()

    /**
     * Maps the view state to rows, or to null when the state or its list is null. The list is
     * reversed before indexing, so a server list [A, B, C] becomes rows C, B, A with indexes 0, 1,
     * 2. The seventh argument is 0 for insert entries and 1 otherwise, and a null invoiceUID
     * becomes the text "null".
     */
    val invoiceListLiveData: LiveData<List<Invoice>?> =
        _invoiceListLiveData.map { invoiceBasicInformation ->
            invoiceBasicInformation?.invoiceResult
                ?.invoiceList
                ?.reversed()
                ?.mapIndexed { index, depositInvoiceApiEntity ->
                    Invoice(
                        depositInvoiceApiEntity?.sequenceCounter?.toIntOrNull(),
                        depositInvoiceApiEntity?.isInsert() == true,
                        depositInvoiceApiEntity?.amount(),
                        depositInvoiceApiEntity?.transactionDate,
                        depositInvoiceApiEntity?.balance,
                        depositInvoiceApiEntity?.description,
                        if (depositInvoiceApiEntity?.isInsert() == true) 0 else 1,
                        depositInvoiceApiEntity?.branchName,
                        depositInvoiceApiEntity?.branchCode,
                        depositInvoiceApiEntity?.chequeNumber,
                        depositInvoiceApiEntity?.comment,
                        depositInvoiceApiEntity?.documentNumber,
                        depositInvoiceApiEntity?.paymentId,
                        depositInvoiceApiEntity?.invoiceUID.toString(),
                        invoiceBasicInformation.currencyItems?.firstOrNull {
                            // The currency code comes from the first currency item whose ISO code
                            // name equals the state's currencyName. "364" is used when there is no
                            // match or no items.
                            it.currencyIsoCodeName == invoiceBasicInformation.currencyName
                        }?.currencyISOCode ?: "364",
                        depositInvoiceApiEntity?.secondaryBillSerialNumber,
                        index,
                        depositInvoiceApiEntity?.transactionDateEnglish
                    )
                }
        }

    /**
     * Returns the same instance that downloadPDFFile fills, typed as mutable.
     */
    val invoicePDFLiveData: MutableLiveData<Resource<ResponseBody>>
        get() = _invoicePDFLiveData

    val invoiceEXCElLiveData: MutableLiveData<Resource<ResponseBody>>
        get() = _invoiceEXCELLiveData

    /**
     * Runs once per ViewModel instance; failures are only logged, leaving the list LiveData unset.
     */
    init {
        try {
            initInvoiceListValue()
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    /**
     * Reads the "flag" entry, converts it with Flag.fromString and lets InvoiceUtils decide; any
     * exception along the way yields false.
     */
    fun hasShowChart(): Boolean {
        return try {
            val accountCardType = savedStateHandle.get<String>("flag")
            val flag: Flag = Flag.fromString(accountCardType)
            InvoiceUtils.hasShowChart(flag)
        } catch (e: Exception) {
            Log.e(
                this::class.simpleName,
                ":InvoiceFlagException ${e.message}"
            )
            false
        }
    }

    private fun initInvoiceListValue() {
        try {
            _invoiceListLiveData.value =
                savedStateHandle.remove<DepositInvoiceBasicInformationViewState>("invoiceList")?.apply {
                    this.invoiceResult = InvoiceUtils.invoiceInquiryResult
                }
            // Clears the static holder right after use, so a later list screen cannot pick up this
            // result again.
            InvoiceUtils.invoiceInquiryResult = null
            DepositInvoiceListActivityGen2.deposit = _invoiceListLiveData.value?.deposit
            // Parses the currency name into an ISO code. When parsing yields null, it falls back
            // to the deposit's own currency.
            DepositInvoiceListActivityGen2.currency = DepositCurrency.parse(_invoiceListLiveData.value?.currencyName)?.isoCode?.toString()
                ?: DepositInvoiceListActivityGen2.deposit?.currency
            // Exactly one filter mode is kept in the static fields: a date range with the count
            // cleared, or a count with both dates cleared. Values from an earlier screen therefore
            // never mix with the current ones.
            if (_invoiceListLiveData.value?.isFilteredByDate == true) {
                DepositInvoiceListActivityGen2.setDepositFrom(_invoiceListLiveData.value?.startDate)
                DepositInvoiceListActivityGen2.setDepositTo(_invoiceListLiveData.value?.endDate)
                DepositInvoiceListActivityGen2.setDepositCount(null)
            } else {
                DepositInvoiceListActivityGen2.setDepositCount(_invoiceListLiveData.value?.recordCount)
                DepositInvoiceListActivityGen2.setDepositFrom(null)
                DepositInvoiceListActivityGen2.setDepositTo(null)
            }
        } catch (e: Exception) {
            Log.e("initInvoiceListValueException", e.message)
        }
    }

    /**
     * apiCallWithCoroutine runs the request with the PDF LiveData as target, and
     * handleResponseFromLambdaFunction writes the response into that same LiveData.
     */
    fun downloadPDFFile() {
        apiCallWithCoroutine(_invoicePDFLiveData) {
            invoiceRepository.getFile(
                DepositInvoiceFileRequestApiEntity(
                    currency = _invoiceListLiveData.value?.currencyName.let {
                        DepositCurrency.parse(it)?.isoCode?.toString()
                            ?: DepositInvoiceListActivityGen2.currency
                    },
                    depositCount = DepositInvoiceListActivityGen2.getDepositCount()
                        ?.toIntOrNull(),
                    from = if (_invoiceListLiveData.value?.isFilteredByDate == true) {
                        // Only in date-filtered mode: the stored start date plus its hour and
                        // minute are converted to Gregorian. A null date is passed as the text
                        // "null".
                        DateUtil.convertPersianDateTimeToGregorian(
                            _invoiceListLiveData.value?.startDate.toString(),
                            fixMinute = true,
                            isInvoice = false,
                            hour = _invoiceListLiveData.value?.startHour,
                            minute = _invoiceListLiveData.value?.startMinute
                        )
                    } else null,
                    to = if (_invoiceListLiveData.value?.isFilteredByDate == true) {
                        // The end date is converted the same way, but with isInvoice set to true,
                        // unlike the start date.
                        DateUtil.convertPersianDateTimeToGregorian(
                            _invoiceListLiveData.value?.endDate.toString(),
                            fixMinute = true,
                            isInvoice = true,
                            hour = _invoiceListLiveData.value?.endHour,
                            minute = _invoiceListLiveData.value?.endMinute
                        )
                    } else null,
                    noTimeInReport = true,
                    oslParam = true,
                    depositId = _invoiceListLiveData.value?.deposit?.number,
                    fileFormat = "PDF",
                    isFilteredByDate = _invoiceListLiveData.value?.isFilteredByDate == true
                )
            ).run {
                handleResponseFromLambdaFunction(_invoicePDFLiveData, this)
            }
        }
    }

    /**
     * Builds the same request as downloadPDFFile except for fileFormat "EXCEL" and the target
     * LiveData. A change to one request must be repeated in the other.
     */
    fun downloadExcelFile() {
        apiCallWithCoroutine(_invoiceEXCELLiveData) {
            invoiceRepository.getFile(
                DepositInvoiceFileRequestApiEntity(
                    currency = _invoiceListLiveData.value?.currencyName.let {
                        DepositCurrency.parse(it)?.isoCode?.toString()
                            ?: DepositInvoiceListActivityGen2.currency
                    },
                    depositCount = DepositInvoiceListActivityGen2.getDepositCount()
                        ?.toIntOrNull(),
                    from = if (_invoiceListLiveData.value?.isFilteredByDate == true) {
                        DateUtil.convertPersianDateTimeToGregorian(
                            _invoiceListLiveData.value?.startDate.toString(),
                            fixMinute = true,
                            isInvoice = false,
                            hour = _invoiceListLiveData.value?.startHour,
                            minute = _invoiceListLiveData.value?.startMinute
                        )
                    } else null,
                    to = if (_invoiceListLiveData.value?.isFilteredByDate == true) {
                        DateUtil.convertPersianDateTimeToGregorian(
                            _invoiceListLiveData.value?.endDate.toString(),
                            fixMinute = true,
                            isInvoice = true,
                            hour = _invoiceListLiveData.value?.endHour,
                            minute = _invoiceListLiveData.value?.endMinute
                        )
                    } else null,
                    noTimeInReport = true,
                    oslParam = true,
                    depositId = _invoiceListLiveData.value?.deposit?.number,
                    fileFormat = "EXCEL",
                    isFilteredByDate = _invoiceListLiveData.value?.isFilteredByDate == true
                )
            ).run {
                // The response goes to the Excel LiveData, which is the same one
                // apiCallWithCoroutine was given.
                handleResponseFromLambdaFunction(_invoiceEXCELLiveData, this)
            }
        }
    }
}
