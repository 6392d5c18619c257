/*
 * Runs three repository requests for changing a mobile number: sending an OTP, a Shahkar inquiry
 * and the change itself. Each result is published as a Resource in its own LiveData. Each public
 * method passes its LiveData to apiCallWithCoroutine from BaseViewModel, calls the repository
 * inside the lambda, then hands the response to handleResponseFromLambdaFunction with that same
 * LiveData. Screens observe the results through the three getters. The calls share no state, and
 * the code enforces no order between them.
 */
package mobile.banking.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import mobile.banking.customLiveData.SingleLiveEvent
import mobile.banking.repository.ChangeMobileNumberRepository
import mobile.banking.rest.entity.ChangeMobileNumberRequestEntity
import mobile.banking.rest.entity.ChangeMobileNumberResponseEntity
import mobile.banking.rest.entity.SendOTPRequestEntity
import mobile.banking.rest.entity.SendOTPResponseEntity
import mobile.banking.rest.entity.ShahkarWithOTPMobileNumberResponseEntity
import mobile.banking.util.Log
import mobile.banking.util.Resource

@HiltViewModel
class ChangePhoneNumberViewModel @Inject constructor(val repository: ChangeMobileNumberRepository,application: Application) :BaseViewModel(application){
    /**
     * Unlike the other two results, this one is held in a SingleLiveEvent rather than a
     * MutableLiveData, so its delivery follows that class's rules.
     */
    private var setShahkarOTPLiveData = SingleLiveEvent<Resource<ShahkarWithOTPMobileNumberResponseEntity>>()
    private var sendOTPLiveData = MutableLiveData<Resource<SendOTPResponseEntity>>()
    private var changeMobileNumberLiveData = MutableLiveData<Resource<ChangeMobileNumberResponseEntity>>()

    fun sendOtpService(requestEntity: SendOTPRequestEntity) {
        try {

            apiCallWithCoroutine(sendOTPLiveData) {
                var response = repository.sendOTPService(requestEntity)
                this.handleResponseFromLambdaFunction(sendOTPLiveData, response)
            }

        } catch (e: Exception) {
            // Logs only exceptions that escape apiCallWithCoroutine itself; on this path nothing
            // is posted to sendOTPLiveData.
            Log.e(this::class.simpleName, e.message)
        }
    }

    fun setShahkarInquiry(requestEntity: SendOTPRequestEntity) {
        try {

            apiCallWithCoroutine(setShahkarOTPLiveData) {
                // Takes the same SendOTPRequestEntity type as sendOtpService.
                var response = repository.setShahkarInquiry(requestEntity)
                this.handleResponseFromLambdaFunction(setShahkarOTPLiveData, response)
            }

        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }


    fun setChangeMobileNumber(requestEntity: ChangeMobileNumberRequestEntity) {
        try {
            apiCallWithCoroutine(this.changeMobileNumberLiveData) {
                val response = repository.changeMobileNumberService(requestEntity)
                this.handleResponseFromLambdaFunction(this.changeMobileNumberLiveData, response)
            }

        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    /**
     * The getters return the mutable holders, so observers can also post values to them.
     */
    fun getChangeMobileNumberLiveData(): MutableLiveData<Resource<ChangeMobileNumberResponseEntity>> {
        return changeMobileNumberLiveData
    }

    fun getOTPLiveDate(): MutableLiveData<Resource<SendOTPResponseEntity>> {
        return sendOTPLiveData
    }
    fun getShahkarOTPInquiry(): SingleLiveEvent<Resource<ShahkarWithOTPMobileNumberResponseEntity>> {
        return setShahkarOTPLiveData
    }

}
