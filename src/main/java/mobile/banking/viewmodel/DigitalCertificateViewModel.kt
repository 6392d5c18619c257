/*
 * Runs three digital certificate calls on DigitalCertificationRepository: an existence inquiry for
 * a device, a creation request and a deletion. Each runs in viewModelScope on the IO context and
 * reports through its own SingleLiveEvent. Each posts loading first. On a successful HTTP response
 * it then posts success, and otherwise it hands the response and its LiveData to
 * postConnectionFailedResponseMessage from BaseViewModel. The calls share no state besides the
 * scope, so they can be started independently and overlap.
 */
package mobile.banking.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import mobile.banking.customLiveData.SingleLiveEvent
import mobile.banking.repository.DigitalCertificationRepository
import mobile.banking.rest.entity.DigitalCertificateInquiryResponseModel
import mobile.banking.rest.entity.DigitalCertificateRequestEntity
import mobile.banking.rest.entity.DigitalCertificateRequestResponseModel
import mobile.banking.rest.entity.ErrorResponseMessage
import mobile.banking.util.Resource

@HiltViewModel
class DigitalCertificateViewModel @Inject constructor(
    application: Application,
    private val repository: DigitalCertificationRepository
) : BaseViewModel(application) {

    private val _certificateInquiryResponse =
        SingleLiveEvent<Resource<DigitalCertificateInquiryResponseModel?>>()

    val certificateInquiryResponse: LiveData<Resource<DigitalCertificateInquiryResponseModel?>>
        get() = _certificateInquiryResponse

    private val _certificateRequestResponseModel =
        SingleLiveEvent<Resource<DigitalCertificateRequestResponseModel?>>()

    val certificateRequestResponse: LiveData<Resource<DigitalCertificateRequestResponseModel?>>
        get() = _certificateRequestResponseModel

    /**
     * Deletion reuses ErrorResponseMessage as its success payload.
     */
    private val _deleteResponseModel =
        SingleLiveEvent<Resource<ErrorResponseMessage?>>()

    val deleteResponseModel: LiveData<Resource<ErrorResponseMessage?>>
        get() = _deleteResponseModel

    /**
     * inquiry the certificate's existence
     * @param deviceId the device id
     */
    fun digitalCertificateExistenceInquiry(deviceId: String) {
        // postValue is used throughout because the coroutine runs off the main thread, where
        // setValue is not allowed.
        viewModelScope.launch(coroutineContextIO()) {
            _certificateInquiryResponse.postValue(Resource.loading())
            val response = repository.digitalCertificateExistenceInquiry(deviceId)
            if (response.isSuccessful) {
                // A successful response with a null body posts nothing more, so observers are left
                // on the loading state.
                response.body()?.let { certificateInquiryEntity ->
                    _certificateInquiryResponse.postValue(
                        Resource.success(certificateInquiryEntity)
                    )
                }
            } else {
                // Non-successful responses are turned into the error result by the shared
                // BaseViewModel helper, which receives this LiveData to post to.
                postConnectionFailedResponseMessage(
                    response = response,
                    liveData = _certificateInquiryResponse
                )
            }
        }
    }

    /**
     * send a request for creating certificate
     * @param request the certificate request
     */
    fun digitalCertificateRequest(request: DigitalCertificateRequestEntity) {
        viewModelScope.launch(coroutineContextIO()) {
            _certificateRequestResponseModel.postValue(Resource.loading())
            // The request entity is forwarded unchanged; building it is the caller's job.
            val response = repository.digitalCertificateRequest(request)
            if (response.isSuccessful) {
                // As in the inquiry, a null body here posts no success and leaves the loading
                // state as the last value.
                response.body()?.let { certificateRequestResponseModel ->
                    _certificateRequestResponseModel.postValue(
                        Resource.success(certificateRequestResponseModel)
                    )
                }
            } else {
                postConnectionFailedResponseMessage(
                    response = response,
                    liveData = _certificateRequestResponseModel
                )
            }
        }
    }

    /**
     *  call the api for deleting the certificate
     */
    fun deleteDigitalCertificate() {
        viewModelScope.launch(coroutineContextIO()) {
            _deleteResponseModel.postValue(Resource.loading())
            val response = repository.deleteDigitalCertificate()
            // Unlike the other two calls, success is posted even when the body is null, in which
            // case the timestamp is null as well.
            if (response.isSuccessful) {
                // Only the body's timestamp is used.
                val errorResponseMessage = response.body()
                _deleteResponseModel.postValue(
                    Resource.success(
                        ErrorResponseMessage(
                            null,
                            null,
                            errorResponseMessage?.timestamp
                        )
                    )
                )
            } else {
                // The same failure path as the other calls, so observers of deleteResponseModel
                // see errors in the same shape.
                postConnectionFailedResponseMessage(
                    response = response,
                    liveData = _deleteResponseModel
                )
            }
        }
    }

}
