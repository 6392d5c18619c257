/*
 * Runs the three network actions of a deposit-closing screen: loading the list of close requests,
 * submitting a close, and cancelling a pending close. Each action is a coroutine in viewModelScope
 * that reports back by posting Resource states to its own LiveData. The steps are the same each
 * time: check the network, call CloseDepositRepository, then post success with the response body
 * or an error built from the error body. Exceptions are split in two. Socket timeouts, connection
 * failures and coroutine timeouts become a timeout error that carries code 12164 and the internet
 * alert text; any other exception is logged and posted as a server error. The list is only
 * requested once BranchUtil.getBranches has called back, while the other two actions start at
 * once.
 */
package mobile.banking.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mob.banking.android.R
import mobile.banking.customLiveData.SingleLiveEvent
import mobile.banking.entity.CancelRequestDepositCloseEntity
import mobile.banking.repository.CloseDepositRepository
import mobile.banking.rest.entity.DepositCloseListResponseModel
import mobile.banking.rest.entity.DepositCloseRequestEntity
import mobile.banking.rest.entity.DepositCloseResponseEntity
import mobile.banking.rest.entity.ErrorResponseMessage
import mobile.banking.rest.entity.GetDepositCloseListRequestEntity
import mobile.banking.util.BranchUtil
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.util.Util

@HiltViewModel
class DepositCloseViewModel @Inject constructor(var repository: CloseDepositRepository, application: Application) : BaseViewModel(application) {

    /**
     * This is a plain MutableLiveData, so it keeps its last value for new observers; the two
     * results below use SingleLiveEvent instead.
     */
    val listResponse = MutableLiveData<Resource<DepositCloseListResponseModel>>()
    private var jobListDepositClose: Job? = null
    /**
     * The closeDeposit getter hands out this same instance, so observers subscribe directly to
     * what setupCloseDeposit posts.
     */
    private val closeDepositResponse = SingleLiveEvent<Resource<DepositCloseResponseEntity>>()
    val closeDeposit: SingleLiveEvent<Resource<DepositCloseResponseEntity>>
        get() = closeDepositResponse
    private val cancelRequestDepositClose = SingleLiveEvent<Resource<DepositCloseResponseEntity>>()
    val cancelRequest: SingleLiveEvent<Resource<DepositCloseResponseEntity>>
        get() = cancelRequestDepositClose
    /**
     * Each launch overwrites its job field, so a field holds only the most recently started
     * coroutine of that kind.
     */
    private var jobCloseDeposit: Job? = null
    private var jobCancelRequest: Job? = null
    /**
     * This is set through postValue in setRequestItem, so it can be called from any thread.
     */
    val requestItem = SingleLiveEvent<GetDepositCloseListRequestEntity>()
    /**
     * Neither flag is read or written inside this class, so their meaning lies with the callers,
     * which read them from this ViewModel.
     */
    var isUseDefaultRequest = true
    var isRequireToRefreshList = true


    /**
     * Loading is posted inside the getBranches callback, so the list request always follows the
     * branch lookup. With a null request, only the loading state is posted.
     */
    fun getList(request: GetDepositCloseListRequestEntity?) {
        try {
            BranchUtil.getBranches {
                listResponse.postValue(Resource.loading())
                if (request != null) getListOfCloseDeposit(request)
            }
        } catch (ex: Exception) {
            // An exception thrown while starting the branch lookup is only logged, and
            // listResponse keeps its previous value.
            Log.e(null, ex.message)
        }
    }

    fun setRequestItem(request: GetDepositCloseListRequestEntity) {
        this.requestItem.postValue(request)
    }

    fun doCancelRequestDepositClose(model: CancelRequestDepositCloseEntity) {
        jobCancelRequest = viewModelScope.launch(coroutineContextDefault()) {
            try {

                // Without a network, the error is posted before any loading state, and the
                // repository is never called.
                if (!Util.isNetworkAvailable(getApplication())) {
                    val errorMessage = ErrorResponseMessage()
                    errorMessage.errorCode = 12164
                    errorMessage.errorMessage = getApplication<Application>().getString(R.string.alert_Internet1)
                    cancelRequestDepositClose.postValue(Resource.error(errorMessage))
                    return@launch
                }

                cancelRequestDepositClose.postValue(Resource.loading())

                val response = repository.cancelCloseDeposit(model)
                withContext(Dispatchers.Main) {
                    if (response.isSuccessful) {
                        // A successful response with an empty body still posts success, with a new
                        // DepositCloseResponseEntity, so observers always receive a final state
                        // after loading.
                        response.body()?.let { responseEntity ->
                            cancelRequestDepositClose.postValue(Resource.success(responseEntity))
                        } ?: cancelRequestDepositClose.postValue(Resource.success(DepositCloseResponseEntity()))
                    } else {
                        // parseError reads the HTTP error body into the error posted for a non-2xx
                        // response.
                        val errorResponse = parseError(response.errorBody())
                        cancelRequestDepositClose.postValue(Resource.error(errorResponse))
                    }

                }
            } catch (ex: Exception) {
                withContext(Dispatchers.Main) {
                    when (ex) {
                        is java.net.SocketTimeoutException, is java.net.ConnectException, is TimeoutCancellationException -> {

                            // The timeout error carries two texts: the timeout string as its
                            // message, and an entity holding the internet alert as its data.
                            val returnMessage = DepositCloseResponseEntity()
                            returnMessage.errorResponseMessage.errorCode = 12164
                            returnMessage.errorResponseMessage.errorMessage = getString(R.string.alert_Internet1)
                            cancelRequestDepositClose.postValue(
                                    Resource.error(getString(R.string.timeout), data = returnMessage))
                        }
                        else -> {
                            // Any other exception is logged and posted to cancelRequest as an error.
                            Log.e(null, "${ex.javaClass.name}: ${ex.message}")
                            val errorMessage = ErrorResponseMessage()
                            errorMessage.errorMessage = getString(R.string.server_error)
                            cancelRequestDepositClose.postValue(Resource.error(errorMessage))
                        }
                    }

                }
            }
        }
    }


    private fun getListOfCloseDeposit(request: GetDepositCloseListRequestEntity?) {
        jobListDepositClose = viewModelScope.launch(coroutineContextDefault()) {
            try {

                // Unlike the other two actions, no loading state is posted here; getList has
                // already posted it before launching.
                if (!Util.isNetworkAvailable(getApplication())) {
                    val errorMessage = ErrorResponseMessage()
                    errorMessage.errorCode = 12164
                    errorMessage.errorMessage = getApplication<Application>().getString(R.string.alert_Internet1)

                    listResponse.postValue(Resource.error(errorMessage))
                    return@launch
                }

                // A null request gives a null response, and then neither branch below posts
                // anything.
                val response = request?.let { repository.getDepositCloseList(it) }

                if (response != null && response.isSuccessful) {
                    val model = response.body()
                    // A successful response with a null body posts nothing, so listResponse stays
                    // at loading.
                    if (model != null)
                        listResponse.postValue(Resource.success(model))
                } else if (response != null) {
                    // Failed list responses go through postConnectionFailedResponseMessage,
                    // whereas the close and cancel actions use parseError.
                    postConnectionFailedResponseMessage(response, listResponse)
                }
            } catch (ex: Exception) {

                withContext(Dispatchers.Main) {
                    when (ex) {
                        is java.net.SocketTimeoutException, is java.net.ConnectException, is kotlinx.coroutines.TimeoutCancellationException -> {
                            // The data is a DepositCloseListResponseModel so that it fits the type
                            // of listResponse, but it holds the same code 12164 and alert text as
                            // the other two timeout paths.
                            val returnMessage = DepositCloseListResponseModel()
                            returnMessage.errorResponseMessage.errorCode = 12164
                            returnMessage.errorResponseMessage.errorMessage = getString(R.string.alert_Internet1)

                            listResponse.postValue(Resource.error(getString(R.string.timeout), data = returnMessage))
                        }
                        else -> {
                            Log.e(null, "${ex.javaClass.name}: ${ex.message}")
                            val errorMessage = ErrorResponseMessage()
                            errorMessage.errorMessage = getString(R.string.server_error)
                            listResponse.postValue(Resource.error(errorMessage))
                        }
                    }

                }
            }
        }
    }

    fun setupCloseDeposit(request: DepositCloseRequestEntity) {
        jobCloseDeposit = viewModelScope.launch(coroutineContextDefault()) {
            try {

                if (!Util.isNetworkAvailable(getApplication())) {
                    val errorMessage = ErrorResponseMessage()
                    errorMessage.errorCode = 12164
                    errorMessage.errorMessage = getApplication<Application>().getString(R.string.alert_Internet1)

                    closeDepositResponse.postValue(Resource.error(errorMessage))
                    return@launch
                }
                // Loading is posted here, before the repository call, so observers see
                // loading and then the final result.
                closeDepositResponse.postValue(Resource.loading())
                val response = repository.setupCloseDeposit(request)

                // Unlike the cancel action, a successful response with a null body posts nothing,
                // so closeDeposit stays at loading.
                if (response.isSuccessful) {
                    val model = response.body()
                    if (model != null) {
                        closeDepositResponse.postValue(Resource.success(model))
                    }

                } else {
                    // For a non-2xx response, the parsed error body is posted, so the UI can show
                    // the message the server sent.
                    val errorResponse = parseError(response.errorBody())
                    closeDepositResponse.postValue(Resource.error(errorResponse))
                }

            } catch (ex: Exception) {
                withContext(Dispatchers.Main) {
                    when (ex) {
                        is java.net.SocketTimeoutException, is java.net.ConnectException, is TimeoutCancellationException -> {

                            val returnMessage = DepositCloseResponseEntity()
                            returnMessage.errorResponseMessage.errorCode = 12164
                            returnMessage.errorResponseMessage.errorMessage = getString(R.string.alert_Internet1)
                            closeDepositResponse.postValue(
                                    Resource.error(getString(R.string.timeout), data = returnMessage))
                        }
                        else -> {
                            // The exception class name is logged together with its message,
                            // because the message alone may be null.
                            Log.e(null, "${ex.javaClass.name}: ${ex.message}")
                            val errorMessage = ErrorResponseMessage()
                            errorMessage.errorMessage = getString(R.string.server_error)
                            closeDepositResponse.postValue(Resource.error(errorMessage))
                        }
                    }

                }
            }
        }
    }
}
