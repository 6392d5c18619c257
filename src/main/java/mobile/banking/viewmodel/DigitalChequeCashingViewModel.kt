/*
 * Builds one digital cheque cashing request step by step, then uses it to make repository calls
 * for cheque inquiry, cashing and cashing-status inquiry. Each setter reads the current request,
 * or a new one if none is held, changes a field and posts it back. Once a request is held, every
 * later step works on that same instance. The expected order is: set the sayad id, the deposit and
 * the bounce flag; then inquiryCheque, which checks those three; then updateCashingRequest with
 * the inquiry result to copy the cheque's details; then cashDigitalCheque. Results are published
 * as Resource values, and validation messages go to _errorLiveData.
 */
package mobile.banking.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import java.math.BigDecimal

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import mob.banking.android.R
import mobile.banking.customLiveData.SingleLiveEvent
import mobile.banking.entity.Deposit
import mobile.banking.repository.BaseDigitalChequeRepository
import mobile.banking.repository.DigitalChequeCashingRepository
import mobile.banking.rest.entity.BaseResponseMessage
import mobile.banking.rest.entity.chakad.CashingDigitalChequeNetworkRequestEntity
import mobile.banking.rest.entity.chakad.InquiryCashingDigitalChequeNetworkResponseEntity
import mobile.banking.rest.entity.sayyad.PichakChequeInquiryResponseEntity
import mobile.banking.util.ChakadUtil
import mobile.banking.util.Resource
import mobile.banking.util.Util

@HiltViewModel
class DigitalChequeCashingViewModel @Inject constructor(
    application: Application,
    private val digitalChequeCashingRepository: DigitalChequeCashingRepository,
    baseDigitalChequeRepository: BaseDigitalChequeRepository
) : BaseDigitalChequeViewModel(application, baseDigitalChequeRepository) {

    /**
     * Holds the single request entity that every setter and call reads through
     * getCurrentCashingRequestModelOrNew. It is empty until the first post is applied.
     */
    private val _cashingDigitalChequeRequest =
        MutableLiveData<CashingDigitalChequeNetworkRequestEntity>()
    val cashingDigitalChequeRequest: LiveData<CashingDigitalChequeNetworkRequestEntity> get() = _cashingDigitalChequeRequest

    private val _inquiryChequeResponse =
        SingleLiveEvent<Resource<PichakChequeInquiryResponseEntity>>()
    val inquiryChequeResponse: LiveData<Resource<PichakChequeInquiryResponseEntity>>
        get() = _inquiryChequeResponse

    private val _cashingDigitalChequeResponse =
        SingleLiveEvent<Resource<BaseResponseMessage?>>()
    val cashingDigitalChequeResponse: LiveData<Resource<BaseResponseMessage?>>
        get() = _cashingDigitalChequeResponse

    private val _previewModel = MutableLiveData<PichakChequeInquiryResponseEntity>()
    val previewModel: LiveData<PichakChequeInquiryResponseEntity> get() = _previewModel

    private val _inquiryCashingDigitalChequeResponse =
        MutableLiveData<Resource<InquiryCashingDigitalChequeNetworkResponseEntity>>()
    val inquiryCashingDigitalChequeResponse: LiveData<Resource<InquiryCashingDigitalChequeNetworkResponseEntity>>
        get() = _inquiryCashingDigitalChequeResponse

    /**
     * postValue lets this run off the main thread. The held value only changes when the posted
     * value is dispatched on the main thread.
     */
    fun setSayadIdToCash(sayadId: String) {
        val currentCashingRequestModel = getCurrentCashingRequestModelOrNew()
        currentCashingRequestModel.sayadID = sayadId
        _cashingDigitalChequeRequest.postValue(currentCashingRequestModel)
    }

    fun setChosenDeposit(deposit: Deposit?) {
        val currentCashingRequestModel = getCurrentCashingRequestModelOrNew()
        // A null deposit clears both the number and the deposit object, so validateBasicData will
        // then reject the request with the empty-deposit message.
        currentCashingRequestModel.holderDepositNumber = deposit?.number
        currentCashingRequestModel.holderDeposit = deposit
        _cashingDigitalChequeRequest.postValue(currentCashingRequestModel)
    }

    fun setBouncedCheque(bounceCheck: Boolean) {
        val currentCashingRequestModel = getCurrentCashingRequestModelOrNew()
        currentCashingRequestModel.bounceCheque = bounceCheck
        _cashingDigitalChequeRequest.postValue(currentCashingRequestModel)
    }

    /**
     * Returns null while the bounce flag is still unset; otherwise it returns the localized Yes or
     * No label.
     */
    fun getBouncingChequeTitle(): String? {
        return getCurrentCashingRequestModelOrNew().bounceCheque?.let {
            if (it) {
                getString(R.string.cmd_Yes)
            } else {
                getString(R.string.cmd_No)
            }
        }
    }

    /**
     * The preview is published at once, on the caller's main thread, as the next screen reads it when
     * it opens; the fields are copied on Dispatchers.Default from the first inquiry result's cheque info.
     */
    fun updateCashingRequest(previewModel: PichakChequeInquiryResponseEntity?) {
        _previewModel.value = previewModel
        viewModelScope.launch(Dispatchers.Default) {
            val cashingRequest = getCurrentCashingRequestModelOrNew()

            cashingRequest.let {
                // Only the first entry of inquiryChequeResultList is read. If the preview, the
                // list's first entry or its chequeInfo is null, the request is posted back
                // unchanged.
                previewModel?.inquiryChequeResultList?.get(0)?.chequeInfo?.let { chequeInfo ->
                    chequeInfo.amount?.let { amount ->
                        it.cashingAmount = BigDecimal(amount)
                    }
                    it.cashingDueDate = chequeInfo.dueDate
                    // toIntOrNull turns a non-numeric media or type string into null instead of
                    // throwing. For example, "2" becomes 2 and "x" becomes null.
                    it.chequeMedia = chequeInfo.chequeMedia?.toIntOrNull()
                    it.fromIban = chequeInfo.fromIban
                    it.chequeType = chequeInfo.chequeType?.toIntOrNull()

                    it.serialNo = chequeInfo.serialNo
                }
            }
            // This runs on Dispatchers.Default, so the result must be posted rather than set
            // directly.
            _cashingDigitalChequeRequest.postValue(cashingRequest)
        }
    }

    fun inquiryCheque() {
        // If validation fails, a message has already been posted to _errorLiveData and no network
        // call is made.
        if (validateBasicData()) {
            apiCallWithCoroutine(_inquiryChequeResponse) {
                val result = getCurrentCashingRequestModelOrNew().sayadID.let { sayadId ->
                    digitalChequeCashingRepository.inquiryCheque(sayadId)
                }
                handleResponseFromLambdaFunction(
                    _inquiryChequeResponse,
                    result
                )
            }
        }
    }

    /**
     * No validation runs here. The whole current request is sent, including any fields copied in
     * by updateCashingRequest.
     */
    fun cashDigitalCheque() {
        apiCallWithCoroutine(_cashingDigitalChequeResponse) {
            val result = getCurrentCashingRequestModelOrNew().let { request ->
                digitalChequeCashingRepository.cashCheque(request)
            }
            handleResponseFromLambdaFunction(
                _cashingDigitalChequeResponse,
                result
            )
        }
    }

    /**
     * Only the sayad id is checked here; the deposit and bounce flag are not needed for a status
     * inquiry.
     */
    fun inquiryCashStatus() {
        val sayadId = getCurrentCashingRequestModelOrNew().sayadID
        val validationResult = ChakadUtil.validateSayadId(getApplication(), sayadId)

        if (validationResult.isNullOrEmpty()) {
            apiCallWithCoroutine(_inquiryCashingDigitalChequeResponse) {
                // This is reached only when validateSayadId returned null or empty for this
                // sayadId.
                val result = digitalChequeCashingRepository.inquiryCashingStatus(sayadId!!)
                handleResponseFromLambdaFunction(
                    _inquiryCashingDigitalChequeResponse,
                    result
                )
            }
        } else {
            _errorLiveData.postValue(validationResult)
        }
    }

    /**
     * The checks run in a fixed order: sayad id, deposit number, then bounce flag. Only the first
     * failure's message is posted, and the method stops there.
     */
    private fun validateBasicData(): Boolean {
        getCurrentCashingRequestModelOrNew().let {
            val sayadIdValidationResult = ChakadUtil.validateSayadId(getApplication(), it.sayadID)
            if (!sayadIdValidationResult.isNullOrEmpty()) {
                _errorLiveData.postValue(sayadIdValidationResult)
                return false
            }

            if (!Util.hasValidValue(it.holderDepositNumber)) {
                _errorLiveData.postValue(getString(R.string.empty_deposit))
                return false
            }

            if (it.bounceCheque == null) {
                _errorLiveData.postValue(getString(R.string.digital_cheque_cashing_bouncing_empty))
                return false
            }
            return true
        }
    }

    /**
     * Returns the held instance when there is one. Otherwise it returns a new empty entity that
     * stays local unless the caller posts it.
     */
    private fun getCurrentCashingRequestModelOrNew(): CashingDigitalChequeNetworkRequestEntity {
        return _cashingDigitalChequeRequest.value ?: CashingDigitalChequeNetworkRequestEntity()
    }

}
