/*
 * Drives a promissory note workflow against PromissoryRepository: issuing and finalizing a
 * request, inquiring about one note, registering and finalizing a guarantee, checking a digital
 * certificate, and paging through the user's own notes. Each network method launches a coroutine
 * in viewModelScope, posts a loading Resource, calls one repository method, and then posts success
 * with the body, a connection-failure message for an unsuccessful response, or an error Resource
 * when an exception is thrown. Beside the LiveData streams, three private vars carry state between
 * calls: promissoryInquiry fills selectedPromissoryDetails, promissoryGuaranteeRegister reads it
 * to build promissoryPreviewInformation and stores its own response, and
 * promissoryGuaranteeFinalize reads the guarantee request id from that response and writes the
 * signed PDF back into the preview. The guarantee steps therefore expect that order, or the
 * matching setters to have been called first.
 */
package mobile.banking.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import mob.banking.android.R
import mobile.banking.customLiveData.SingleLiveEvent
import mobile.banking.repository.PromissoryRepository
import mobile.banking.rest.entity.DigitalCertificateInquiryForPromissoryInputEntity
import mobile.banking.rest.entity.DigitalCertificateInquiryForPromissoryResponseModel
import mobile.banking.rest.entity.ErrorResponseMessage
import mobile.banking.rest.entity.PromissoryFinalizeResponseModel
import mobile.banking.rest.entity.PromissoryGuaranteeFinalizeRequestEntity
import mobile.banking.rest.entity.PromissoryGuaranteeFinalizeResponse
import mobile.banking.rest.entity.PromissoryGuaranteeRegisterRequestEntity
import mobile.banking.rest.entity.PromissoryGuaranteeRegisterResponse
import mobile.banking.rest.entity.PromissoryInquiryModel
import mobile.banking.rest.entity.PromissoryInquiryResponseModel
import mobile.banking.rest.entity.PromissoryRequestFinalizeEntity
import mobile.banking.rest.entity.PromissoryRequestInputEntity
import mobile.banking.rest.entity.PromissoryRequestInquiryEntity
import mobile.banking.rest.entity.PromissoryRequestResponseModel
import mobile.banking.rest.entity.PromissoryResponseInputModel
import mobile.banking.util.Log
import mobile.banking.util.Resource

/**
 * Hilt supplies the Application, which is passed on to BaseViewModel, and the repository that
 * every network call and the paged list go through.
 */
@HiltViewModel
class PromissoryViewModel @Inject constructor(
    application: Application,
    private val promissoryRepository: PromissoryRepository
) : BaseViewModel(application) {

    /**
     * Each private stream below is written only by this class with postValue and read from outside
     * through a read-only LiveData property or a getter.
     */
    private val _promissoryRequestResponse =
        MutableLiveData<Resource<PromissoryRequestResponseModel>>()

    private val _digitalCertificateResponse =
        MutableLiveData<Resource<DigitalCertificateInquiryForPromissoryResponseModel>>()

    private val promissoryFinalizeResponse =
        MutableLiveData<Resource<PromissoryFinalizeResponseModel>>()

    private val _promissoryInquiryResponse =
        SingleLiveEvent<Resource<PromissoryInquiryResponseModel>>()

    private val _promissoryGuaranteeRegisterResponse =
        SingleLiveEvent<Resource<PromissoryGuaranteeRegisterResponse>>()

    private val _promissoryGuaranteeFinalizeResponse =
        SingleLiveEvent<Resource<PromissoryGuaranteeFinalizeResponse>>()


    /**
     * Holds the request entity of the last promissoryRequest whose response carried both a
     * recipientNN and an issuerNN; read through promissoryRequestModel.
     */
    private val promissoryRequestLiveData = MutableLiveData<PromissoryRequestInputEntity>()

    /**
     * Written by digitalCertificateInquiry and read back by getInquiryPurposeType; it stays null
     * until the first posted purpose has been applied.
     */
    private val inquiryPurpose = MutableLiveData<Int>()

    /**
     * Page size handed to the repository each time getMyPromissoryInquiryList builds its paged
     * Flow.
     */
    private val promissoryPageSize: Int = 50

    private fun setRequestPromissoryModel(promissoryRequestInputEntity: PromissoryRequestInputEntity) {
        // postValue applies the value later on the main thread, so promissoryRequestModel does not
        // show it straight after this call returns.
        promissoryRequestLiveData.postValue(promissoryRequestInputEntity)
    }

    val promissoryRequestModel: LiveData<PromissoryRequestInputEntity>
        get() = promissoryRequestLiveData

    val promissoryRequestResponse: LiveData<Resource<PromissoryRequestResponseModel>>
        get() = _promissoryRequestResponse

    val digitalCertificateResponse: LiveData<Resource<DigitalCertificateInquiryForPromissoryResponseModel>>
        get() = _digitalCertificateResponse


    val finalizePromissoryResponse: LiveData<Resource<PromissoryFinalizeResponseModel>>
        get() = promissoryFinalizeResponse

    val promissoryInquiryResponse: LiveData<Resource<PromissoryInquiryResponseModel>>
        get() = _promissoryInquiryResponse


    /**
     * Issues a new promissory request and accepts the response only if its inputModel has a
     * non-empty recipientNN and a non-empty issuerNN; for example a body whose inputModel is null,
     * or whose issuerNN is empty, is posted as a localOperationFail error and nothing is stored.
     */
    fun promissoryRequest(requestEntity: PromissoryRequestInputEntity) {
        // postValue is used throughout because LiveData accepts it from any thread, whichever
        // thread coroutineContextIO() runs on; values posted in quick succession can be merged, so
        // observers may see only the last of them.
        viewModelScope.launch(coroutineContextIO()) {
            try {
                _promissoryRequestResponse.postValue(Resource.loading())
                val response = promissoryRepository.promissoryRequest(requestEntity)

                // isSuccessful is the Retrofit check for a 2xx status code; any other status goes
                // to the base class helper together with the stream it should fill.
                if (response.isSuccessful) {
                    val model = response.body()

                    model?.let {
                        if (!model.inputModel?.recipientNN.isNullOrEmpty()) {
                            if (!model.inputModel?.issuerNN.isNullOrEmpty()) {
                                // Success is posted first, then the response becomes the preview
                                // and the request entity is kept, so later screens can read both
                                // through getPromissoryPreviewInformation and
                                // promissoryRequestModel.
                                _promissoryRequestResponse.postValue(Resource.success(it))
                                setPromissoryPreviewInformation(model)
                                setRequestPromissoryModel(requestEntity)
                            } else
                                _promissoryRequestResponse.postValue(
                                    Resource.error(
                                        ErrorResponseMessage(
                                            getString(R.string.localOperationFail),
                                            null,
                                            System.currentTimeMillis()
                                        )
                                    )
                                )
                        } else
                            _promissoryRequestResponse.postValue(
                                Resource.error(
                                    ErrorResponseMessage(
                                        getString(R.string.localOperationFail),
                                        null,
                                        System.currentTimeMillis()
                                    )
                                )
                            )
                    }
                } else {
                    // The base class helper gets the unsuccessful response and the stream on which
                    // to post the resulting error.
                    postConnectionFailedResponseMessage(response, _promissoryRequestResponse)
                }
            } catch (e: Exception) {
                // Exceptions here are logged and reported with the network error text.
                _promissoryRequestResponse.postValue(
                    Resource.error(
                        ErrorResponseMessage(
                            getString(R.string.errorNetwork),
                            null,
                            System.currentTimeMillis()
                        )
                    )
                )
                Log.e(this@PromissoryViewModel.javaClass.simpleName, e.message)
            }
        }
    }

    /**
     * Finalizes a request; unlike promissoryRequest it checks no fields of the body and posts any
     * non-null body as success.
     */
    fun promissoryFinalize(requestEntity: PromissoryRequestFinalizeEntity) {
        viewModelScope.launch(coroutineContextIO()) {
            try {
                promissoryFinalizeResponse.postValue(Resource.loading())

                val response = promissoryRepository.promissoryFinalize(requestEntity)

                if (response.isSuccessful) {
                    val model = response.body()

                    model?.let {
                        promissoryFinalizeResponse.postValue(Resource.success(it))
                    }

                } else {
                    postConnectionFailedResponseMessage(response, promissoryFinalizeResponse)
                }
            } catch (e: Exception) {
                promissoryFinalizeResponse.postValue(
                    Resource.error(
                        ErrorResponseMessage(
                            getString(R.string.errorNetwork),
                            null,
                            System.currentTimeMillis()
                        )
                    )
                )
                Log.e(this@PromissoryViewModel.javaClass.simpleName, e.message)
            }
        }
    }

    /**
     * Looks up one promissory note, posts the raw response, and converts it with
     * toPromissoryInquiryModel into the selected details that promissoryGuaranteeRegister later
     * builds its preview from.
     */
    fun promissoryInquiry(requestInquiryEntity: PromissoryRequestInquiryEntity) {
        viewModelScope.launch(coroutineContextIO()) {
            try {
                _promissoryInquiryResponse.postValue(Resource.loading())
                val response = promissoryRepository.promissoryInquiry(requestInquiryEntity)
                if (response.isSuccessful) {
                    response.body()?.let { responseBody ->
                        _promissoryInquiryResponse.postValue(Resource.success(responseBody))
                        val promissoryInquiryModel = responseBody.toPromissoryInquiryModel()
                        setSelectedPromissoryDetails(promissoryInquiryModel)
                        // Has to run after setSelectedPromissoryDetails so the id is written onto
                        // the newly converted model; the request's promissoryId replaces whatever
                        // the conversion put there.
                        selectedPromissoryDetails?.promissoryId =
                            requestInquiryEntity.promissoryId
                    }
                } else {
                    postConnectionFailedResponseMessage(response, _promissoryInquiryResponse)
                }
            } catch (e: Exception) {
                _promissoryInquiryResponse.postValue(
                    Resource.error(
                        ErrorResponseMessage(
                            getString(R.string.errorNetwork),
                            null,
                            System.currentTimeMillis()
                        )
                    )
                )
                Log.e(this@PromissoryViewModel.javaClass.simpleName, e.message)
            }
        }
    }


    /**
     * Registers a guarantee for the note selected earlier; on success it rebuilds the preview from
     * the selected details and keeps the whole response, whose guaranteeRequestId
     * promissoryGuaranteeFinalize sends later.
     */
    fun promissoryGuaranteeRegister(registerRequestEntity: PromissoryGuaranteeRegisterRequestEntity) {
        viewModelScope.launch(coroutineContextIO()) {
            try {
                _promissoryGuaranteeRegisterResponse.postValue(Resource.loading())
                val response =
                    promissoryRepository.promissoryGuaranteeRegister(registerRequestEntity)
                if (response.isSuccessful) {
                    val responseBody = response.body()
                    responseBody?.let {
                        _promissoryGuaranteeRegisterResponse.postValue(Resource.success(it))
                        // Runs before the response is stored, and does nothing when no note is
                        // selected, which leaves the previous preview in place.
                        preparePromissoryPreviewInformation(it)
                        promissoryGuarantorInformation = it
                    }
                } else {
                    postConnectionFailedResponseMessage(
                        response,
                        _promissoryGuaranteeRegisterResponse
                    )
                }
            } catch (e: Exception) {
                _promissoryGuaranteeRegisterResponse.postValue(
                    Resource.error(
                        ErrorResponseMessage(
                            getString(R.string.errorNetwork),
                            null,
                            System.currentTimeMillis()
                        )
                    )
                )
                Log.e(this@PromissoryViewModel.javaClass.simpleName, e.message)
            }
        }
    }

    /**
     * Sends the signed digest and certificate for the registered guarantee; a null or empty
     * signedDigest is answered here with an error post, without launching a coroutine or calling
     * the repository.
     */
    fun promissoryGuaranteeFinalize(
        signedDigest: String?,
        certificate: String?
    ) {
        if (!signedDigest.isNullOrEmpty()) {
            viewModelScope.launch(coroutineContextIO()) {
                try {
                    _promissoryGuaranteeFinalizeResponse.postValue(Resource.loading())
                    // guaranteeRequestId is taken from the last stored register response, so it is
                    // null when promissoryGuaranteeRegister never succeeded and
                    // setPromissoryGuarantorInformation was not called.
                    val entity = PromissoryGuaranteeFinalizeRequestEntity(
                        promissoryGuarantorInformation?.guaranteeRequestId,
                        signedDigest,
                        certificate
                    )
                    val response =
                        promissoryRepository.promissoryGuaranteeFinalize(entity)
                    if (response.isSuccessful) {
                        val responseBody = response.body()
                        responseBody?.let { userData ->
                            _promissoryGuaranteeFinalizeResponse.postValue(Resource.success(userData))
                            // Writes the multi-signed PDF into the shared preview object in place,
                            // so any holder of getPromissoryPreviewInformation's result sees it;
                            // nothing happens when there is no preview.
                            promissoryPreviewInformation?.pdfDigest = userData.multiSignedPdf
                        }
                    } else {
                        postConnectionFailedResponseMessage(
                            response,
                            _promissoryGuaranteeFinalizeResponse
                        )
                    }
                } catch (e: Exception) {
                    _promissoryGuaranteeFinalizeResponse.postValue(
                        Resource.error(
                            ErrorResponseMessage(
                                getString(R.string.errorNetwork),
                                null,
                                System.currentTimeMillis()
                            )
                        )
                    )
                    Log.e(this@PromissoryViewModel.javaClass.simpleName, e.message)
                }
            }
        } else {
            _promissoryGuaranteeFinalizeResponse.postValue(
                Resource.error(
                    ErrorResponseMessage(
                        getString(R.string.errorNetwork),
                        null,
                        System.currentTimeMillis()
                    )
                )
            )
        }
    }


    /**
     * Checks the digital certificate for a promissory action and records inquiryPurposeType, which
     * getInquiryPurposeType returns later so a result can be matched with its purpose.
     */
    fun digitalCertificateInquiry(
        inquiryPurposeType: Int,
        requestEntity: DigitalCertificateInquiryForPromissoryInputEntity
    ) {
        viewModelScope.launch(coroutineContextIO()) {
            // The purpose and the loading state are posted before the try block, so both are set
            // even when the repository call throws.
            inquiryPurpose.postValue(inquiryPurposeType)
            _digitalCertificateResponse.postValue(Resource.loading())
            try {
                val response = promissoryRepository.digitalCertificateInquiry(requestEntity)

                if (response.isSuccessful) {
                    val responseBody = response.body()

                    responseBody?.let {
                        _digitalCertificateResponse.postValue(Resource.success(it))
                    }

                } else {
                    postConnectionFailedResponseMessage(response, _digitalCertificateResponse)
                }
            } catch (e: Exception) {
                // Exceptions here are logged and reported with the network error text.
                _digitalCertificateResponse.postValue(
                    Resource.error(
                        ErrorResponseMessage(
                            getString(R.string.errorNetwork),
                            null,
                            System.currentTimeMillis()
                        )
                    )
                )
                Log.e(this@PromissoryViewModel.javaClass.simpleName, e.message)
            }
        }
    }

    /**
     * Each call builds a new paged Flow from the repository with its own cachedIn cache tied to
     * viewModelScope, so a caller should collect one returned Flow instead of calling this again
     * for every collection.
     */
    fun getMyPromissoryInquiryList(): Flow<PagingData<PromissoryInquiryModel>> =
        promissoryRepository.getMyPromissoryInquiry(promissoryPageSize)
            .cachedIn(viewModelScope)

    /**
     * Reads the current value directly; because inquiryPurpose is set with postValue, a read made
     * right after digitalCertificateInquiry may still return the previous purpose or null.
     */
    fun getInquiryPurposeType(): Int? {
        return inquiryPurpose.value
    }



    //region Promissory Guarantee

    private var promissoryGuarantorInformation: PromissoryGuaranteeRegisterResponse? = null
    /**
     * These are plain vars, not LiveData, so nobody is notified when they change; outside code
     * reaches them only through the getters and setters below.
     */
    private var promissoryPreviewInformation: PromissoryRequestResponseModel? = null
    private var selectedPromissoryDetails: PromissoryInquiryModel? = null

    /**
     * Builds a preview of the same type that promissoryRequest stores, from the selected note's
     * issuer, amount, due date and description plus the guarantee fields of the register response;
     * issuerSanaCode, recipientType and promissoryId are left null.
     */
    private fun preparePromissoryPreviewInformation(promissoryResponse: PromissoryGuaranteeRegisterResponse) {
        val registerPromissoryGuarantee =
            promissoryResponse.registerPromissoryGuarantee
        selectedPromissoryDetails?.run {
            val inputModel = PromissoryResponseInputModel(
                issuerType = issuerType,
                issuerNN = issuerNN,
                issuerSanaCode = null,
                issuerCellphone = issuerCellphone,
                issuerFullName = issuerFullName,
                issuerAccountNumber = issuerAccountNumber,
                issuerAddress = issuerAddress,
                recipientType = null,
                guaranteeType = registerPromissoryGuarantee.guaranteeType,
                guaranteeNN = registerPromissoryGuarantee.guaranteeNN,
                guaranteeSanaCode = registerPromissoryGuarantee.guaranteeSanaCode,
                guaranteeCellphone = registerPromissoryGuarantee.guaranteeCellphone,
                guaranteeFullName = registerPromissoryGuarantee.guaranteeFullName,
                guaranteeAddress = registerPromissoryGuarantee.guaranteeAddress,
                promissoryAmount = amount,
                dueDate = dueDate,
                description = description,
                clientInfo = registerPromissoryGuarantee.clientInfo,
                promissoryId = null
            )

            // Timestamp and pdfDigest come from the register response; promissoryGuaranteeFinalize
            // later replaces pdfDigest with the multi-signed PDF.
            promissoryPreviewInformation = PromissoryRequestResponseModel(
                timestamp = promissoryResponse.timestamp,
                inputModel = inputModel,
                pdfDigest = promissoryResponse.pdfDigest
            )
        }
    }

    /**
     * Both guarantee streams are returned with their SingleLiveEvent type rather than as read-only
     * LiveData.
     */
    fun getPromissoryGuaranteeFinalizeResponse(): SingleLiveEvent<Resource<PromissoryGuaranteeFinalizeResponse>> =
        _promissoryGuaranteeFinalizeResponse

    fun getPromissoryGuaranteeRegisterResponse(): SingleLiveEvent<Resource<PromissoryGuaranteeRegisterResponse>> =
        _promissoryGuaranteeRegisterResponse

    fun getPromissoryGuarantorInformation(): PromissoryGuaranteeRegisterResponse? {
        return promissoryGuarantorInformation
    }

    fun getPromissoryPreviewInformation(): PromissoryRequestResponseModel? {
        return promissoryPreviewInformation
    }

    fun getSelectedPromissoryDetails(): PromissoryInquiryModel? {
        return selectedPromissoryDetails
    }

    /**
     * The setters replace the state that the network methods would otherwise fill; for example,
     * calling setSelectedPromissoryDetails before promissoryGuaranteeRegister has the same effect
     * on the preview as a successful promissoryInquiry.
     */
    fun setPromissoryGuarantorInformation(promissoryGuarantorInformation: PromissoryGuaranteeRegisterResponse?) {
        this.promissoryGuarantorInformation = promissoryGuarantorInformation
    }

    fun setPromissoryPreviewInformation(promissoryPreviewInformation: PromissoryRequestResponseModel?) {
        this.promissoryPreviewInformation = promissoryPreviewInformation
    }

    fun setSelectedPromissoryDetails(selectedPromissoryDetails: PromissoryInquiryModel?) {
        this.selectedPromissoryDetails = selectedPromissoryDetails
    }
    //endregion


}
