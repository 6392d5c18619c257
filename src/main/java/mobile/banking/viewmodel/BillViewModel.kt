/*
 * Runs mobile bill inquiries and bill payments for the banking screens, and records each payment's
 * outcome as a stored report. Each request builds a request entity and passes a lambda that calls
 * BillRepository to apiCallWithCoroutine. The lambda hands the result to
 * handleResponseFromLambdaFunction together with a one-shot SingleLiveEvent, and the screen
 * observes that event through a read-only LiveData getter. The two MCI inquiries post a shared
 * server-error response when no network is available, and every request posts it when setup
 * throws. Reports follow a fixed order: saveReportBeforeServerResponse persists a pending "W"
 * report and keeps its id in reportRecID, and the success and error savers later load that record,
 * update it and persist it.
 */
package mobile.banking.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.LiveData

import com.android.javax.microedition.rms.RecordStoreException

import java.util.ArrayList

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import mob.banking.android.R
import mobile.banking.customLiveData.SingleLiveEvent
import mobile.banking.entity.BillPaymentReport
import mobile.banking.entity.manager.EntityManager
import mobile.banking.enums.PodBillType
import mobile.banking.repository.BillRepository
import mobile.banking.rest.entity.BaseResponseMessage
import mobile.banking.rest.entity.ErrorResponseMessage
import mobile.banking.rest.entity.MCIBillInquiryRequestEntity
import mobile.banking.rest.entity.MCIBillResponseEntity
import mobile.banking.rest.entity.PayBillPeriodicRequestEntity
import mobile.banking.rest.entity.PayBillWithCardRequestEntity
import mobile.banking.rest.entity.PayBillWithCardResponseEntity
import mobile.banking.rest.entity.PayBillWithDepositRequestEntity
import mobile.banking.rest.entity.PayBillWithDepositResponseEntity
import mobile.banking.rest.entity.PodInvoiceBillEntity
import mobile.banking.rest.entity.card.CardModelRequestEntity
import mobile.banking.session.BillPaymentReportInfo
import mobile.banking.util.BillUtil
import mobile.banking.util.DateUtil
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.util.TextUtil
import mobile.banking.util.Util

/**
 * Hilt supplies the Application and the BillRepository, and the Application is passed up to
 * BaseViewModel, which provides getString, apiCallWithCoroutine and
 * handleResponseFromLambdaFunction here.
 */
@HiltViewModel
class BillViewModel @Inject constructor(
    application: Application,
    private val repository: BillRepository
) : BaseViewModel(application) {


    /**
     * Id of the pending report written by saveReportBeforeServerResponse. It stays 0 until that
     * method persists a report, so the save methods called before it load record 0.
     */
    private var reportRecID:Int= 0
    /**
     * Set by the MCI inquiries only after the network check passes, and copied into the pending
     * report's bill info. Other classes can read it but not assign it.
     */
    var userMobileNumber: String? = null
        private set

    var selectedMciBill: MCIBillResponseEntity? = null

    /**
     * End-of-period and mid-of-period results use separate events, so the two inquiries that
     * mciBillInquiry starts for one number reach their observers independently.
     */
    private var endOfPeriodMciBillResponseLiveData =
        SingleLiveEvent<Resource<MCIBillResponseEntity>>()

    private var midOfPeriodMciBillResponseLiveData =
        SingleLiveEvent<Resource<MCIBillResponseEntity>>()

    private var payBillWithDepositLiveData =
        SingleLiveEvent<Resource<PayBillWithDepositResponseEntity>>()

    private var payBillPeriodicLiveData =
        SingleLiveEvent<Resource<BaseResponseMessage>>()

    private var payBillWithCardLiveData =
        SingleLiveEvent<Resource<PayBillWithCardResponseEntity>>()

    /**
     * Built once, when the view model is constructed. The same instance, with that
     * construction-time timestamp, is posted for every local failure in this class.
     */
    private var defaultExceptionResponse: ErrorResponseMessage =
        ErrorResponseMessage(
            getString(R.string.server_error),
            -100,
            System.currentTimeMillis()
        )


    /**
     * The getters return the events typed as LiveData, so observers cannot post values and only
     * this class emits on them.
     */
    fun getEndOfPeriodMCIBillResponseLiveData(): LiveData<Resource<MCIBillResponseEntity>> {
        return endOfPeriodMciBillResponseLiveData
    }

    fun getMidOfPeriodMCIBillResponseLiveData(): LiveData<Resource<MCIBillResponseEntity>> {
        return midOfPeriodMciBillResponseLiveData
    }

    fun getPayBillWithDepositLiveData(): LiveData<Resource<PayBillWithDepositResponseEntity>> {
        return payBillWithDepositLiveData
    }

    fun getPayBillPeriodicLiveData(): LiveData<Resource<BaseResponseMessage>> {
        return payBillPeriodicLiveData
    }

    fun getPayBillWithCardLiveData(): LiveData<Resource<PayBillWithCardResponseEntity>> {
        return payBillWithCardLiveData
    }

    /**
     * Differs from executeGetEndOfPeriodMCIBill only in the inquiry type string and in the event
     * it posts to.
     */
    fun executeGetMidOfPeriodBill(mobileNumber: String) {
        try {
            if (Util.isNetworkAvailable(getApplication<Application>().applicationContext)) {
                // The number is stored only when the network is available, so an offline attempt
                // keeps the number from the previous inquiry.
                userMobileNumber = mobileNumber

                val mciBillInquiryRequestEntity = MCIBillInquiryRequestEntity(
                    "MOBILENOW",
                    mobileNumber
                )


                // The lambda passes the repository result and the same event to
                // handleResponseFromLambdaFunction, so the answer lands on the stream that this
                // inquiry's observers watch.
                apiCallWithCoroutine(
                    midOfPeriodMciBillResponseLiveData
                ) {
                    val result = repository.mciBillInquiry(mciBillInquiryRequestEntity)
                    handleResponseFromLambdaFunction(
                        midOfPeriodMciBillResponseLiveData,
                        result
                    )
                }

            } else {
                // When offline, the repository is never called and observers get the shared error
                // straight away.
                midOfPeriodMciBillResponseLiveData.postValue(
                    Resource.error(defaultExceptionResponse)
                )
            }
        } catch (e: Exception) {

            // postValue is used rather than setValue because LiveData allows postValue from any
            // thread.
            Log.e(this.javaClass.simpleName, e.message)
            midOfPeriodMciBillResponseLiveData.postValue(
                Resource.error(defaultExceptionResponse)
            )
        }
    }

    fun executeGetEndOfPeriodMCIBill(mobileNumber: String) {
        try {
            if (Util.isNetworkAvailable(getApplication<Application>().applicationContext)) {
                userMobileNumber = mobileNumber
                val mciBillInquiryRequestEntity = MCIBillInquiryRequestEntity(
                    "MOBILE",
                    mobileNumber
                )

                apiCallWithCoroutine(
                    endOfPeriodMciBillResponseLiveData
                ) {
                    val result = repository.mciBillInquiry(mciBillInquiryRequestEntity)
                    handleResponseFromLambdaFunction(
                        endOfPeriodMciBillResponseLiveData,
                        result
                    )
                }

            } else {
                endOfPeriodMciBillResponseLiveData.postValue(
                    Resource.error(defaultExceptionResponse)
                )
            }
        } catch (e: Exception) {

            Log.e(this.javaClass.simpleName, e.message)
            endOfPeriodMciBillResponseLiveData.postValue(
                Resource.error(defaultExceptionResponse)
            )
        }
    }

    /**
     * Starts the end-of-period inquiry first and then the mid-of-period one, and both store the
     * same userMobileNumber. Each inner method catches its own exceptions, so this catch posts
     * errors on both events only for something that escapes them.
     */
    fun mciBillInquiry(mobileNumber: String) {
        try {
            executeGetEndOfPeriodMCIBill(mobileNumber)
            executeGetMidOfPeriodBill(mobileNumber)
        } catch (e: Exception) {

            Log.e(this.javaClass.simpleName, e.message)
            endOfPeriodMciBillResponseLiveData.postValue(
                Resource.error(defaultExceptionResponse)
            )
            midOfPeriodMciBillResponseLiveData.postValue(
                Resource.error(defaultExceptionResponse)
            )
        }
    }

    /**
     * Unlike the MCI inquiries, there is no network check here. An error reaches the event either
     * through the repository result or through this catch.
     */
    fun payWithDeposit(depositNumber: String, billNumber: String, paymentId: String) {
        try {

            val payBillWithDepositRequestEntity =
                PayBillWithDepositRequestEntity(
                    depositNumber,
                    billNumber,
                    paymentId
                )

            apiCallWithCoroutine(
                payBillWithDepositLiveData
            ) {
                val result =
                    repository.payBillWithDeposit(
                        payBillWithDepositRequestEntity
                    )

                handleResponseFromLambdaFunction(
                    payBillWithDepositLiveData,
                    result
                )
            }

        } catch (e: Exception) {
            Log.e(this.javaClass.simpleName, e.message)
            payBillWithDepositLiveData.postValue(
                Resource.error(defaultExceptionResponse)
            )
        }
    }

    fun payWithCard(cardModel: CardModelRequestEntity, billNumber: String, paymentId: String) {
        try {

            val payBillWithCardRequestEntity =
                PayBillWithCardRequestEntity(
                    cardModel,
                    billNumber,
                    paymentId
                )

            apiCallWithCoroutine(
                payBillWithCardLiveData
            ) {
                val result =
                    repository.payBillWithCard(
                        payBillWithCardRequestEntity
                    )

                handleResponseFromLambdaFunction(
                    payBillWithCardLiveData,
                    result
                )
            }

        } catch (e: Exception) {
            Log.e(this.javaClass.simpleName, e.message)
            payBillWithCardLiveData.postValue(
                Resource.error(defaultExceptionResponse)
            )
        }
    }


    /**
     * Loads the pending report by reportRecID and casts it to BillPaymentReport. With a null
     * response, it returns that record unchanged and does not persist it.
     */
    fun saveSuccessBillReportByDeposit(payBillWithDepositResponseEntity: PayBillWithDepositResponseEntity?): BillPaymentReport {

        val billPaymentReport: BillPaymentReport =
            EntityManager.getInstance().billPaymentReportManager.load(
                reportRecID,
                BillPaymentReport::class.java
            ) as BillPaymentReport

        payBillWithDepositResponseEntity?.let { response ->

            billPaymentReport.state = "S"
            billPaymentReport.result = getString(R.string.report_Success)
            // The response amount replaces the invoice amount stored when the pending report was
            // written.
            billPaymentReport.amount = TextUtil.removeNonNumericFromText(response.amount)

            billPaymentReport.paymentId = response.paymentNumber
            // The deposit number is stored in the report's cardNumber field, so card and deposit
            // payments share that field.
            billPaymentReport.cardNumber = response.depositOrCardNumber
            billPaymentReport.transactionId = response.clientRequestId

            // A null reference or sequence number is written into the first bill info entry as an
            // empty string.
            setBillInfoOnReport(
                billPaymentReport=billPaymentReport,
                referenceNumber=response.referenceNumber ?: "",
                seqNumber =  response.seqNumber ?: ""
            )

            response.date?.let {date->

                val strPersianDate = DateUtil.getPersianDateTime(date, "/")!!
                // getOrNull maps a string of four slash-separated parts to year, month, day and
                // time by index 0 to 3. With only three parts, time becomes null instead of
                // throwing.
                val arrayList = strPersianDate.split("/")

                // The date string may have fewer parts than expected
                billPaymentReport.year = arrayList.getOrNull(0)
                billPaymentReport.month = arrayList.getOrNull(1)
                billPaymentReport.day = arrayList.getOrNull(2)
                billPaymentReport.time = arrayList.getOrNull(3)

            }?: run{

                billPaymentReport.year = ""
                billPaymentReport.month = ""
                billPaymentReport.day = ""
                billPaymentReport.time = ""
            }

            // The report is persisted only inside this block, so the pending record is updated
            // only when a response exists.
            EntityManager.getInstance().billPaymentReportManager.persist(billPaymentReport)
        }

        return billPaymentReport
    }

    /**
     * The card number comes from the caller, not from the response. The amount is not updated, so
     * the amount saved in the pending report is kept.
     */
    fun saveSuccessBillReportByCard(cardNumber: String, payBillWithCardResponseEntity: PayBillWithCardResponseEntity?): BillPaymentReport {

        val billPaymentReport: BillPaymentReport =
            EntityManager.getInstance().billPaymentReportManager.load(
                reportRecID,
                BillPaymentReport::class.java
            ) as BillPaymentReport

        payBillWithCardResponseEntity?.let{ response ->

            billPaymentReport.state = "S"
            billPaymentReport.result = getString(R.string.report_Success)

            // Here the sequence number is set on the report itself and also, through
            // setBillInfoOnReport, on its first bill info entry.
            billPaymentReport.seqNumber = response.seqNumber
            billPaymentReport.paymentId = response.paymentId
            billPaymentReport.cardNumber =cardNumber
            billPaymentReport.transactionId = response.clientRequestId

            setBillInfoOnReport(
                billPaymentReport=billPaymentReport,
                referenceNumber=response.referenceNumber ?: "",
                seqNumber =  response.seqNumber ?: ""
            )

            response.transactionDate?.let {date->
                val strPersianDate = DateUtil.getPersianDateTime(date, "/")!!
                val arrayList = strPersianDate.split("/")

                // This path indexes directly, so a date string with fewer than four parts throws
                // IndexOutOfBoundsException, unlike the deposit path, which uses getOrNull.
                billPaymentReport.year = arrayList[0]
                billPaymentReport.month = arrayList[1]
                billPaymentReport.day = arrayList[2]
                billPaymentReport.time = arrayList[3]

            }?: run{

                billPaymentReport.year = ""
                billPaymentReport.month = ""
                billPaymentReport.day = ""
                billPaymentReport.time = ""
            }

            EntityManager.getInstance().billPaymentReportManager.persist(billPaymentReport)

        }

        return billPaymentReport
    }

    /**
     * Marks the pending bill payment report as failed, or as uncertain on a timeout,
     * persists it in DB and returns it as BillPaymentReport
     */
    fun saveErrorBillReport(errorResponseMessage: ErrorResponseMessage?): BillPaymentReport {

        // Loads the same pending record by reportRecID as the success savers do. A null error
        // message returns it unchanged and unpersisted.
        val billPaymentReport: BillPaymentReport =
            EntityManager.getInstance().billPaymentReportManager.load(
                reportRecID,
                BillPaymentReport::class.java
            ) as BillPaymentReport

        errorResponseMessage?.let{ errorResponse->

            errorResponse.clientRequestId?.let {
                billPaymentReport.transactionId = it
            }


            // HTTP 408 (Request Timeout) leaves the report in the uncertain "W" state, because the
            // payment may still have gone through. Any other code, including a null one, marks it
            // failed with "F".
            if (errorResponse.errorCode != null && errorResponse.errorCode == 408) {
                billPaymentReport.state = "W"

                // The server's message is preferred, and the localized uncertain text is used only
                // when the message is null.
                billPaymentReport.result = errorResponse.errorMessage
                    ?: getString(R.string.uncertain_description)


            } else {

                billPaymentReport.state = "F"

                billPaymentReport.result =  errorResponse.errorMessage
                    ?: getString(R.string.server_error)

            }


            EntityManager.getInstance().billPaymentReportManager.persist(billPaymentReport)


        }

        return billPaymentReport


    }

    /**
     * The declared RecordStoreException lets Java callers see that persisting may throw. With a
     * null invoice nothing is saved and reportRecID keeps its earlier value, so the later save
     * calls would update the previous report.
     */
    @Throws(RecordStoreException::class)
    fun saveReportBeforeServerResponse(context: Context, podBillType: PodBillType, invoice: PodInvoiceBillEntity?) {

        invoice?.let { invoice ->

            // Pending report, completed later by reportRecID when the server responds
            // 1- set state
            // 2- set resultDes
            val report = BillPaymentReport()
            // "W" and the uncertain text mark the payment as unconfirmed until a success or error
            // saver overwrites them.
            report.state = "W"
            report.result = getString(R.string.uncertain_description)

            // The same payId is stored both on the report and in its bill info.
            report.paymentId = invoice.payId

            // When the invoice amount is null, the safe call passes null rather than the text
            // "null".
            report.amount = TextUtil.removeNonNumericFromText(invoice.amount?.toString())

            val info = BillPaymentReportInfo().apply {
                billId = invoice.billId
                paymentId = invoice.payId
                this.podBillType = podBillType
                // Takes the number from the last MCI inquiry that passed its network check. It may
                // be null if no inquiry has run.
                this.mobileNumber = userMobileNumber
                this.info = BillUtil.getServiceProvider(context, invoice.billId)
            }

            // Holds exactly one entry, which is the first element that setBillInfoOnReport later
            // reads.
            val billInfoList = ArrayList<BillPaymentReportInfo>()
            billInfoList.add(info)

            report.billInfoAsArrayList =  billInfoList

            // The date fields start empty and are filled only by the success savers when a
            // transaction date arrives.
            report.year = ""
            report.month = ""
            report.day = ""
            report.time = ""

            // The id returned by persist is kept so that the success and error savers load and
            // update this same record.
            reportRecID = EntityManager.getInstance().billPaymentReportManager.persist(report)



        }
    }

    /**
     * The !! throws when the report has no bill info list. An empty list leaves the report
     * untouched. Otherwise only the first entry is kept, with any others dropped, and its result
     * is set to "1".
     */
    private fun setBillInfoOnReport(billPaymentReport: BillPaymentReport, referenceNumber: String, seqNumber: String) {

        val billInfo = billPaymentReport.billInfoAsArrayList!!
        if (billInfo.isNotEmpty()) {
            val firstBillInfo = billInfo[0]

            firstBillInfo.apply {
                this.referenceNumber = referenceNumber
                this.seqNumber = seqNumber
                this.result = "1"
            }

            billPaymentReport.billInfoAsArrayList = arrayListOf(firstBillInfo)
        }

    }

    /**
     * The caller builds the whole periodic request. Only a BaseResponseMessage is posted, and no
     * report is saved by this path.
     */
    fun payPeriodic(
        requestEntity: PayBillPeriodicRequestEntity
    ) {
        try {

            apiCallWithCoroutine(
                payBillPeriodicLiveData
            ) {
                val result =
                    repository.payBillPeriodic(
                        requestEntity
                    )

                handleResponseFromLambdaFunction(
                    payBillPeriodicLiveData,
                    result
                )
            }

        } catch (e: Exception) {
            Log.e(this.javaClass.simpleName, e.message)
            payBillPeriodicLiveData.postValue(
                Resource.error(defaultExceptionResponse)
            )
        }
    }


}
