/*
 * Runs the Pichak cheque confirmation calls through the repository and reports each outcome as a
 * Resource on its own observable stream: loading first, then success or error. A successful
 * inquiry keeps the first result in chequeReception. A successful status change edits that kept
 * result with the submitted description and status, then stores it through the repository when a
 * Sayad reception store exists. The change step therefore relies on an earlier inquiry having
 * filled chequeReception.
 */
package mobile.banking.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import mobile.banking.customLiveData.SingleLiveEvent
import mobile.banking.dataSource.SayadChequeConfirmDataSource
import mobile.banking.enums.ChequeConfirm
import mobile.banking.repository.PichakChequeConfirmRepository
import mobile.banking.rest.entity.ErrorResponseMessage
import mobile.banking.rest.entity.sayyad.PichakChangeChequeStatusResponseEntity
import mobile.banking.rest.entity.sayyad.PichakChequeBeneficiariesEntity
import mobile.banking.rest.entity.sayyad.PichakChequeBeneficiariesResponseEntity
import mobile.banking.rest.entity.sayyad.PichakChequeChangeStatusRequestEntity
import mobile.banking.rest.entity.sayyad.PichakChequeInquiryRequestEntity
import mobile.banking.rest.entity.sayyad.PichakChequeInquiryResponseEntity
import mobile.banking.rest.entity.sayyad.PichakChequeInquiryResultResponseEntity
import mobile.banking.util.ChequeUtil
import mobile.banking.util.Log
import mobile.banking.util.Resource

@HiltViewModel
class PichakChequeConfirmViewModel @Inject constructor(
    var repository: PichakChequeConfirmRepository,
    application: Application
) : BaseViewModel(application) {

    /**
     * Mutable event holders stay private; observers get them only through the read-only LiveData
     * getters further down.
     */
    private val chequeBeneficiariesEvent =
        SingleLiveEvent<Resource<PichakChequeBeneficiariesResponseEntity>>()
    private val chequeInquiryEvent =
        SingleLiveEvent<Resource<PichakChequeInquiryResponseEntity>>()
    private val changeChequeStatusEvent =
        SingleLiveEvent<Resource<PichakChangeChequeStatusResponseEntity>>()

    /**
     * The loading, success and error posting is left to the shared base-class helpers.
     */
    fun getChequeBeneficiaries() {
        apiCallWithCoroutine(chequeBeneficiariesEvent) {
            handleResponseFromLambdaFunction(
                chequeBeneficiariesEvent, repository.getChequeBeneficiaries()
            )
        }
    }

    fun inquiryCheque(requestEntity: PichakChequeInquiryRequestEntity) {
        // Work runs on the IO context, so every update goes through postValue, which may be called
        // from a background thread.
        viewModelScope.launch(coroutineContextIO()) {
            try {
                chequeInquiryEvent.postValue(Resource.loading())
                val response = repository.inquiryCheque(requestEntity)
                if (response.isSuccessful) {
                    val result = response.body()
                    result?.let { response ->
                        if (response.inquiryChequeResultList?.get(0)?.success == true) {
                            chequeInquiryEvent.postValue(Resource.success(response))
                            // Kept for updateReceptionData and insertDataToDatabase after a later
                            // status change.
                            chequeReception = response.inquiryChequeResultList?.get(0)
                            // Leaves the coroutine so the error post below runs only for a failed
                            // first result.
                            return@launch
                        }
                        // For error case
                        chequeInquiryEvent.postValue(
                            Resource.error(
                                ErrorResponseMessage(
                                    response.inquiryChequeResultList?.get(0)?.message, null, null
                                )
                            )
                        )
                    }
                } else {
                    // Non-2xx HTTP responses are turned into an error by the base-class helper.
                    postConnectionFailedResponseMessage(response, chequeInquiryEvent)
                }
            } catch (e: Exception) {
                // Any thrown exception is reported as an error with no message, so observers still
                // leave the loading state.
                chequeInquiryEvent.postValue(Resource.error(null))
                Log.e(javaClass.simpleName, e.message)
            }
        }
    }

    fun changeChequeStatus(requestEntity: PichakChequeChangeStatusRequestEntity) {
        viewModelScope.launch(coroutineContextIO()) {
            try {
                changeChequeStatusEvent.postValue(Resource.loading())
                val response = repository.changeChequeStatus(requestEntity)
                if (response.isSuccessful) {
                    val result = response.body()
                    result?.let { response ->
                        if (response.changeChequeStatusResultList?.get(0)?.success == true) {
                            changeChequeStatusEvent.postValue(Resource.success(response))
                            // Order matters: the kept result is edited before insertion, so the
                            // stored row carries the new description and status along with the
                            // server timestamp.
                            updateReceptionData(requestEntity)
                            insertDataToDatabase(response.timestamp)
                            return@launch
                        }

                        // For error case
                        changeChequeStatusEvent.postValue(
                            Resource.error(
                                ErrorResponseMessage(
                                    response.changeChequeStatusResultList?.get(0)?.message, null, null
                                )
                            )
                        )
                    }
                } else {
                    postConnectionFailedResponseMessage(response, changeChequeStatusEvent)
                }
            } catch (e: Exception) {
                changeChequeStatusEvent.postValue(Resource.error(null))
                Log.e(javaClass.simpleName, e.message)
            }
        }
    }

    val chequeBeneficiariesResponse: LiveData<Resource<PichakChequeBeneficiariesResponseEntity>>
        get() = chequeBeneficiariesEvent

    val chequeInquiryResponse: LiveData<Resource<PichakChequeInquiryResponseEntity>>
        get() = chequeInquiryEvent

    val changeChequeStatusResponse: LiveData<Resource<PichakChangeChequeStatusResponseEntity>>
        get() = changeChequeStatusEvent

    /**
     * Copies the first accept entry onto the kept inquiry result. The accept value is converted to
     * an Int and mapped through ChequeConfirm.parse. If accept is null or parse finds no match,
     * the status string becomes null. Nothing changes when chequeReception is null.
     */
    private fun updateReceptionData(newData: PichakChequeChangeStatusRequestEntity?) {
        chequeReception?.chequeInfo?.description =
            newData?.acceptChequeList?.get(0)?.acceptDescription
        chequeReception?.chequeInfo?.chequeStatusStr = newData?.acceptChequeList?.get(0)?.accept?.let {
            ChequeConfirm.parse(it.toInt())?.value
        }
    }

    private fun insertDataToDatabase(timestamp: Long?) {
        try {
            // Starts a separate IO coroutine, so the write does not hold up the success already
            // posted.
            viewModelScope.launch(coroutineContextIO()) {
                val chequeConfirmDataSource =
                    SayadChequeConfirmDataSource(getApplication<Application>())
                // The write happens only when ChequeUtil reports a Sayad reception store.
                if (ChequeUtil.hasSayadReceptionStore())
                    repository.insert(chequeConfirmDataSource.prepareDataForInsert(chequeReception, timestamp))
            }
        } catch (e: Exception) {
            Log.e("insert data exception for " + this::class.simpleName, e.message)
        }
    }

    /**
     * State shared by the inquiry and status-change paths, and also readable and writable from
     * outside.
     */
    var chequeReception: PichakChequeInquiryResultResponseEntity? = null
    var selectedAgent: PichakChequeBeneficiariesEntity? = null
}
