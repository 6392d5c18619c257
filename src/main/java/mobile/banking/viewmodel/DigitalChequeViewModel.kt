/*
 * Runs the digital cheque book screens: each public method sends one request through
 * DigitalChequeRepository and posts the Resource-wrapped result to its own LiveData, which the UI
 * reads through a read-only getter. Every request takes the same path: apiCallWithCoroutine gets
 * the target LiveData and a lambda that calls the repository, and inside that lambda
 * handleResponseFromLambdaFunction gets the same LiveData with the repository result. The two
 * cancel methods share one LiveData, while every other operation has its own. The only state fixed
 * at construction is defaultDeposit, chosen once from the source deposits.
 */
package mobile.banking.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import mobile.banking.customLiveData.SingleLiveEvent
import mobile.banking.entity.Deposit
import mobile.banking.enums.DepositType
import mobile.banking.repository.DigitalChequeRepository
import mobile.banking.rest.entity.ActivationDigitalCheque
import mobile.banking.rest.entity.ActivationInquiryResponseEntity
import mobile.banking.rest.entity.CancelIssueChequeBookResponseEntity
import mobile.banking.rest.entity.DeactivationDigitalChequeResponseEntity
import mobile.banking.rest.entity.OfflineRegisterDigitalChequeRequestEntity
import mobile.banking.rest.entity.OfflineRegisterDigitalChequeResponseEntity
import mobile.banking.rest.entity.RegisterDigitalChequeRequestEntity
import mobile.banking.rest.entity.RegisterDigitalChequeResponseEntity
import mobile.banking.rest.entity.ReportDigitalChequeBookRequestEntity
import mobile.banking.rest.entity.ReportDigitalChequeBookResponseEntity
import mobile.banking.rest.entity.ReportOfflineDigitalChequeBookRequestEntity
import mobile.banking.rest.entity.ReportOfflineDigitalChequeBookResponseEntity
import mobile.banking.util.DepositUtil
import mobile.banking.util.Log
import mobile.banking.util.Resource

/**
 * Hilt builds this view model with the repository and Application injected; the repository is a
 * public val, so code holding the view model can also call it directly.
 */
@HiltViewModel
class DigitalChequeViewModel @Inject constructor(
    val repository: DigitalChequeRepository,
    application: Application
) : BaseViewModel(application) {

    /**
     * Plain mutable state that starts empty; the request methods below take their deposit number
     * as a parameter instead of reading this field.
     */
    var depositNumber: String = ""

    var aliasNumberDeposit: String = ""

    /**
     * Assigned exactly once, in init; there is no setter, so it does not follow later changes to
     * the deposit list.
     */
    val defaultDeposit: Deposit?

    private val _reportDigitalChequeBookLiveData =
        MutableLiveData<Resource<ReportDigitalChequeBookResponseEntity>>()
    private val _reportOfflineDigitalChequeBookLiveData =
        MutableLiveData<Resource<ReportOfflineDigitalChequeBookResponseEntity>>()
    /**
     * Shared by cancelIssueDigitalChequeBook and cancelOfflineIssueDigitalChequeBook, so an
     * observer receives the results of both cancel paths and cannot tell from the stream alone
     * which call produced a value.
     */
    private val _cancelIssueDigitalChequeBookLiveData =
        SingleLiveEvent<Resource<CancelIssueChequeBookResponseEntity>>()
    private val _inquiryDigitalChequeBookLiveData =
        SingleLiveEvent<Resource<ActivationInquiryResponseEntity>>()
    private val _activationDigitalChequeBookLiveData =
        SingleLiveEvent<Resource<ActivationDigitalCheque>>()
    private val _deactivationDigitalChequeBookLiveData =
        SingleLiveEvent<Resource<DeactivationDigitalChequeResponseEntity>>()
    private val _registerDigitalChequeBookLiveData =
        MutableLiveData<Resource<RegisterDigitalChequeResponseEntity>>()
    private val _offlineRegisterDigitalChequeBookLiveData =
        MutableLiveData<Resource<OfflineRegisterDigitalChequeResponseEntity>>()
    /**
     * Carries the same ActivationDigitalCheque type as the activation stream but is a separate
     * object, so a profile-update result never reaches activation observers.
     */
    private val _updateUserProfileLiveData =
        SingleLiveEvent<Resource<ActivationDigitalCheque>>()

    /**
     * Each getter returns the private mutable object typed as LiveData, so only this class can
     * post values while the UI can only observe.
     */
    val reportDigitalChequeBookLiveData: LiveData<Resource<ReportDigitalChequeBookResponseEntity>>
        get() = _reportDigitalChequeBookLiveData

    val offlineReportDigitalChequeBookLiveData: LiveData<Resource<ReportOfflineDigitalChequeBookResponseEntity>>
        get() = _reportOfflineDigitalChequeBookLiveData

    val cancelIssueDigitalChequeBookLiveData: LiveData<Resource<CancelIssueChequeBookResponseEntity>>
        get() = _cancelIssueDigitalChequeBookLiveData

    val inquiryDigitalChequeBookLiveData: LiveData<Resource<ActivationInquiryResponseEntity>>
        get() = _inquiryDigitalChequeBookLiveData

    val activationDigitalChequeBookLiveData: LiveData<Resource<ActivationDigitalCheque>>
        get() = _activationDigitalChequeBookLiveData

    val deactivationDigitalChequeBookLiveData: LiveData<Resource<DeactivationDigitalChequeResponseEntity>>
        get() = _deactivationDigitalChequeBookLiveData

    val registerDigitalChequeBookLiveData: LiveData<Resource<RegisterDigitalChequeResponseEntity>>
        get() = _registerDigitalChequeBookLiveData

    val offlineRegisterDigitalChequeBookLiveData: LiveData<Resource<OfflineRegisterDigitalChequeResponseEntity>>
        get() = _offlineRegisterDigitalChequeBookLiveData

    val updateUserProfileLiveData: LiveData<Resource<ActivationDigitalCheque>>
        get() = _updateUserProfileLiveData

    init {
        // a single source deposit becomes the default deposit
        val depositEntitySource =
            DepositUtil.getSourceDeposits(DepositType.PersonalJariWithoutSatchel) ?: emptyList()
        // If DepositUtil returns null, the elvis operator turns it into an empty list, so this
        // branch also covers a missing list.
        defaultDeposit = if (depositEntitySource.isNotEmpty()) {
            // With one deposit, say [A], A becomes the default; with two or more, such as [A, B],
            // none is chosen and defaultDeposit stays null.
            if (depositEntitySource.size == 1) depositEntitySource[0] else null
        } else null
    }

    /**
     * The request code is passed through unchanged, null included; the repository call decides
     * what a null code means.
     */
    fun cancelIssueDigitalChequeBook(requestCode: String?) {

        // The try wraps only the call to apiCallWithCoroutine. Anything caught is logged under the
        // class name and then dropped, so the caller gets no error and this catch posts nothing to
        // the LiveData.
        try {

            apiCallWithCoroutine(_cancelIssueDigitalChequeBookLiveData) {
                val cancelIssueLiveData =
                    repository.cancelIssueDigitalChequeBook(
                        requestCode
                    )
                handleResponseFromLambdaFunction(
                    _cancelIssueDigitalChequeBookLiveData,
                    cancelIssueLiveData
                )
            }

        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }

    }

    /**
     * Cancels by a numeric unique number instead of a request code and posts to the same cancel
     * LiveData as the method above.
     */
    fun cancelOfflineIssueDigitalChequeBook(uniqueNumber: Long?) {

        try {

            apiCallWithCoroutine(_cancelIssueDigitalChequeBookLiveData) {
                val cancelIssueLiveData =
                    repository.cancelOfflineIssueDigitalChequeBook(
                        uniqueNumber
                    )
                handleResponseFromLambdaFunction(
                    _cancelIssueDigitalChequeBookLiveData,
                    cancelIssueLiveData
                )
            }

        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }

    }

    /**
     * The request entity goes to the repository exactly as the caller built it; no field is
     * checked or filled in here.
     */
    fun getDigitalChequeBookReport(requestEntity: ReportDigitalChequeBookRequestEntity) {

        try {

            apiCallWithCoroutine(_reportDigitalChequeBookLiveData) {
                val reportCheque = repository.getDigitalChequeBookReport(
                    requestEntity
                )
                handleResponseFromLambdaFunction(
                    _reportDigitalChequeBookLiveData,
                    reportCheque
                )
            }

        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }

    }

    /**
     * These parameters shadow the class fields of the same name, so the depositNumber used in this
     * method is always the argument, never the field.
     */
    fun getOfflineDigitalChequeBookReport(
        depositNumber: String?,
        trackingCode: String?
    ) {

        try {

            apiCallWithCoroutine(_reportOfflineDigitalChequeBookLiveData) {

                // The request entity is built inside the lambda, so it is created only when
                // apiCallWithCoroutine runs the lambda, not when this method is entered.
                val reportOfflineDigitalChequeBookRequestEntity =
                    ReportOfflineDigitalChequeBookRequestEntity(
                        depositNumber, trackingCode
                    )

                val reportOfflineCheque = repository.getOfflineDigitalChequeBookReport(
                    reportOfflineDigitalChequeBookRequestEntity
                )

                handleResponseFromLambdaFunction(
                    _reportOfflineDigitalChequeBookLiveData,
                    reportOfflineCheque
                )
            }

        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }

    }

    /**
     * Unlike the report and cancel methods, this method and the ones after it have no try/catch,
     * so an exception thrown by apiCallWithCoroutine itself reaches the caller.
     */
    fun requestToActiveDigitalCheque() {
        apiCallWithCoroutine(_activationDigitalChequeBookLiveData) {
            val activationDigitalChequeBookLiveData =
                repository.activationDigitalChequeBook()

            handleResponseFromLambdaFunction(
                _activationDigitalChequeBookLiveData,
                activationDigitalChequeBookLiveData
            )
        }

    }

    /**
     * Sends the activation inquiry with no arguments; its result goes to the inquiry stream, which
     * is separate from the activation stream.
     */
    fun requestActivationInquiryDigitalChequeBook() {

        apiCallWithCoroutine(_inquiryDigitalChequeBookLiveData) {
            val activationDigitalChequeBookLiveData =
                repository.activationInquiryDigitalChequeBook()

            handleResponseFromLambdaFunction(
                _inquiryDigitalChequeBookLiveData,
                activationDigitalChequeBookLiveData
            )
        }
    }

    /**
     * Deactivation takes no input here; any account selection must be known to the repository call
     * itself.
     */
    fun requestToDeactivateDigitalCheque() {
        apiCallWithCoroutine(_deactivationDigitalChequeBookLiveData) {
            val deactivationDigitalChequeBookLiveData =
                repository.deactivationDigitalChequeBook()

            handleResponseFromLambdaFunction(
                _deactivationDigitalChequeBookLiveData,
                deactivationDigitalChequeBookLiveData
            )
        }
    }

    /**
     * The request entity is built before apiCallWithCoroutine, so the lambda captures one fixed
     * value. pageCount.toIntOrNull() turns "25" into 25, while "", "25a" or a value too large for
     * Int, such as "9999999999", all become null and are sent as null instead of throwing.
     */
    fun requestToRegisterDigitalCheque(depositNumber: String, pageCount: String) {
        val registerDigitalChequeBookRequestEntity = RegisterDigitalChequeRequestEntity(
            depositNumber, pageCount.toIntOrNull()
        )

        apiCallWithCoroutine(_registerDigitalChequeBookLiveData) {
            val registerDigitalChequeBookLiveData =
                repository.registerDigitalChequeBook(
                    registerDigitalChequeBookRequestEntity
                )

            handleResponseFromLambdaFunction(
                _registerDigitalChequeBookLiveData,
                registerDigitalChequeBookLiveData
            )
        }
    }

    /**
     * Same page-count conversion as the online register, but the request goes to the offline
     * repository call and the result to its own stream.
     */
    fun requestToOfflineRegisterDigitalCheque(depositNumber: String, pageCount: String) {
        val offlineRegisterDigitalChequeBookRequestEntity =
            OfflineRegisterDigitalChequeRequestEntity(
                depositNumber, pageCount.toIntOrNull()
            )

        apiCallWithCoroutine(_offlineRegisterDigitalChequeBookLiveData) {
            val offlineRegisterDigitalChequeBookLiveData =
                repository.offlineRegisterDigitalChequeBook(
                    offlineRegisterDigitalChequeBookRequestEntity
                )

            handleResponseFromLambdaFunction(
                _offlineRegisterDigitalChequeBookLiveData,
                offlineRegisterDigitalChequeBookLiveData
            )
        }

    }

    /**
     * Takes no input and reports through its own stream, even though the payload type matches
     * activation.
     */
    fun requestToUpdateUserProfile() {

        apiCallWithCoroutine(_updateUserProfileLiveData) {
            val updateUserProfileLiveData =
                repository.updateUserProfile()

            handleResponseFromLambdaFunction(
                _updateUserProfileLiveData, updateUserProfileLiveData
            )
        }

    }
}
