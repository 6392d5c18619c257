/*
 * Runs two separate inquiries through FromDigitalRepository, one by mobile number and one by
 * deposit number, and exposes each outcome as a Resource in its own LiveData. Each public call
 * posts loading from an IO coroutine and waits for the repository response. It then switches to
 * the main thread so the private success or error handler can set the value directly. Each flow
 * only touches its own LiveData, so the two inquiries never overwrite each other's state.
 */
package mobile.banking.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import mob.banking.android.R
import mobile.banking.repository.FromDigitalRepository
import mobile.banking.rest.entity.DigitalToDepositInquiryResponseModel
import mobile.banking.rest.entity.DigitalToDigitalInquiryResponseModel
import mobile.banking.util.Log
import mobile.banking.util.Resource

import org.json.JSONObject

import retrofit2.Response

@HiltViewModel
class FromDigitalInquiryViewModel @Inject constructor(var repository: FromDigitalRepository, application: Application): BaseViewModel(application) {
    private val _toDigitalInquiry = MutableLiveData<Resource<DigitalToDigitalInquiryResponseModel>>()
    val toDigitalInquiry : LiveData<Resource<DigitalToDigitalInquiryResponseModel>>
        get() = _toDigitalInquiry

    private val _toDepositInquiry = MutableLiveData<Resource<DigitalToDepositInquiryResponseModel>>()
    val toDepositInquiry : LiveData<Resource<DigitalToDepositInquiryResponseModel>>
        get() = _toDepositInquiry

    //start DigitalToDigital inquiry
    fun getDigitalToDigitalInquiry(mobileNumber: String) {
        // The request runs off the main thread, but the handlers assign .value, so they are
        // wrapped in withContext(Dispatchers.Main).
        viewModelScope.launch(Dispatchers.IO) {
            try {
                _toDigitalInquiry.postValue(Resource.loading())
                val response = repository.getDigitalToDigitalInquiry(mobileNumber)
                withContext(Dispatchers.Main) {
                    // Non-2xx responses go to the error handler rather than throwing, so the catch
                    // below only sees thrown failures such as network errors or unparseable error
                    // JSON.
                    if (response.isSuccessful)
                        handleSuccessToDigital(response)
                    else
                        handleErrorToDigital(response)
                }
            } catch (e: Exception) {
                // Failures are logged and published as an error state.
                Log.e("fromDigitalViewModel", "getDigitalToDigitalInquiry" + e.message)
                _toDigitalInquiry.postValue(Resource.error(getString(R.string.server_error), null))
            }
        }
    }

    //start DigitalToDeposit inquiry
    fun getDigitalToDepositInquiry(depositNumber: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                _toDepositInquiry.postValue(Resource.loading())
                val response = repository.getDigitalToDepositInquiry(depositNumber)
                withContext(Dispatchers.Main) {
                    if (response.isSuccessful)
                        handleSuccessToDeposit(response)
                    else
                        handleErrorToDeposit(response)
                }
            } catch (e: Exception) {
                Log.e("fromDigitalViewModel", "getDigitalToDepositInquiry" + e.message)
                _toDepositInquiry.postValue(Resource.error(getString(R.string.server_error), null))
            }
        }
    }

    //handle success templates
    private fun handleSuccessToDigital(toDigital: Response<DigitalToDigitalInquiryResponseModel>) {
        // A successful response with a null body still reports success, carrying a
        // default-constructed model instead of null.
        _toDigitalInquiry.value = Resource.success(toDigital.body() ?: DigitalToDigitalInquiryResponseModel())
    }

    private fun handleSuccessToDeposit(toDeposit: Response<DigitalToDepositInquiryResponseModel>) {
        _toDepositInquiry.value = Resource.success(toDeposit.body() ?: DigitalToDepositInquiryResponseModel())
    }

    //handle Error templates
    private fun handleErrorToDigital(toDigital: Response<DigitalToDigitalInquiryResponseModel>) {
        // A null error body leaves jsonObject, message and code all null, while text that is not
        // valid JSON throws, and the caller's catch turns that into server_error.
        val jsonObject = toDigital.errorBody()?.string()?.let {
            JSONObject(it)
        }
        val message = jsonObject?.optString("errorMessage")
        // optString returns an empty string for a missing key, so an errorCode of "12" becomes 12,
        // while "" or "A1" becomes null through toIntOrNull.
        val code = jsonObject?.optString("errorCode")
        // The message serves as the Resource error text and is also copied into the model next to
        // the parsed code; the first constructor argument is left null.
        _toDigitalInquiry.value = Resource.error(message , DigitalToDigitalInquiryResponseModel(null, code?.toIntOrNull(), message))
    }

    /**
     * Same parsing and publishing as handleErrorToDigital, applied to the deposit inquiry.
     */
    private fun handleErrorToDeposit(toDeposit: Response<DigitalToDepositInquiryResponseModel>) {
        val jsonObject = toDeposit.errorBody()?.string()?.let {
            JSONObject(it)
        }
        val message = jsonObject?.optString("errorMessage")
        val code = jsonObject?.optString("errorCode")
        _toDepositInquiry.value = Resource.error(message , DigitalToDepositInquiryResponseModel(null, code?.toIntOrNull(), message))
    }
}
