/*
 * Sends a direct mobile top-up request and mirrors its outcome into a charge card report that can
 * then be saved. directChargeRequest stores the mobile number and swaps the numeric company code
 * for a company name. It then calls the repository and publishes the result into
 * directChargeResponse. When observers receive a non-loading result through
 * getDirectChargeResponse, the mapping stamps chargeCardReport with a state, reference data and
 * date fields. The caller must set chargeCardReport before the response arrives, and
 * saveInDatabase persists whatever the field holds when it is called.
 */
package mobile.banking.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import mobile.banking.entity.Entity
import mobile.banking.entity.ICChargeCardReport
import mobile.banking.entity.manager.ReportManager
import mobile.banking.enums.ChargeCompanyType
import mobile.banking.repository.ChargeRepository
import mobile.banking.rest.entity.DirectChargeRequestEntity
import mobile.banking.rest.entity.DirectChargeResponseEntity
import mobile.banking.util.ChargeMobileUtil
import mobile.banking.util.DateUtil
import mobile.banking.util.Log
import mobile.banking.util.Resource

class ChargeViewModel @Inject constructor(
    application: Application,
    private val repository: ChargeRepository
) : BaseViewModel(application) {

    /**
     * Fed by directChargeRequest and read only through the mapped LiveData from
     * getDirectChargeResponse.
     */
    private var directChargeResponse =
        MutableLiveData<Resource<DirectChargeResponseEntity>>()
    /**
     * Filled in by updateTransactionState; while it is null every update is skipped silently, and
     * the cast in saveInDatabase throws, which is caught and logged.
     */
    var chargeCardReport: ICChargeCardReport? = null

    fun getDirectChargeResponse(): LiveData<Resource<DirectChargeResponseEntity>> {
        // distinctUntilChanged drops a result equal to the previous one, so a repeated identical
        // emission does not update the report twice; LOADING results pass through without touching
        // the report.
        return directChargeResponse.distinctUntilChanged().map { result ->
            if (result != null && result.status != Resource.Status.LOADING)
                updateTransactionState(
                    result.data,
                    setState(status = result.status)
                )
            return@map result
        }

    }

    private fun savePhoneNumber(mobileNumber: String) {
        ChargeMobileUtil.addMobile(mobileNumber)
    }

    fun directChargeRequest(request: DirectChargeRequestEntity) {
        apiCallWithCoroutine(directChargeResponse) {
            try {
                savePhoneNumber(request.mobile)
                // chargeCompany arrives as a numeric code string and is overwritten in place with
                // the name that parseWithCompanyCode maps it to; toInt throws for a non-numeric
                // value, which lands in the catch below.
                request.apply {
                    chargeCompany =
                        setCompanyNameValue(this.chargeCompany.toInt())
                }
                val directChargeResult = repository.topUpCharge(request)
                handleResponseFromLambdaFunction(
                    directChargeResponse,
                    directChargeResult
                )
            } catch (e: Exception) {
                Log.e(this::class.simpleName, e.message)
                handleNetworkExceptions(e, directChargeResponse)
            }
        }

    }

    private fun setCompanyNameValue(companyId: Int): String {
        return ChargeCompanyType.parseWithCompanyCode(companyId).companyName
    }

    /**
     * Only state "S" copies the sequence and reference numbers and sets note to "1"; every other
     * state, including "W", marks the report "F".
     */
    private fun updateTransactionState(
        data: DirectChargeResponseEntity?,
        state: String
    ) {
        try {
            when (state) {
                "S" -> {
                    chargeCardReport?.apply {
                        this.state = "S"
                        seqNumber = data?.seqNumber
                        referenceNumber = data?.referenceNumber
                        note = "1"
                    }
                }
                else -> {
                    chargeCardReport?.state = "F"
                }
            }
            // Runs after both branches; a null timestamp leaves the date fields as they were.
            updateTimeAndDateForReport(data?.timestamp)
        } catch (e: Exception) {
            Log.e(javaClass.simpleName, e.message)
        }
    }

    /**
     * Splits the text from DateUtil.getDate on '/', so "a/b/c" becomes ["a", "b", "c"]; a null
     * timestamp gives null.
     */
    private fun getSplitDate(timestamp: Long?): List<String>? {
        val splitDate: List<String>? = timestamp?.let {
            DateUtil.getDate(it).split('/')
        }
        return splitDate
    }

    private fun updateTimeAndDateForReport(timestamp: Long?) {
        // getOrNull skips missing pieces, so a string with fewer than three parts sets only the
        // leading fields, in year, month, day order; time is set whenever a timestamp exists.
        getSplitDate(timestamp = timestamp)?.apply {
            this.getOrNull(0)?.also {
                chargeCardReport?.year = it
            }
            this.getOrNull(1)?.also {
                chargeCardReport?.month = it
            }
            this.getOrNull(2)?.also {
                chargeCardReport?.day = it
            }
            chargeCardReport?.time = DateUtil.getDateAndTime(timestamp)
        }
    }

    fun saveInDatabase(reportManager: ReportManager) {
        // Runs on the context from coroutineContextIO; persistence errors are only logged.
        viewModelScope.launch(coroutineContextIO()) {
            try {
                reportManager.persist(chargeCardReport as Entity)
            } catch (e: Exception) {
                Log.e(this::class.simpleName, e.message)
            }
        }
    }

    /**
     * LOADING and any other status map to "W", which updateTransactionState treats as a failure.
     */
    private fun setState(status: Resource.Status): String {
        return when (status) {
            Resource.Status.SUCCESS -> "S"
            Resource.Status.ERROR -> "F"
            else -> "W"
        }
    }
}
