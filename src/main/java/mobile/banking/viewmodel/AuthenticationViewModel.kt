/*
 * Runs a sequence of post-login digital-sign identity checks against
 * DigitalSignAuthenticationPostLoginRepository and reports each outcome through LiveData. Each
 * public request method posts its input to a trigger LiveData. A private map over that trigger
 * starts an IO coroutine that calls the repository and passes the Response to notifyLiveData.
 * notifyLiveData fills that step's response LiveData on success, or the shared error LiveData on
 * failure. A map only runs while observed, so the matching get…Response getter must be observed
 * for a posted request to reach the repository.
 */
package mobile.banking.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import java.io.File
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mobile.banking.repository.DigitalSignAuthenticationPostLoginRepository
import mobile.banking.rest.entity.BaseErrorResponseMessage
import mobile.banking.rest.entity.DigitalSignAuthenticationStateResponse
import mobile.banking.rest.entity.DigitalSignBirthdayRequestEntity
import mobile.banking.rest.entity.DigitalSignCardSerialRequestEntity
import mobile.banking.rest.entity.DigitalSignShahkarRequestEntity
import mobile.banking.util.Log
import mobile.banking.util.Util
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response

@HiltViewModel
class AuthenticationViewModel @Inject constructor(
    application: Application,
    private val digitalSignAuthenticationPostLoginRepository: DigitalSignAuthenticationPostLoginRepository
) : BaseViewModel(application) {

    /**
     * Set by notifyLiveData from the last error body it could parse; a successful response does
     * not clear it, so it keeps the value from the most recent parsed failure.
     */
    private var shouldShowErrorMessage = false

    /**
     * Trigger inputs, one per check. Because they are fed with postValue, two requests posted
     * before the main thread runs collapse into one and only the later value reaches the
     * repository.
     */
    private val checkAuthenticationState: MutableLiveData<String> = MutableLiveData<String>()
    private val shahkarRequest: MutableLiveData<DigitalSignShahkarRequestEntity> = MutableLiveData<DigitalSignShahkarRequestEntity>()
    private val birthdayRequest: MutableLiveData<DigitalSignBirthdayRequestEntity> = MutableLiveData<DigitalSignBirthdayRequestEntity>()
    private val cardSerialRequest: MutableLiveData<DigitalSignCardSerialRequestEntity> = MutableLiveData<DigitalSignCardSerialRequestEntity>()
    private val videoUploadRequest: MutableLiveData<String> = MutableLiveData<String>()
    private val videoConfirmRequest: MutableLiveData<String> = MutableLiveData<String>()

    /**
     * Result holders written by notifyLiveData from IO threads with postValue; a successful
     * response with an empty body posts null here.
     */
    private val stateResponse: MutableLiveData<DigitalSignAuthenticationStateResponse> = MutableLiveData<DigitalSignAuthenticationStateResponse>()

    private val shahkarStateResponse: MutableLiveData<DigitalSignAuthenticationStateResponse> = MutableLiveData<DigitalSignAuthenticationStateResponse>()
    private val birthdayStateResponse: MutableLiveData<DigitalSignAuthenticationStateResponse> = MutableLiveData<DigitalSignAuthenticationStateResponse>()
    private val cardSerialStateResponse: MutableLiveData<DigitalSignAuthenticationStateResponse> = MutableLiveData<DigitalSignAuthenticationStateResponse>()
    private val videoUploadResponse: MutableLiveData<DigitalSignAuthenticationStateResponse> = MutableLiveData<DigitalSignAuthenticationStateResponse>()
    private val videoConfirmResponse: MutableLiveData<DigitalSignAuthenticationStateResponse> = MutableLiveData<DigitalSignAuthenticationStateResponse>()

    /**
     * Shared by every step, so an observer cannot tell from this value alone which check failed.
     */
    private val stateResponseError: MutableLiveData<String> = MutableLiveData<String>()

    fun requestState(deviceId: String) {
        checkAuthenticationState.postValue(deviceId)
    }

    fun requestShahkar(digitalSignShahkarRequest: DigitalSignShahkarRequestEntity) {
        shahkarRequest.postValue(digitalSignShahkarRequest)
    }

    fun requestBirthday(digitalSignBirthdayRequest: DigitalSignBirthdayRequestEntity) {
        birthdayRequest.postValue(digitalSignBirthdayRequest)
    }

    fun requestCardSerial(digitalSignCardSerialRequest: DigitalSignCardSerialRequestEntity) {
        cardSerialRequest.postValue(digitalSignCardSerialRequest)
    }

    fun requestVideoUpload(path: String) {
        videoUploadRequest.postValue(path)
    }

    fun requestVideoConfirm(deviceId: String) {
        videoConfirmRequest.postValue(deviceId)
    }

    /**
     * The map's return value is the launched Job, which nothing reads; the side effect of
     * launching the repository call is what matters. The lambda runs for each new trigger value
     * while something observes this mapped LiveData through getStateResponse.
     */
    private val stateRepo =
        checkAuthenticationState.map {
            viewModelScope.launch(Dispatchers.IO) {
                notifyLiveData(
                    digitalSignAuthenticationPostLoginRepository.getState(
                        deviceId = it
                    ),
                    stateResponse
                )
            }
        }

    private val shahkarRepo =
        shahkarRequest.map {
            viewModelScope.launch(Dispatchers.IO) {
                notifyLiveData(
                    digitalSignAuthenticationPostLoginRepository.shahkarAuthentication(
                        shahkarRequestEntity = it
                    ),
                    shahkarStateResponse
                )
            }
        }

    private val birthdayRepo =
        birthdayRequest.map {
            viewModelScope.launch(Dispatchers.IO) {
                notifyLiveData(
                    digitalSignAuthenticationPostLoginRepository.birthdayAuthentication(
                        birthdayRequestEntity = it
                    ),
                    birthdayStateResponse
                )
            }
        }

    private val cardSerialRepo =
        cardSerialRequest.map {
            viewModelScope.launch(Dispatchers.IO) {
                notifyLiveData(
                    digitalSignAuthenticationPostLoginRepository.cardSerialAuthentication(
                        cardSerialRequestEntity = it
                    ),
                    cardSerialStateResponse
                )
            }
        }

    /**
     * Builds a multipart upload from a local file path and reports any thrown exception through
     * stateResponseError. The other steps have no try/catch of their own.
     */
    private val videoUploadRepo =
        videoUploadRequest.map {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val file = File(it)
                    // When the content resolver cannot name a type, this is null and the body is
                    // sent without a media type.
                    val fileMediaType =
                        application.contentResolver.getType(Uri.fromFile(file))?.toMediaType()
                    val fileRequestBody =
                        file.asRequestBody(fileMediaType)
                    // The server receives the file under the form field "video", using the file's
                    // own name as the filename.
                    val parts =
                        MultipartBody.Part.createFormData(
                            "video",
                            file.name,
                            fileRequestBody
                        )
                    notifyLiveData(
                        digitalSignAuthenticationPostLoginRepository.videoUploadAuthentication(
                            file = parts, uniqueId = Util.getUniqueID()
                        ),
                        videoUploadResponse
                    )
                } catch (e: Exception) {
                    // Posts the exception message, which can be null, to the same error stream
                    // that notifyLiveData uses.
                    stateResponseError.postValue(e.message)
                }
            }
        }

    private val videoConfirmRepo =
        videoConfirmRequest.map {
            viewModelScope.launch(Dispatchers.IO) {
                notifyLiveData(
                    digitalSignAuthenticationPostLoginRepository.videoConfirmAuthentication(
                        deviceId = it
                    ),
                    videoConfirmResponse
                )
            }
        }

    /**
     * switchMap ignores the Job emitted by stateRepo and exposes stateResponse. Observing it also
     * keeps stateRepo active. A trigger value posted before the first observer attaches is still
     * handled once observation begins, because map receives the current source value.
     */
    fun getStateResponse(): LiveData<DigitalSignAuthenticationStateResponse> =
        stateRepo.switchMap { stateResponse }

    fun getShahkarResponse(): LiveData<DigitalSignAuthenticationStateResponse> =
        shahkarRepo.switchMap { shahkarStateResponse }

    fun getBirthdayResponse(): LiveData<DigitalSignAuthenticationStateResponse> =
        birthdayRepo.switchMap { birthdayStateResponse }

    fun getCardSerialResponse(): LiveData<DigitalSignAuthenticationStateResponse> =
        cardSerialRepo.switchMap { cardSerialStateResponse }

    fun getVideoUploadResponse(): LiveData<DigitalSignAuthenticationStateResponse> =
        videoUploadRepo.switchMap { videoUploadResponse }

    fun getVideoConfirmResponse(): LiveData<DigitalSignAuthenticationStateResponse> =
        videoConfirmRepo.switchMap { videoConfirmResponse }

    /**
     * Each call returns a new mapped LiveData over the same source, so observers of different
     * calls see the same messages.
     */
    fun getResponseError(): LiveData<String> =
        stateResponseError.map { it }

    /**
     * Routes one repository Response either to the step-specific LiveData or to the shared error
     * LiveData.
     */
    private fun notifyLiveData(
        response: Response<DigitalSignAuthenticationStateResponse>,
        liveData: MutableLiveData<DigitalSignAuthenticationStateResponse>
    ) {
        if (response.isSuccessful) {
            liveData.postValue(response.body())
        } else {
            val gson = GsonBuilder().create()
            try {
                // A missing error body hands null to Gson, which yields null. That null fails when
                // assigned to the non-null type and lands in the catch branch, as does malformed
                // JSON.
                val errorResponse: BaseErrorResponseMessage = gson.fromJson(
                    response.errorBody()?.string(),
                    BaseErrorResponseMessage::class.java
                )
                // For example, errorCode 4030 sets the flag to true and errorCode 4000 sets it to
                // false. The message is posted in both cases.
                shouldShowErrorMessage = (errorResponse.errorCode == 4030)
                stateResponseError.postValue(errorResponse.errorMessage)
                Log.i(null, errorResponse.errorMessage)
            } catch (e: Exception) {
                Log.e(null, e.message)
                // Posting null still notifies error observers, so they learn of a failure even
                // when no message could be read.
                stateResponseError.postValue(null)
            }
        }
    }

    /**
     * Reads the flag without synchronisation. It is meaningful only after an error has been
     * delivered through getResponseError.
     */
    fun shouldShowErrorMessage(): Boolean{
        return shouldShowErrorMessage
    }
}
