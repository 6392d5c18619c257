/*
 * Builds a digital cheque issue request step by step and sends it through the repository,
 * reporting results to observers. Each setter reads the current draft request, or a fresh one when
 * none has been posted yet, updates a few fields, and posts it back through one shared LiveData.
 * The validation methods read that same draft and stop at the first problem, posting one message
 * to the inherited error LiveData and returning false. The inquiry and issue calls run through the
 * inherited coroutine helper and report their results on their own event LiveData.
 */
package mobile.banking.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import java.math.BigDecimal

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.withTimeout

import mob.banking.android.R
import mobile.banking.customLiveData.SingleLiveEvent
import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity
import mobile.banking.entity.Deposit
import mobile.banking.model.BaseMenuModel
import mobile.banking.repository.BaseDigitalChequeRepository
import mobile.banking.repository.DigitalChequeIssueRepository
import mobile.banking.rest.entity.chakad.ChakadChequeInfoNetworkModel
import mobile.banking.rest.entity.chakad.DigitalChequeGuarantorAndSignerNetworkModel
import mobile.banking.rest.entity.chakad.IssueDigitalChequeRequestEntity
import mobile.banking.rest.entity.chakad.IssueDigitalChequeResponseEntity
import mobile.banking.rest.entity.deposit.DepositBeneficiariesResponseEntity
import mobile.banking.rest.entity.deposit.DepositSignersListNetWorkModel
import mobile.banking.rest.entity.sayyad.SayadReceiversIdModel
import mobile.banking.rest.entity.sayyad.SayadReceiversInquiryRequestEntity
import mobile.banking.rest.entity.sayyad.SayadReceiversInquiryResponseModel
import mobile.banking.util.ChakadUtil
import mobile.banking.util.PersianUtil
import mobile.banking.util.Resource
import mobile.banking.util.ShebaUtil
import mobile.banking.util.TextUtil
import mobile.banking.util.Util
import mobile.banking.util.Utils

@HiltViewModel
class DigitalChequeIssueViewModel @Inject constructor(
    application: Application,
    private val digitalChequeIssueRepository: DigitalChequeIssueRepository,
    baseDigitalChequeRepository: BaseDigitalChequeRepository
) : BaseDigitalChequeViewModel(application, baseDigitalChequeRepository) {
    /**
     * Holds the cheque request being built on screen. Setters change the stored instance in place
     * and post it again, so observers get the same object with the new fields filled in.
     */
    private val _issueRequestModel: MutableLiveData<IssueDigitalChequeRequestEntity> =
        MutableLiveData()
    val issueRequestModel: LiveData<IssueDigitalChequeRequestEntity> get() = _issueRequestModel


    private val _inquiryReceiversResponseLiveData: SingleLiveEvent<Resource<SayadReceiversInquiryResponseModel>> =
        SingleLiveEvent()
    val inquiryReceiversResponseLiveData: LiveData<Resource<SayadReceiversInquiryResponseModel>> get() = _inquiryReceiversResponseLiveData

    private val _depositInquiryBeneficiariesLiveData: SingleLiveEvent<Resource<DepositBeneficiariesResponseEntity>> =
        SingleLiveEvent()
    val depositInquiryBeneficiaries: LiveData<Resource<DepositBeneficiariesResponseEntity>> get() = _depositInquiryBeneficiariesLiveData

    private val _issueDigitalChequeResponseLiveData: SingleLiveEvent<Resource<IssueDigitalChequeResponseEntity>> =
        SingleLiveEvent()
    val issueDigitalChequeResponseLiveData: LiveData<Resource<IssueDigitalChequeResponseEntity>> get() = _issueDigitalChequeResponseLiveData

    /**
     * A null chequeInfo clears the Sayad id and both serial fields together, so they are never
     * left pointing at different cheques.
     */
    fun setChosenSayadId(chequeInfo: ChakadChequeInfoNetworkModel?) {
        val currentRequestModel = getCurrentIssueRequestModelOrNew()
        currentRequestModel.sayadId = chequeInfo?.sayadNumber
        currentRequestModel.chequeSerialNumber = chequeInfo?.chequeSerialNumber
        currentRequestModel.chequeSeriesNumber = chequeInfo?.chequeSeriesNumber
        _issueRequestModel.postValue(currentRequestModel)
    }

    /**
     * Stores both the deposit number, which the validation and beneficiary inquiry read, and the
     * whole Deposit object.
     */
    fun setChosenDeposit(deposit: Deposit?) {
        val currentRequestModel = getCurrentIssueRequestModelOrNew()
        currentRequestModel.depositNumber = deposit?.number
        currentRequestModel.deposit = deposit
        _issueRequestModel.postValue(currentRequestModel)
    }

    fun setChosenDueDate(dueDate: String?) {
        val currentRequestModel = getCurrentIssueRequestModelOrNew()
        currentRequestModel.dueDate = dueDate
        _issueRequestModel.postValue(currentRequestModel)
    }

    /**
     * Keeps the menu model for display and its value as text for the request, so a value of 3 is
     * stored as "3". A null reason, or one with a null value, leaves reason null, and
     * validateBasicData then rejects it.
     */
    fun setReason(reason: BaseMenuModel?) {
        val currentRequestModel = getCurrentIssueRequestModelOrNew()
        currentRequestModel.reason = reason?.value?.toString()
        currentRequestModel.reasonName = reason
        _issueRequestModel.postValue(currentRequestModel)
    }

    fun setDescription(description: String?) {
        val currentRequestModel = getCurrentIssueRequestModelOrNew()
        currentRequestModel.description = description
        _issueRequestModel.postValue(currentRequestModel)
    }

    /**
     * The IBAN text has its non-numeric characters removed and its digits converted from Persian
     * to English, in that order. The result then goes to ShebaUtil.addIRToSheba. A null iban
     * clears both the chosen destination and toIban.
     */
    fun setSheba(iban: DestinationIbanDomainEntity?) {
        val currentRequestModel = getCurrentIssueRequestModelOrNew()
        currentRequestModel.destDeposit = iban
        currentRequestModel.toIban = iban?.let {
            ShebaUtil.addIRToSheba(
                PersianUtil.convertToEnglishNumber(
                    TextUtil.removeNonNumericFromText(it.ibanNumber)
                )
            )
        }
        _issueRequestModel.postValue(currentRequestModel)
    }

    fun setAmount(amount: BigDecimal?) {
        val currentRequestModel = getCurrentIssueRequestModelOrNew()
        currentRequestModel.amount = amount
        _issueRequestModel.postValue(currentRequestModel)
    }

    fun setReceivers(receivers: ArrayList<DigitalChequeGuarantorAndSignerNetworkModel>?) {
        val currentRequestModel = getCurrentIssueRequestModelOrNew()
        currentRequestModel.receivers = receivers
        _issueRequestModel.postValue(currentRequestModel)
    }

    /**
     * Signers are converted by ChakadUtil from the deposit's beneficiary list into guarantor
     * models before they are stored. Their original form is not kept.
     */
    fun setSigners(depositBeneficiariesModelList: ArrayList<DepositSignersListNetWorkModel>?) {
        val currentRequestModel = getCurrentIssueRequestModelOrNew()
        currentRequestModel.signers =
            ChakadUtil.convertDepositBeneficiariesToChequeGuarantors(depositBeneficiariesModelList)
        _issueRequestModel.postValue(currentRequestModel)
    }

    /**
     * Checks the receiver list against ChakadUtil's policy first. If that check returns a message,
     * the message is posted as an error and no request is sent.
     */
    fun inquiryReceivers(requestModel: ArrayList<SayadReceiversIdModel>) {
        val errorMessage = ChakadUtil.checkReceiverPolicyRequest(getApplication(), requestModel)
        if (errorMessage != null) {
            _errorLiveData.postValue(errorMessage)
            return
        }
        val currentRequestModel = _issueRequestModel.value
        // The Sayad id comes from the draft as it is now, so it is null if no cheque has been
        // chosen yet.
        val request = SayadReceiversInquiryRequestEntity(currentRequestModel?.sayadId, requestModel)
        apiCallWithCoroutine(_inquiryReceiversResponseLiveData) {
            // The inquiry and its handling are bounded to 10 seconds.
            withTimeout(10000L) {
                val response = digitalChequeIssueRepository.receiversInquiry(request)
                handleResponseFromLambdaFunction(_inquiryReceiversResponseLiveData, response)
            }
        }
    }

    /**
     * An empty or missing deposit number produces an error Resource on this same LiveData instead
     * of a repository call. Observers therefore get every outcome in one place.
     */
    fun depositInquiryBeneficiaries() {
        apiCallWithCoroutine(_depositInquiryBeneficiariesLiveData) {
            val deposit = getCurrentIssueRequestModelOrNew().depositNumber
            if (deposit.isNullOrEmpty()) {
                _depositInquiryBeneficiariesLiveData.postValue(
                    Resource.error(
                        getString(R.string.empty_deposit),
                        null
                    )
                )
            } else {
                val response = digitalChequeIssueRepository.depositInquiryBeneficiaries(deposit)
                handleResponseFromLambdaFunction(_depositInquiryBeneficiariesLiveData, response)
            }
        }
    }

    /**
     * Sends the draft exactly as it stands and does not validate it first. The validation methods
     * below are separate and are not called from here.
     */
    fun issueDigitalCheque() {
        apiCallWithCoroutine(_issueDigitalChequeResponseLiveData) {
            val request = getCurrentIssueRequestModelOrNew()
            val response = digitalChequeIssueRepository.issueDigitalCheque(request)
            handleResponseFromLambdaFunction(_issueDigitalChequeResponseLiveData, response)
        }
    }

    /**
     * Returns a new, unposted entity when nothing has been stored yet. Changes made to that entity
     * only last once a setter posts it.
     */
    private fun getCurrentIssueRequestModelOrNew(): IssueDigitalChequeRequestEntity =
        _issueRequestModel.value ?: IssueDigitalChequeRequestEntity()

    /**
     * Checks run in a fixed order: deposit, Sayad id, amount, due date present, due date valid,
     * reason, then description. Only the first failure is reported. For example, a draft with a
     * deposit but no Sayad id posts the Sayad id alert and checks nothing after it.
     */
    fun validateBasicData(): Boolean {
        val issueRequestModel = getCurrentIssueRequestModelOrNew()
        if (!Util.hasValidValue(issueRequestModel.depositNumber)) {
            _errorLiveData.postValue(getString(R.string.empty_deposit))
            return false
        }
        if (!Util.hasValidValue(issueRequestModel.sayadId)) {
            _errorLiveData.postValue(getString(R.string.cheque_sayad_id_error_alert))
            return false
        }
        // The amount must not be null and must not equal BigDecimal.ZERO.
        if (issueRequestModel.amount == null || issueRequestModel.amount == BigDecimal.ZERO) {
            _errorLiveData.postValue(getString(R.string.cheque_amount_empty_alert))
            return false
        }

        if (!Util.hasValidValue(issueRequestModel.dueDate)) {
            _errorLiveData.postValue(getString(R.string.cheque_due_date_empty_alert))
            return false
        }

        // Runs only after the due date is known to be present. A date rejected by
        // Utils.validateDate produces the past-date error message.
        if (!Utils.validateDate(issueRequestModel.dueDate)) {
            _errorLiveData.postValue(getString(R.string.pick_date_in_past_error))
            return false
        }
        if (!Util.hasValidValue(issueRequestModel.reason)) {
            _errorLiveData.postValue(getString(R.string.cheque_reason_empty_alert))
            return false
        }
        if (!Util.hasValidValue(issueRequestModel.description)) {
            _errorLiveData.postValue(getString(R.string.cheque_Alert36))
            return false
        }
        return true
    }

    /**
     * Decides whether one receiver may be added to the draft's list. A null receiver, or an idType
     * of 0, fails the first check.
     */
    fun validatePossibilityOfAddReceivers(receiver: DigitalChequeGuarantorAndSignerNetworkModel?): Boolean {
        val requestModel = getCurrentIssueRequestModelOrNew()
        if (receiver?.idType == null || receiver.idType == 0) {
            _errorLiveData.postValue(getString(R.string.digital_cheque_id_type_empty))
            return false
        }

        if (receiver.idCode.isNullOrEmpty()) {
            _errorLiveData.postValue(getString(R.string.digital_cheque_id_code_empty))
            return false
        }
        // The allowed length is decided by ChakadUtil from the id code's length and the idType
        // passed as text. Any non-empty message returned means the length is rejected.
        val idCodeLengthErrorMessage = ChakadUtil.checkIdCodeLengthPolicy(
            getApplication<Application>().applicationContext, receiver.idCode?.length,
            receiver.idType.toString()
        )
        if (!idCodeLengthErrorMessage.isNullOrEmpty()) {
            _errorLiveData.postValue(idCodeLengthErrorMessage)
            return false
        }
        // Duplicates are detected by idCode alone. A receiver whose code is already in the list is
        // rejected even if its idType is different.
        for (model in requestModel.receivers.orEmpty()) {
            if (model.idCode == receiver.idCode) {
                _errorLiveData.postValue(getString(R.string.cheque_Alert45))
                return false
            }
        }
        // The name is checked only after the id checks and the duplicate check have passed.
        if (receiver.name.isNullOrEmpty()) {
            _errorLiveData.postValue(getString(R.string.digital_cheque_empty_receiver_name_empty))
            return false
        }
        return true
    }

    /**
     * A null receiver list and an empty one are rejected the same way, with the same alert.
     */
    fun validateReceivers(): Boolean {
        val receivers = getCurrentIssueRequestModelOrNew().receivers
        if (receivers.isNullOrEmpty()) {
            _errorLiveData.postValue(getString(R.string.cheque_Alert44))
            return false
        }
        return true
    }
}
