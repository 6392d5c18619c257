/*
 * Runs two pre-login calls, a server config fetch and an app update check, and publishes each as
 * Resource states through LiveData read by the UI. The config fetch runs on an I/O coroutine and
 * posts a loading state and then a success or error state. The update check starts when
 * requestCheckForUpdate posts to a request LiveData, which is mapped into a coroutine launch.
 * Because map and switchMap only observe their source while active, a check runs only while the
 * LiveData from getCheckForUpdateResponse is observed. Creating the view model also starts a
 * one-time OTP key cleanup, gated by a stored flag.
 */
package mobile.banking.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.TimeoutCancellationException
import mobile.banking.data.common.api.isSuccess
import mobile.banking.repository.PreLoginRepository
import mobile.banking.rest.entity.CheckForUpdateResponseEntity
import mobile.banking.rest.entity.ErrorResponseMessage
import mobile.banking.util.CardOtpUtil
import mobile.banking.util.Log
import mobile.banking.util.PreferenceUtil
import mobile.banking.util.Resource
import javax.inject.Inject

@HiltViewModel
class PreLoginViewModel @Inject constructor(
    application: Application,
    private val preLoginRepository: PreLoginRepository
) : BaseViewModel(application) {

    /**
     * Only a trigger: the mapping below never reads the posted string, so any value starts a new
     * check.
     */
    private val checkForUpdateRequest = MutableLiveData<String>()
    /**
     * Written from I/O coroutines, so it is always updated through postValue.
     */
    private val checkForUpdateResponse = MutableLiveData<Resource<CheckForUpdateResponseEntity>>()
    private var preLoginConfigResponse = MutableLiveData<Resource<Boolean>>()

    init {
        // Clears the stored OTP timer keys until one run reports success
        if (!PreferenceUtil.getBooleanValue("otpPreference58937589dhfd", false)) {
            viewModelScope.launch(coroutineContextIO()) {
                val result = CardOtpUtil.deleteOtpTimerKeys()
                // The deletion result becomes the flag, so a false result leaves cleanup pending
                // for the next view model instance.
                PreferenceUtil.setBooleanValue("otpPreference58937589dhfd", result)
            }
        }
    }

    /**
     * Only a thrown exception yields error; any returned response is wrapped in success with
     * whatever isSuccess reports.
     */
    fun getPreLoginConfig() {
        viewModelScope.launch(coroutineContextIO()) {
            try {
                preLoginConfigResponse.postValue(Resource.loading())

                // Exceptions are logged and posted as an error result.
                preLoginConfigResponse.postValue(Resource.success(isSuccess(preLoginRepository.getPreLoginConfig())))
            } catch (e: Exception) {
                Log.e(this::class.java.simpleName, e.message)
                preLoginConfigResponse.postValue(Resource.error(ErrorResponseMessage()))
            }
        }
    }

    /**
     * Each new request value launches one check on I/O, and the Job returned by launch is the
     * mapped value, which is not used downstream.
     */
    private val checkForUpdateRepo = checkForUpdateRequest.map {
        viewModelScope.launch(coroutineContextIO()) {
            // A call longer than 3000 ms throws TimeoutCancellationException at its suspension
            // point, and it is posted as a plain error below.
            withTimeout(3000) {
                try {
                    val response = preLoginRepository.checkForUpdate()
                    if (response.isSuccessful) {
                        // A successful response with a null body posts nothing, so observers keep
                        // their previous value.
                        response.body()?.let {
                            checkForUpdateResponse.postValue(Resource.success(it))
                        }
                    } else {
                        postConnectionFailedResponseMessage(response, checkForUpdateResponse)
                    }
                } catch (e: TimeoutCancellationException) {
                    checkForUpdateResponse.postValue(Resource.error(ErrorResponseMessage()))
                } catch (e: Exception) {
                    Log.e(this::class.java.simpleName, e.message)
                    checkForUpdateResponse.postValue(Resource.error(ErrorResponseMessage()))
                }
            }
        }
    }

    fun requestCheckForUpdate(any: String) {
        checkForUpdateRequest.postValue(any)
    }

    /**
     * Each call builds a new chain over checkForUpdateRepo, and every emission switches to the
     * same checkForUpdateResponse instance.
     */
    fun getCheckForUpdateResponse(): LiveData<Resource<CheckForUpdateResponseEntity>> {
        return checkForUpdateRepo.switchMap {
            checkForUpdateResponse
        }
    }

    fun getServerConfigResponse(): MutableLiveData<Resource<Boolean>> {
        return preLoginConfigResponse
    }

}
