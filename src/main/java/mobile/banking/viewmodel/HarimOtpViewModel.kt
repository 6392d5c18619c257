/*
 * Routes a card OTP request to one of two flows. requestHarimOtp marks the V1 result as loading
 * and posts the request. That request starts a card-list load, and each list emission re-reads the
 * current request. The request's card is then looked up in the session cards to choose V1, V2 or
 * neither, and the choice launches a coroutine calling getHarimV1 or the subclass's getHarimV2.
 * Because LiveData map and switchMap are lazy, the chain runs only while getHarim1OTPLiveData or
 * getHarim2OTPLiveData is observed.
 */
package mobile.banking.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import mob.banking.android.R
import mobile.banking.customLiveData.SingleLiveEvent
import mobile.banking.enums.CardPin2State
import mobile.banking.enums.CardPinValidationType
import mobile.banking.model.CardOtpModel
import mobile.banking.repository.CardPaymentRepository
import mobile.banking.rest.entity.ErrorResponseMessage
import mobile.banking.rest.entity.Harim1RequestEntity
import mobile.banking.rest.entity.HarimV1OTPResponseEntity
import mobile.banking.rest.entity.HarimV2OTPResponseEntity
import mobile.banking.session.SessionData
import mobile.banking.util.CardUtil
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.util.Util

/**
 * Subclasses supply getHarimV2 and may reassign the protected result fields, since the getters
 * read whichever instance each field holds when getHarimData emits.
 */
abstract class HarimOtpViewModel(application: Application, private val repository: CardPaymentRepository) : BaseViewModel(application) {

    // otp
    protected var harimV1LiveData: SingleLiveEvent<Resource<HarimV1OTPResponseEntity>> = SingleLiveEvent()
    protected var harimV2LiveData: SingleLiveEvent<Resource<HarimV2OTPResponseEntity>> = SingleLiveEvent()
    private val otpError: SingleLiveEvent<ErrorResponseMessage> = SingleLiveEvent()
    internal val harimRequest: SingleLiveEvent<Harim1RequestEntity> = SingleLiveEvent()
    private val cardOtpListLiveData: SingleLiveEvent<ArrayList<CardOtpModel>> = SingleLiveEvent()

    //region Jobs
    private val harimRequestJob = harimRequest.switchMap {
        if (Util.isGeneralUserLoggedIn())
            cardOtpListLiveData.postValue(arrayListOf())
        else
            getListOfCard()
        cardOtpListLiveData
    }

    /**
     * The list value is discarded; the latest posted request is read back from harimRequest
     * instead.
     */
    private val redirectHarimRequestJob = harimRequestJob.map {
        harimRequest.value
    }

    /**
     * Starts as V2. Example: a matching card with pin2State Enabled gives V1, a matching Blocked
     * card gives null plus an error with card_Pin2Block, and no match or any exception keeps V2.
     */
    private val redirectHarimRequest = redirectHarimRequestJob.map { harim1 ->
        var harimRequestType: HarimRequestType? = HarimRequestType.HarimV2
        try {
            var isRegisterPinExist = false
            var isOptionalHarimV1Enable = false
            var pin2State: CardPin2State = CardPin2State.Unknown

            // The normalized request number is compared with session card numbers exactly as they
            // are stored.
            val number = CardUtil.removeAdditionalCharacterOfCardNumber(harim1?.cardNumber)
            // The first matching card decides the result, and the loop stops there.
            for (i in 0 until SessionData.getCardsList().size) {
                if (SessionData.getCardsList()[i].cardNumber == number) {
                    pin2State = CardPin2State.fromString(SessionData.getCardsList()[i].pin2State)
                    if (pin2State == CardPin2State.Enabled)
                        isOptionalHarimV1Enable = true
                    // the validation type is checked but does not change the result
                    if (SessionData.getCardsList()[i].pin2ValidationType == CardPinValidationType.Otp.ordinal || SessionData.getCardsList()[i].pin2ValidationType == CardPinValidationType.StaticAndOtp.ordinal) {
                    }
                    isRegisterPinExist = true
                    break
                }
            }
            if (isRegisterPinExist) {
                if (isOptionalHarimV1Enable) {
                    harimRequestType = HarimRequestType.HarimV1
                } else {
                    harimRequestType = null
                    otpError.postValue(ErrorResponseMessage().also {
                        it.errorMessage = getPin2StateMessage(pin2State)
                    })
                }
            }
        } catch (ex: Exception) {
            harimRequestType = HarimRequestType.HarimV2
        }
        harimRequestType
    }

    /**
     * Each emitted type launches a new coroutine on the main context, and null launches one that
     * does nothing. The Job is passed on only so the getters can switch to the result LiveData.
     */
    private val getHarimData: LiveData<Job> = redirectHarimRequest.map {
        viewModelScope.launch(coroutineContextMain()) {
            if (it == HarimRequestType.HarimV1)
                // The non-null assertion relies on the chain having been started by a posted
                // request.
                getHarimV1(harimRequest.value!!)
            else if (it == HarimRequestType.HarimV2)
                getHarimV2()
        }
    }
    //endregion

    fun requestHarimOtp(request: Harim1RequestEntity) {
        // Only the V1 result is set to loading, whichever flow is chosen later.
        harimV1LiveData.postValue(Resource.loading())
        harimRequest.postValue(request)
    }

    /**
     * Observing this activates the whole request chain, while the values come from
     * harimV1LiveData.
     */
    fun getHarim1OTPLiveData(): LiveData<Resource<HarimV1OTPResponseEntity>> =
        getHarimData.switchMap {
            harimV1LiveData
        }

    fun getHarim2OTPLiveData(): LiveData<Resource<HarimV2OTPResponseEntity>> {
        return getHarimData.switchMap {
            harimV2LiveData
        }
    }

    internal fun getHarimV1(request: Harim1RequestEntity) {
        // The repository response is handed to handleResponseFromLambdaFunction with
        // harimV1LiveData inside apiCallWithCoroutine.
        apiCallWithCoroutine(harimV1LiveData) {
            val response = repository.harim1(request)
            handleResponseFromLambdaFunction(harimV1LiveData, response)
        }
    }

    /**
     * Session cards are reused, and only a null or empty session list triggers a server fetch.
     */
    private fun getListOfCard() {
        var localList: Collection<CardOtpModel?>? = SessionData.getCardsList()
        if (localList == null || localList.isEmpty()) {
            getListOfCardFromServer()
        } else
            cardOtpListLiveData.postValue(SessionData.getCardsList())
    }

    private fun getListOfCardFromServer() {
        viewModelScope.launch(coroutineContextIO()) {
            try {
                var response = repository.getListOfCards()
                // Success also refreshes the session card list, while a missing body or card list
                // yields an empty list.
                if (response.isSuccessful) {
                    var it = response.body()
                    if (it != null && it.cardList != null) {
                        SessionData.setCardsList(it.cardList)
                        cardOtpListLiveData.postValue(it.cardList)
                    } else
                        cardOtpListLiveData.postValue(arrayListOf())
                } else {
                    // The failure goes to harimV1LiveData and no card list is posted, so the chain
                    // does not advance for this request.
                    postConnectionFailedResponseMessage(response, harimV1LiveData)
                }
            } catch (ex: Exception) {
                // After an exception an empty list is posted, so the chain still advances.
                Log.e(null, ex.message)
                cardOtpListLiveData.postValue(arrayListOf())
            }

        }
    }

    /**
     * Emits only when the request's card is found and its second PIN is not Enabled.
     */
    fun getOTPError(): LiveData<ErrorResponseMessage> {
        return otpError
    }

    protected abstract fun getHarimV2()

    /**
     * The Enabled entry maps to null, though the caller only passes states other than Enabled.
     */
    private fun getPin2StateMessage(pin2State: CardPin2State): String? {
        return when (pin2State) {
            CardPin2State.Enabled -> null
            CardPin2State.Blocked -> getString(R.string.card_Pin2Block)
            CardPin2State.Disabled -> getString(R.string.card_Pin2Disabled)
            CardPin2State.BlockedAndDisabled -> getString(R.string.card_Pin2BlockOrDisabled)
            CardPin2State.Unknown -> getString(R.string.card_Pin2Uknown)
        }
    }
}
