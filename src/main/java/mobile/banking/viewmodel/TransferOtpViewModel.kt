/*
 * Sends a transfer OTP request on a background coroutine and reports the result through two
 * LiveData streams, one for the response body and one for an error text. A request posted to otp
 * is mapped into a launched Job, and both getters switch onto that Job stream, so the call runs
 * only while one of their results is observed.
 */
package mobile.banking.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mobile.banking.repository.OtpTransferRepository
import mobile.banking.rest.entity.TransferOtpRequestEntity
import mobile.banking.rest.entity.TransferOtpResponse

@HiltViewModel
class TransferOtpViewModel @Inject constructor(
    application: Application,
    private val otpTransferRepo: OtpTransferRepository,
) : BaseViewModel(application) {

    private val otp: MutableLiveData<TransferOtpRequestEntity> = MutableLiveData()
    private val otpResponse = MutableLiveData<TransferOtpResponse>()
    private val otpResponseError = MutableLiveData<String>()

    /**
     * Each new request value launches a fresh call, and earlier calls are not cancelled.
     */
    private val otpRepo: LiveData<Job> = otp.map {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = otpTransferRepo.getTransferOtp(it)
                // Only status 200 counts as success; any other status or a failed call posts the fixed error text.
                if (response.code() == 200) {
                    otpResponse.postValue(response.body())
                } else {
                    otpResponseError.postValue("خطایی رخ داده")
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope ends the call without posting an
                // error.
                throw e
            } catch (e: Exception) {
                otpResponseError.postValue("خطایی رخ داده")
            }
        }
    }

    //  بدون به دست اوردن منبع
    fun requestMBSOtp(transferOtpRequest: TransferOtpRequestEntity) {
        otp.postValue(transferOtpRequest)
    }

    // به دست اوردن منبع اطلاعاتی
    fun getOtpResponse() = otpRepo.switchMap { otpResponse }

    /**
     * Each new Job re-switches to the same underlying LiveData, so both getters keep delivering
     * the results of later requests.
     */
    fun getOtpResponseError() = otpRepo.switchMap { otpResponseError }

}
