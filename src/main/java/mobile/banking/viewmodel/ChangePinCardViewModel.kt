/*
 * Decides whether a card's first or second PIN change form may be shown, and sends PIN change
 * requests. getListOfCard loads the card OTP list on an IO coroutine, then a policy check finds
 * the current card by its dash-free number and posts an error message and a visibility flag. The
 * second-PIN check first copies the pin2 validation type from the session's MBS card with the same
 * number, if there is one. card must be assigned before any call, since cardNumber reads the
 * lateinit property. Both change methods post into one shared response LiveData.
 */
package mobile.banking.viewmodel

import android.app.Application
import dagger.hilt.android.lifecycle.HiltViewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.launch

import mob.banking.android.R
import mobile.banking.entity.Card
import mobile.banking.entity.MBSCard
import mobile.banking.enums.CardPinValidationType
import mobile.banking.enums.StateEnum
import mobile.banking.model.CardOtpModel
import mobile.banking.repository.ChangePinCardRepository
import mobile.banking.repository.GetListOfCardOtpRepository
import mobile.banking.rest.entity.ChangePinRequestEntity
import mobile.banking.rest.entity.ChangePinResponseEntity
import mobile.banking.session.SessionData
import mobile.banking.util.Log
import mobile.banking.util.Resource

@HiltViewModel
class ChangePinCardViewModel @Inject constructor(
    val repository: ChangePinCardRepository,
    private val listOfCardOtpRepository: GetListOfCardOtpRepository,
    application: Application
) : BaseViewModel(application) {

    lateinit var card: Card
    /**
     * Removes every dash, so "1234-5678-9012-3456" becomes "1234567890123456"; this form is
     * matched against list items and sent in requests.
     */
    val cardNumber
        get() = card.cardNumber.replace("-", "")
    /**
     * Error text is posted only on paths that also post false to the matching visibility LiveData.
     */
    private val changeFirstPinErrorMessage = MutableLiveData<String>()
    val changeFirstPinError: LiveData<String> get() = changeFirstPinErrorMessage

    private val changeSecondPinErrorMessage = MutableLiveData<String>()
    val changeSecondPinError: LiveData<String> get() = changeSecondPinErrorMessage

    /**
     * Goes Loading, then Success or Error; Success means a list arrived, not that the card may
     * change its PIN.
     */
    private val _listOfCardOtpState = MutableLiveData<StateEnum>()
    val listOfCardOtpState: LiveData<StateEnum> get() = _listOfCardOtpState

    private val firstPinFormVisibility = MutableLiveData<Boolean>()
    val changeFirstPinVisibility: LiveData<Boolean>
        get() = firstPinFormVisibility

    private val secondPinFormVisibility = MutableLiveData<Boolean>()
    val changeSecondPinVisibility: LiveData<Boolean>
        get() = secondPinFormVisibility


    private val _changePinResponse = MutableLiveData<Resource<ChangePinResponseEntity>>()
    val changePinResponse: LiveData<Resource<ChangePinResponseEntity>>
        get() = _changePinResponse


    /**
     * Loading is posted before the coroutine starts. A null list posts Error only, so neither
     * visibility nor error message changes in that case.
     */
    fun getListOfCard(isFirstPin: Boolean) {
        try {
            _listOfCardOtpState.postValue(StateEnum.Loading)
            viewModelScope.launch(coroutineContextIO()) {
                val list = listOfCardOtpRepository.getListOfCard()
                if (list != null) {
                    // Success is posted before the policy check, so observers see it before the
                    // visibility result.
                    _listOfCardOtpState.postValue(StateEnum.Success)
                    if (isFirstPin)
                        checkPolicyForFirstPin(list)
                    else
                        checkPolicyForSecondPin(list)
                } else {
                    _listOfCardOtpState.postValue(StateEnum.Error)
                }
            }
        } catch (e: Exception) {
            Log.e("getListOfOtpCard_ViewModel", e.message)
        }
    }

    /**
     * Checks run in order and the first failure wins. For example, state "1" with pin2State "0"
     * hides the form with the pin2-disabled message, and the OTP check never runs.
     */
    private fun checkPolicyForSecondPin(listOfCard: ArrayList<CardOtpModel>) {
        var cardItem = isListOfOtpCardContainsCardNumber(
            listOfCard,
            cardNumber
        )

        if (cardItem != null) {
            // The MBS sync must run before the OTP test below, so the session's validation type
            // takes precedence over the one in the list.
            cardItem = checkWithMBS(cardItem)
            if (cardItem.state != "1") {
                changeSecondPinErrorMessage.postValue(getString(R.string.change_pin_card_disable_message))
                secondPinFormVisibility.postValue(false)
                return
            }

            if (cardItem.pin2State != "1") {
                changeSecondPinErrorMessage.postValue(getString(R.string.change_pin_card_pin2_disable_message))
                secondPinFormVisibility.postValue(false)
                return
            }

            // The form is hidden when the second PIN is validated by OTP, using the enum's value
            // as the code.
            if (cardItem.pin2ValidationType == CardPinValidationType.Otp.value) {
                changeSecondPinErrorMessage.postValue(getString(R.string.cardOtpIsActivated))
                secondPinFormVisibility.postValue(false)
                return
            }

            secondPinFormVisibility.postValue(true)
        } else {
            changeSecondPinErrorMessage.postValue(getString(R.string.change_pin_card_other_card_message))
            secondPinFormVisibility.postValue(false)
        }
    }


    /**
     * Returns the same object it was given, changed only when a session MBS card with an equal
     * number exists.
     */
    private fun checkWithMBS(cardOtpModel: CardOtpModel): CardOtpModel {
        val card = findInMBSItem(cardOtpModel.cardNumber)
        if (card != null && cardOtpModel.cardNumber == card.number) {
            return syncPin2ValidationBasedMBS(
                cardOtpModel,
                card
            )
        }
        return cardOtpModel
    }

    private fun syncPin2ValidationBasedMBS(
        cardItem: CardOtpModel,
        mbsCard: MBSCard
    ): CardOtpModel {
        // Stores the MBS enum's ordinal. Both branches return the same object, and the update
        // writes into the list item itself.
        if (cardItem.pin2ValidationType == mbsCard.pin2ValidationType.ordinal) {
            return cardItem
        }
        cardItem.pin2ValidationType = mbsCard.pin2ValidationType.ordinal
        return cardItem
    }

    /**
     * Returns the first session MBS card whose number equals the argument, or null when the
     * session has no MBS cards or none match.
     */
    private fun findInMBSItem(cardNumber: String): MBSCard? {
        SessionData.getMbsCards()?.let { cards ->
            run loop@{
                cards.forEach {
                    if (it.number == cardNumber) {
                        return it
                    }
                }
            }
        }
        return null
    }

    /**
     * The first PIN is gated only by the card state being "1".
     */
    private fun checkPolicyForFirstPin(listOfCard: ArrayList<CardOtpModel>) {
        val cardItem = isListOfOtpCardContainsCardNumber(
            listOfCard,
            cardNumber
        )

        if (cardItem != null) {
            if (cardItem.state != "1") {
                changeFirstPinErrorMessage.postValue(getString(R.string.change_pin_card_disable_message))
                firstPinFormVisibility.postValue(false)
            } else {
                firstPinFormVisibility.postValue(true)
            }
        } else {
            changeFirstPinErrorMessage.postValue(getString(R.string.change_pin_card_other_card_message))
            firstPinFormVisibility.postValue(false)
        }
    }

    /**
     * Linear search with exact string equality that returns the first match, so numbers must use
     * the same dash-free form.
     */
    private fun isListOfOtpCardContainsCardNumber(
        listOfCard: ArrayList<CardOtpModel>,
        cardNumber: String
    ): CardOtpModel? {
        listOfCard.forEach {
            if (it.cardNumber == cardNumber)
                return it
        }
        return null
    }

    /**
     * Both change methods write to _changePinResponse, so the LiveData alone does not show which
     * PIN a response belongs to.
     */
    fun changeFirstPin(oldPin: String, newPin: String) {
        val entity = ChangePinRequestEntity(cardNumber, oldPin, newPin)

        apiCallWithCoroutine(_changePinResponse) {
            val response = repository.changeFirstPinCard(entity)

            handleResponseFromLambdaFunction(_changePinResponse, response)
        }
    }


    /**
     * Same flow as changeFirstPin, but sent through changeSecondPinCard.
     */
    fun changeSecondPin(oldPin: String, newPin: String) {
        val entity = ChangePinRequestEntity(cardNumber, oldPin, newPin)

        apiCallWithCoroutine(_changePinResponse) {
            val response = repository.changeSecondPinCard(entity)

            handleResponseFromLambdaFunction(_changePinResponse, response)
        }
    }
}
