/*
 * Drives two digital-cheque flows: revoking a cheque and querying the status of a revoke request.
 * Screen input reaches the view model through setters that change one of two request entities held
 * in MutableLiveData. The request methods validate that entity, pass it to the repository inside
 * apiCallWithCoroutine, and let handleResponseFromLambdaFunction write the outcome into the
 * matching event LiveData that observers read. When this class's own validation fails, it posts a
 * message to the inherited _errorLiveData and sends nothing. The revoke request should have its
 * serial set through setChequeSerial first, because that is also where its Sayad id is copied in.
 */
package mobile.banking.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import mob.banking.android.R
import mobile.banking.customLiveData.SingleLiveEvent
import mobile.banking.enums.StatusRevokeType
import mobile.banking.repository.BaseDigitalChequeRepository
import mobile.banking.repository.DigitalChequeRevokeRepository
import mobile.banking.rest.entity.chakad.RevokeChequeRequestEntity
import mobile.banking.rest.entity.chakad.RevokeChequeResponseEntity
import mobile.banking.rest.entity.chakad.RevokingStatusRequestEntity
import mobile.banking.rest.entity.chakad.RevokingStatusResponseEntity
import mobile.banking.util.Log
import mobile.banking.util.Resource

import retrofit2.Response

@HiltViewModel
class DigitalChequeRevokeViewModel @Inject constructor(application: Application,
                                                       private val revokeRepository: DigitalChequeRevokeRepository,
                                                       baseRepository: BaseDigitalChequeRepository) :
    BaseDigitalChequeViewModel(application, baseRepository) {

    /**
     * Carries results of the revoke call; revokeChequeMutableLiveData exposes it to observers as
     * read-only LiveData.
     */
    private var _revokeChequeMutableLiveData: SingleLiveEvent<Resource<RevokeChequeResponseEntity>> =
        SingleLiveEvent()

    val revokeChequeMutableLiveData: LiveData<Resource<RevokeChequeResponseEntity>> =
        _revokeChequeMutableLiveData

    private var _revokingStatusMutableLivedata: SingleLiveEvent<Resource<RevokingStatusResponseEntity>> =
        SingleLiveEvent()

    val revokingStatusMutableLivedata: LiveData<Resource<RevokingStatusResponseEntity>> =
        _revokingStatusMutableLivedata

    /**
     * Built up by setChequeSerial; at request time an empty entity stands in when nothing has been
     * stored yet.
     */
    private val _revokeChequeRequestModel: MutableLiveData<RevokeChequeRequestEntity> =
        MutableLiveData()

    /**
     * Holds the Sayad id, the reference number (stored as request id) and which of the two is
     * selected. The setters below change the current entity in place and store it back.
     */
    private val _revokingStatusRequestModel: MutableLiveData<RevokingStatusRequestEntity> =
        MutableLiveData()

    fun requestRevokeDigitalCheque() {
        with(_revokeChequeMutableLiveData) {
            try {
                // A null Sayad id fails validation without any message from this class, so no call
                // is made.
                if (validateRevokeData())
                    apiCallWithCoroutine(this) {
                        val requestModel: RevokeChequeRequestEntity =
                            getCurrentRevokeDigitalChequeRequestModelOrNew()
                        val response: Response<RevokeChequeResponseEntity> =
                            revokeRepository.requestDigitalChequeRevoke(requestModel)
                        handleResponseFromLambdaFunction(this, response)
                    }
            } catch (ex: Exception) {
                Log.e(this@DigitalChequeRevokeViewModel::class.simpleName, ex.message)
            }
        }
    }

    /**
     * Example for WithSayadIdOrReferenceNumber: with the Sayad id empty, reference number "123"
     * and the selection not on the Sayad id, validation passes through isValidReferenceNumber.
     * clearSayadId then keeps "123" and blanks the Sayad id, so the request carries only the
     * reference number.
     */
    fun requestRevokingStatus(statusRevokeType: StatusRevokeType) {
        try {
            when (statusRevokeType) {

                // This branch sends the Sayad id of the cheque just revoked, without the empty-field
                // check done for the other type.
                StatusRevokeType.WithSayadId -> {
                    with(_revokingStatusMutableLivedata) {
                        apiCallWithCoroutine(this) {
                            val response: Response<RevokingStatusResponseEntity> =
                                revokeRepository.requestRevokingStatus(
                                    requestModel = getCurrentRevokingStatusRequestModelOrNew()
                                        .apply { setSayadId(this@DigitalChequeRevokeViewModel.getSayadId()) }
                                )
                            handleResponseFromLambdaFunction(this, response)
                        }
                    }
                }

                StatusRevokeType.WithSayadIdOrReferenceNumber -> {
                    if (validateReferenceNumberAndSayadID()) {
                        // Only the selected field is sent; the other one is cleared
                        if (_revokingStatusRequestModel.value?.isCheckedSayadId() == true) {
                            clearReferenceNumber()
                        } else {
                            clearSayadId()
                        }


                        with(_revokingStatusMutableLivedata) {
                            apiCallWithCoroutine(this) {
                                val response: Response<RevokingStatusResponseEntity> =
                                    revokeRepository.requestRevokingStatus(
                                        requestModel = getCurrentRevokingStatusRequestModelOrNew()
                                    )
                                handleResponseFromLambdaFunction(this, response)
                            }
                        }
                    }
                }

                else -> {}
            }
        } catch (ex: Exception) {
            Log.e(this::class.simpleName, ex.message)
        }
    }

    fun setChequeSerial(chequeSerial: String) {
        try {
            getCurrentRevokeDigitalChequeRequestModelOrNew().apply {
                chequeSerialNumber = chequeSerial
                // The Sayad id comes from the base class, not from the status-request entity.
                // postValue publishes on the main thread later, so a read of
                // _revokeChequeRequestModel right after this call can still return the previous
                // value.
                sayadId = this@DigitalChequeRevokeViewModel.getSayadId()
                _revokeChequeRequestModel.postValue(this)
            }
        } catch (ex: Exception) {
            Log.e(this::class.simpleName, ex.message)
        }

    }

    fun setSayadID(sayadID: String) {
        try {
            // While the model's value is null, a new entity is built and set at once, so a
            // second setter starts from that same entity.
            getCurrentRevokingStatusRequestModelOrNew().apply {
                setSayadId(sayadID)
                _revokingStatusRequestModel.value = this
            }
        } catch (ex: Exception) {
            Log.e(this::class.simpleName, ex.message)
        }

    }

    /**
     * Reads only the stored entity, so it returns null before any setter has run.
     */
    fun getSayadID(): String? {
        return _revokingStatusRequestModel.value?.getSayadId()
    }

    fun setReferenceNumber(code: String) {
        try {
            getCurrentRevokingStatusRequestModelOrNew().apply {
                setRequestId(code)
                _revokingStatusRequestModel.value = this
            }
        } catch (ex: Exception) {
            Log.e(this::class.simpleName, ex.message)
        }
    }

    fun getReferenceNumber(): String? {
        return _revokingStatusRequestModel.value?.getRequestId()
    }

    /**
     * Used when the Sayad id is selected: it blanks the reference number and forces the selection
     * to the Sayad id.
     */
    fun clearReferenceNumber() {
        try {
            getCurrentRevokingStatusRequestModelOrNew().apply {
                setRequestId("")
                selectSayadIdOrReferenceNumber(true)
                _revokingStatusRequestModel.value = this
            }
        } catch (ex: Exception) {
            Log.e(this::class.simpleName, ex.message)
        }
    }

    fun selectSayadIdOrReferenceNumber(isSayadID: Boolean) {
        try {
            getCurrentRevokingStatusRequestModelOrNew().apply {
                setCheckedSayadId(isSayadID)
                _revokingStatusRequestModel.value = this
            }
        } catch (ex: Exception) {
            Log.e(this::class.simpleName, ex.message)
        }
    }

    /**
     * Counterpart of clearReferenceNumber for the reference-number choice.
     * setRequestId(getReferenceNumber()) rewrites the stored reference number onto the entity.
     * Because selectSayadIdOrReferenceNumber works on the same stored entity, all three changes
     * land on one object whenever a value exists.
     */
    private fun clearSayadId() {
        try {
            getCurrentRevokingStatusRequestModelOrNew().run {
                setRequestId(getReferenceNumber())
                selectSayadIdOrReferenceNumber(false)
                setSayadId("")
                _revokingStatusRequestModel.postValue(this)
            }
        } catch (ex: Exception) {
            Log.e(this::class.simpleName, ex.message)
        }
    }

    private fun getCurrentRevokingStatusRequestModelOrNew() =
        _revokingStatusRequestModel.value ?: RevokingStatusRequestEntity()

    private fun getCurrentRevokeDigitalChequeRequestModelOrNew() =
        _revokeChequeRequestModel.value ?: RevokeChequeRequestEntity()

    /**
     * Hands the format check to the inherited validateSayadId; a null Sayad id counts as invalid.
     */
    private fun validateRevokeData(): Boolean {
        return getCurrentRevokeDigitalChequeRequestModelOrNew().sayadId
            ?.let { validateSayadId(it) } ?: false
    }

    /**
     * Checks run in a fixed order. First, both fields being empty gives the generic message. After
     * that, only the selected field is validated, and any selection result other than true falls
     * through to the reference-number check.
     */
    private fun validateReferenceNumberAndSayadID(): Boolean {
        return if (isEmptySayadIdAndReferenceNumber()) {
            _errorLiveData.postValue(
                getString(R.string.digital_cheque_revoke_entering_at_least_one_items_mandatory)
            )
            return false
        } else {
            if (_revokingStatusRequestModel.value?.run { isCheckedSayadId() } == true)
                // The !! is reached only after the condition has seen a non-null entity.
                validateSayadId(_revokingStatusRequestModel.value!!.getSayadId())
            else
                isValidReferenceNumber()
        }
    }

    private fun isValidReferenceNumber(): Boolean {
        return if (getCurrentRevokingStatusRequestModelOrNew().getRequestId()
                .isNullOrEmpty()
        ) {
            _errorLiveData.postValue(getString(R.string.digital_cheque_revoke_enter_reference_number))
            false
        } else true
    }

    /**
     * True only when both fields are null or empty, which includes the case where no entity exists
     * yet.
     */
    private fun isEmptySayadIdAndReferenceNumber(): Boolean =
        getSayadID().isNullOrEmpty() && getReferenceNumber().isNullOrEmpty()
}
