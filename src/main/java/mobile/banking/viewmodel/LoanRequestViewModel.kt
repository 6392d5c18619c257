/*
 * Drives the loan request screens by building a request model for each call, sending it through a
 * service class with an IResultCallback, and posting the reply or failure text into a LiveData
 * that the UI observes. Five of the request methods report server failures through the shared
 * loanFail stream, while the deposit-code lookup has its own success and fail streams. Two caches
 * avoid repeat calls: the loan deposit list kept in SessionData and the per-deposit code strings
 * in hashKanoonDeposit. The callback-based services receive GeneralActivity.lastActivity as their
 * context. The contract PDF download instead runs in viewModelScope through LoanRepository, then
 * writes the bytes to a temporary cache file and opens it.
 */
package mobile.banking.viewmodel

import android.app.Application
import android.content.Context
import android.os.Parcel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import java.io.FileOutputStream

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch

import mob.banking.android.R

import mobile.banking.activity.GeneralActivity
import mobile.banking.enums.CacheType
import mobile.banking.manager.CacheManager
import mobile.banking.repository.LoanRepository
import mobile.banking.request.DepositKanoonRequest
import mobile.banking.rest.entity.DepositKanoonResponseMessage
import mobile.banking.rest.entity.LoanCodeNameModel
import mobile.banking.rest.entity.RequestLoanAddRequestModel
import mobile.banking.rest.entity.RequestLoanAddResponseMessage
import mobile.banking.rest.entity.RequestLoanChangeStatusRequestModel
import mobile.banking.rest.entity.RequestLoanContractRequestModel
import mobile.banking.rest.entity.RequestLoanDepositListResponse
import mobile.banking.rest.entity.RequestLoanInsuranceRequestModel
import mobile.banking.rest.entity.RequestLoanInsuranceResponseModel
import mobile.banking.rest.entity.RequestLoanListRequestModel
import mobile.banking.rest.entity.RequestLoanResponseMessage
import mobile.banking.rest.entity.RequestLoanStatusResponseMessage
import mobile.banking.rest.entity.RequestLoanWithContractModel
import mobile.banking.rest.entity.UserInfo
import mobile.banking.rest.service.AddRequestLoanService
import mobile.banking.rest.service.ChangeLoanRequestService
import mobile.banking.rest.service.GetDepositKanonService
import mobile.banking.rest.service.GetRequestLoanContractService
import mobile.banking.rest.service.IResultCallback
import mobile.banking.rest.service.InsuranceRequestloanService
import mobile.banking.rest.service.RequestLoanDepositListService
import mobile.banking.rest.service.RequestLoanListService
import mobile.banking.session.SessionData
import mobile.banking.util.Calender
import mobile.banking.util.DateUtil
import mobile.banking.util.GetSystemConfigUtil
import mobile.banking.util.Log
import mobile.banking.util.PersianUtil
import mobile.banking.util.RequestLoanUtil
import mobile.banking.util.Resource
import mobile.banking.util.TextUtil
import mobile.banking.util.ValidationUtil

/**
 * Hilt builds this view model through the injected constructor, supplying the Application passed
 * to BaseViewModel and the LoanRepository used only by downloadLoanContract.
 */
@HiltViewModel
class LoanRequestViewModel
@Inject
constructor(application: Application, private val loanRepository: LoanRepository) : BaseViewModel(application) {
    // Failure text from getLoanRequests, changeStatusRequests, getContract, addRequestLoan and
    // getLifeInsuranceAmount all lands here, so an observer sees one stream of failure messages
    // for all five calls.
    var loanFail: MutableLiveData<String> = MutableLiveData()
    var loanListSuccessLiveData: MutableLiveData<ArrayList<RequestLoanResponseMessage>> = MutableLiveData<ArrayList<RequestLoanResponseMessage>>()
    var loanStatusSuccessLiveData: MutableLiveData<RequestLoanStatusResponseMessage> = MutableLiveData<RequestLoanStatusResponseMessage>()
    var loanContractSuccessLiveData: MutableLiveData<RequestLoanWithContractModel> = MutableLiveData()
    var addLoanSuccessLiveData: MutableLiveData<RequestLoanAddResponseMessage> = MutableLiveData<RequestLoanAddResponseMessage>()
    var insuranceLoanSuccessLiveData: MutableLiveData<RequestLoanInsuranceResponseModel> = MutableLiveData()
    var depositListLiveData: MutableLiveData<ArrayList<RequestLoanDepositListResponse>> = MutableLiveData()
    // Moves through Resource.loading, then Resource.success with an empty string or
    // Resource.error, once per downloadLoanContract call.
    var downloadLoanContract: MutableLiveData<Resource<String>> = MutableLiveData()
    // Receives the display string built in getDepositKanonFromServer, or whatever string is cached
    // for the deposit number.
    var depositKanonSuccessLiveData : MutableLiveData<String> = MutableLiveData()
    var depositKanonFailLiveData : MutableLiveData<String> = MutableLiveData()
    // Filled only as a side effect of reading maxLoan.
    var loanMaximumSuccessLiveData : MutableLiveData<String> = MutableLiveData()

    // Keyed by deposit number, holding either the built display string or a server failure message
    // that passed ValidationUtil.hasValidValue; it lives as long as the view model, and a later
    // getDepositKanon call for a stored key posts the stored string through
    // depositKanonSuccessLiveData without a server call.
    var hashKanoonDeposit = hashMapOf<String, String>()

    // A Unit property whose getter does the work, so every read starts a new lookup and the amount
    // arrives through the callback passed to GetSystemConfigUtil, which posts it to
    // loanMaximumSuccessLiveData.
    val maxLoan: Unit
        get() {
            GetSystemConfigUtil { maxALoanAmount ->
                loanMaximumSuccessLiveData.postValue(maxALoanAmount)
            }.getMaxALoanAmount()
        }

    // Reading this Unit property posts the loan deposit list, either from the SessionData cache
    // or, when that cache is empty, from the server, which then refills the cache.
    val depositList: Unit
        get() {
            try {
                // If lastActivity is null this cast throws, and the outer catch only logs it, so
                // nothing is posted.
                val context: Context = GeneralActivity.lastActivity as Context
                // An empty cache and an empty server reply look the same here, so if the server
                // returns no deposits every later read goes back to the server.
                if (SessionData.getLoanDepositList().size == 0) {
                    val userInfo = UserInfo()
                    val handler: IResultCallback<ArrayList<RequestLoanDepositListResponse>, String> =
                        object : IResultCallback<ArrayList<RequestLoanDepositListResponse>, String> {
                            override fun onSuccess(response: ArrayList<RequestLoanDepositListResponse>) {
                                try {
                                    // The list is stored before it is posted so that the next read
                                    // of depositList takes the cached branch.
                                    SessionData.setLoanDepositList(context, response)
                                    depositListLiveData.postValue(response)
                                } catch (e: Exception) {
                                    Log.i(null, response)
                                }
                            }

                            // A failure is only logged; depositListLiveData gets no value and
                            // observers keep whatever they had before.
                            override fun onFailed(response: String) {
                                Log.i(null, response)

                            }

                            // IResultCallback also requires Parcelable members; every handler in
                            // this class implements them to report no special contents and write
                            // nothing.
                            override fun describeContents(): Int = 0

                            override fun writeToParcel(dest: Parcel, flags: Int) {}
                        }
                    RequestLoanDepositListService().send(
                        userInfo.messagePayloadAsJSON,
                        handler,
                        context,
                        false
                    )
                } else {
                    depositListLiveData.postValue(
                        SessionData.getLoanDepositList()
                    )

                }
            } catch (e: Exception) {
                Log.e(this.javaClass.simpleName + ":getDepositList", e.javaClass.name + ": " + e.message)
            }
        }

    // Requests one page of the user's loan requests with a fixed page size of 50; each successful
    // reply replaces the value of loanListSuccessLiveData with just that page.
    fun getLoanRequests(page: Int) {
        try {
            val requestLoanListRequestModel = RequestLoanListRequestModel()
            requestLoanListRequestModel.pageNumber = page
            requestLoanListRequestModel.pageSize = 50
            val handler: IResultCallback<ArrayList<RequestLoanResponseMessage>, String> =
                object : IResultCallback<ArrayList<RequestLoanResponseMessage>, String> {
                    override fun onSuccess(response: ArrayList<RequestLoanResponseMessage>) {
                        try {
                            loanListSuccessLiveData.postValue(response)

                        } catch (e: Exception) {
                            Log.i(null, response)
                        }
                    }

                    override fun onFailed(response: String) {
                        try {
                            loanFail.postValue(response)
                        } catch (e: Exception) {
                            Log.e(null, e.message)
                        }

                    }

                    override fun describeContents(): Int = 0

                    override fun writeToParcel(dest: Parcel, flags: Int) {}
                }
            RequestLoanListService().send(
                requestLoanListRequestModel.messagePayloadAsJSON,
                handler,
                GeneralActivity.lastActivity, true
            )
        } catch (e: Exception) {
            Log.e(this.javaClass.simpleName + ":addLimitation", e.javaClass.name + ": " + e.message)
        }

    }

    // The loan's requestVersion and serialNumber are copied into the request to identify which
    // loan the new status applies to.
    fun changeStatusRequests(status: Int, loan: RequestLoanResponseMessage) {
        try {
            val requestChangeStatusRequestModel = RequestLoanChangeStatusRequestModel()
            requestChangeStatusRequestModel.status = status.toInt()
            requestChangeStatusRequestModel.requestVersion = loan.requestVersion
            requestChangeStatusRequestModel.serialNumber = loan.serialNumber
            val handler: IResultCallback<RequestLoanStatusResponseMessage, String> =
                object : IResultCallback<RequestLoanStatusResponseMessage, String> {
                    override fun onSuccess(response: RequestLoanStatusResponseMessage) {
                        try {
                            loanStatusSuccessLiveData.postValue(response)
                        } catch (e: Exception) {
                            Log.i(null, response)
                        }
                    }

                    override fun onFailed(response: String) {
                        try {
                            loanFail.postValue(response)

                        } catch (e: Exception) {
                            Log.i(null, response)
                        }
                    }

                    override fun describeContents(): Int = 0

                    override fun writeToParcel(dest: Parcel, flags: Int) {}
                }
            ChangeLoanRequestService().send(
                requestChangeStatusRequestModel.messagePayloadAsJSON,
                handler,
                GeneralActivity.lastActivity, false
            )
        } catch (e: Exception) {
            Log.e(this.javaClass.simpleName + ":addLimitation", e.javaClass.name + ": " + e.message)

        }

    }

    // Fetches the loan contract as raw bytes and posts them together with the loan they belong to,
    // so the observer does not have to keep track of which loan was asked for.
    fun getContract(loan: RequestLoanResponseMessage) {
        try {
            val contractRequestModel = RequestLoanContractRequestModel()
            // The contract request carries requestVersion as a string, unlike the status change
            // request, which takes it unconverted.
            contractRequestModel.requestVersion = (loan.requestVersion.toString())
            contractRequestModel.serialNumber = loan.serialNumber
            val handler: IResultCallback<ByteArray, Any> = object : IResultCallback<ByteArray, Any> {
                override fun onSuccess(html: ByteArray) {
                    try {
                        val model = RequestLoanWithContractModel()
                        model.contractResponse = html
                        model.loanResponseMessage = loan
                        loanContractSuccessLiveData.postValue(model)
                    } catch (e: Exception) {
                        Log.i(null, html)
                    }
                }

                // The server's failure value is ignored apart from logging; observers always get
                // the fixed contract error string from resources.
                override fun onFailed(response: Any) {
                    try {
                        loanFail.postValue(getString(R.string.loan_request_error_contract))


                    } catch (e: Exception) {
                        Log.i(null, response)

                    }
                }

                override fun describeContents(): Int = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {}
            }
            GetRequestLoanContractService("").send(
                contractRequestModel.messagePayloadAsJSON, handler, GeneralActivity.lastActivity, false
            )
        } catch (e: Exception) {
            Log.e(this.javaClass.simpleName + ":addLimitation", e.javaClass.name + ": " + e.message)

        }

    }

    // Sends an already filled add request; the success reply carries the requestVersion and
    // serialNumber that createRequestLoan later copies into a local list entry.
    fun addRequestLoan(request: RequestLoanAddRequestModel) {
        try {
            val handler: IResultCallback<RequestLoanAddResponseMessage, String> = object : IResultCallback<
                    RequestLoanAddResponseMessage, String> {
                override fun onSuccess(response: RequestLoanAddResponseMessage) {
                    try {
                        addLoanSuccessLiveData.postValue(
                            response
                        )
                    } catch (e: Exception) {
                        Log.i(null, response)
                    }
                }

                override fun onFailed(response: String) {
                    try {
                        loanFail.postValue(
                            response
                        )
                    } catch (e: Exception) {
                        Log.i(null, response)

                    }
                }

                override fun describeContents(): Int = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {}
            }
            AddRequestLoanService().send(
                request.messagePayloadAsJSON, handler, GeneralActivity.lastActivity, false
            )
        } catch (e: Exception) {
            Log.e(this.javaClass.simpleName + ":request", e.javaClass.name + ": " + e.message)
        }

    }

    // Asks the server for the life insurance amount for a loan of the given amount and duration.
    fun getLifeInsuranceAmount(amount: String?, duration: String?) {
        try {
            val requestModel = RequestLoanInsuranceRequestModel()
            // The amount text goes through TextUtil.getTextWithoutComma and then
            // PersianUtil.convertToEnglishNumber before it is sent, while duration is sent
            // unchanged.
            requestModel.amount =
                PersianUtil.convertToEnglishNumber(TextUtil.getTextWithoutComma(amount))
            requestModel.duration = duration
            val handler: IResultCallback<RequestLoanInsuranceResponseModel, String> = object : IResultCallback<
                    RequestLoanInsuranceResponseModel, String> {
                override fun onSuccess(response: RequestLoanInsuranceResponseModel) {
                    try {
                        insuranceLoanSuccessLiveData.postValue(
                            response
                        )
                    } catch (e: Exception) {
                        Log.i(null, response)
                    }
                }

                override fun onFailed(response: String) {
                    try {
                        loanFail.postValue(
                            response
                        )
                    } catch (e: Exception) {
                        Log.i(null, response)
                    }
                }

                override fun describeContents(): Int = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {}
            }
            InsuranceRequestloanService().send(
                requestModel.messagePayloadAsJSON, handler, GeneralActivity.lastActivity, false
            )
        } catch (e: Exception) {
            Log.e(this.javaClass.simpleName + ":request", e.javaClass.name + ": " + e.message)
        }

    }

    // A cached entry for the deposit number is replayed at once; only unknown numbers reach the
    // server.
    fun getDepositKanon(request: DepositKanoonRequest) {
        try {
            if (hashKanoonDeposit.containsKey(request.depositNumber)) {
                depositKanonSuccessLiveData.postValue(
                    hashKanoonDeposit.get(request.depositNumber)
                )
            } else {
                getDepositKanonFromServer(request)
            }
        } catch (e: Exception) {
            Log.e(this.javaClass.simpleName + ":request", e.javaClass.name + ": " + e.message)
        }

    }

    // On success the response's name and code are joined as name, an opening parenthesis, the
    // localized label, the code and a closing parenthesis; for name "A" and code "7" that gives
    // "A(" + label + "7)". The result is cached under the deposit number and posted.
    private fun getDepositKanonFromServer(request: DepositKanoonRequest){
        try {
            val handler: IResultCallback<DepositKanoonResponseMessage, String> = object : IResultCallback<
                    DepositKanoonResponseMessage, String> {
                override fun onSuccess(response: DepositKanoonResponseMessage) {
                    try {
                        val kanoonCode: String =
                            response.name + "(" + getString(
                                R.string.add_loan_request_kanon_code
                            ) + response.code + ")"
                        // Caching happens before posting, so a second getDepositKanon for the same
                        // deposit number never reaches this service.
                        hashKanoonDeposit.put(request.depositNumber, kanoonCode)

                        depositKanonSuccessLiveData.postValue(kanoonCode)
                    } catch (e: Exception) {
                        Log.e(null, e.message, e)
                    }
                }

                override fun onFailed(response: String) {
                    try {
                        // Only a failure message that passes ValidationUtil.hasValidValue is
                        // cached; for any other failure the next call for that deposit goes back
                        // to the server.
                        if (ValidationUtil.hasValidValue(response)) {
                            hashKanoonDeposit.put(request.depositNumber, response)
                        }

                        // The failure is posted whether or not it was cached.
                        depositKanonFailLiveData.postValue(response)

                    } catch (e: Exception) {
                        Log.i(null, e.message)
                    }
                }

                override fun describeContents(): Int = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {}
            }

            GetDepositKanonService().send(
                request.messagePayloadAsJSON,
                handler, GeneralActivity.lastActivity, true
            )
        } catch (e: Exception) {
            Log.e(null, e.message)
        }
    }


    // Builds a RequestLoanResponseMessage for a newly added request from the add request and the
    // server's reply, so the UI can show the new entry without reloading the list.
    fun createRequestLoan(
        addRequestLoanResponseMessage: RequestLoanAddResponseMessage,
        requestModel: RequestLoanAddRequestModel, loanName: String?
    ): RequestLoanResponseMessage {
        val requestLoanResponseMessage = RequestLoanResponseMessage()
        // Only NumberFormatException is caught: fields set before the throwing step keep their
        // values, later ones keep their defaults, and the partly filled object is still returned.
        // Any other exception reaches the caller.
        try {
            val loanCodeNameModel = LoanCodeNameModel()
            loanCodeNameModel.name = loanName
            // The state is set to a fixed code, and creatorPanelType is set to the RequestLoanUtil
            // constant below.
            requestLoanResponseMessage.state = ("25")
            requestLoanResponseMessage.amount =
                PersianUtil.convertToEnglishNumber(TextUtil.getTextWithoutComma(requestModel.amount.toString()))
            requestLoanResponseMessage.createTime = DateUtil.getCurrentPersianDateTime()
            requestLoanResponseMessage.depositNumber = (requestModel.depositNumber)
            requestLoanResponseMessage.coreLoanType = loanCodeNameModel
            requestLoanResponseMessage.description = requestModel.description
            requestLoanResponseMessage.creatorPanelType = RequestLoanUtil.EsbCustomerMobileBank
            requestLoanResponseMessage.requestVersion = (addRequestLoanResponseMessage.requestVersion.toLong())
            requestLoanResponseMessage.serialNumber = addRequestLoanResponseMessage.serialNumber
        } catch (e: NumberFormatException) {
            Log.e(null, e.message)
        }
        return requestLoanResponseMessage
    }

    // A null response does nothing. Otherwise any temporary cache file with the same name is
    // deleted, a new one is created and filled, and then it is opened with the given MIME type;
    // exceptions propagate to the caller.
    @Throws(Exception::class)
    fun handleOnSuccessDownloadFile(response: ByteArray?, fileType: String?, fileName: String?) {
        if (response != null) {
            CacheManager.getInstance(getApplication()).apply {
                deleteFile(CacheType.Temporary,fileName)
                val file = createFile(CacheType.Temporary,fileName)
                // use closes the stream even when write or flush throws, and the file is opened
                // only after it is closed.
                FileOutputStream(file).use {
                    it.write(response)
                    it.flush()
                }

                openFile(file,fileType)
            }

        }
    }

    // The outer try only covers posting the loading state and starting the coroutine. launch
    // returns at once, so exceptions thrown inside the coroutine, including those from
    // handleOnSuccessDownloadFile, are caught by the inner try and posted as an error.
    fun downloadLoanContract(loanNumber: String) {
        try {
            // Loading is posted before the coroutine starts, so observers can show progress right
            // away.
            downloadLoanContract.postValue(Resource.loading())
            viewModelScope.launch {
                try {
                // The name is built from the current time, giving "Loan_Contract_" followed by the
                // timestamp and ".pdf", so repeated downloads normally get different names and the
                // delete step rarely finds an old file.
                val fileName = "${"Loan_Contract_"}${Calender.getCurrentFullAsFileName()}.pdf"
                val response = loanRepository.getLoanContractFile(loanNumber)

                // Success is posted before the file is written and opened, so if writing throws,
                // observers see success followed by the error posted in the inner catch.
                if (response.isSuccessful) {
                    downloadLoanContract.postValue(Resource.success(""))
                    // When the body is null, bytes() is not called and handleOnSuccessDownloadFile
                    // receives null, so no file is written even though success was already posted.
                    handleOnSuccessDownloadFile(response.body()?.bytes(), "application/pdf",fileName)
                } else {
                    // A non-successful response's error body is passed to parseError, inherited
                    // from BaseViewModel, and its result becomes the error message.
                    val error = parseError(response.errorBody())
                    downloadLoanContract.postValue(Resource.error(error))

                }
                } catch (e: Exception) {
                    Log.e("downloadLoanContract", e.message)
                    // Any exception inside the coroutine is reported with the fixed contract error
                    // string instead of the exception's own message.
                    downloadLoanContract.postValue(Resource.error(getString(R.string.loan_request_error_contract), null))
                }
            }
        }catch (e:Exception){
            Log.e("downloadLoanContract", e.message)
        }
    }

}
