/*
 * Gives the app's view models shared plumbing: resource string lookup, coroutine contexts that
 * carry a logging exception handler, and conversion of Retrofit responses and network exceptions
 * into Resource values posted to LiveData. A typical call goes through apiCallWithCoroutine, which
 * checks connectivity, posts loading and runs the supplied suspend block on the IO dispatcher. Any
 * Exception it throws goes to handleNetworkExceptions. The block usually ends with
 * handleResponseFromLambdaFunction, which posts the body as success or parses the error body into
 * an ErrorResponseMessage. Subclasses can instead override handleSuccess and handleError and route
 * responses through handleResponse.
 */
package mobile.banking.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.GsonBuilder

import java.net.ConnectException
import java.net.SocketTimeoutException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import mob.banking.android.R
import mobile.banking.customLiveData.SingleLiveEvent
import mobile.banking.rest.entity.ErrorResponseMessage
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.util.Util

import okhttp3.ResponseBody

import retrofit2.Response

abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

    private val errorMessage = SingleLiveEvent<Int>()
    val errorMessageData: LiveData<Int>
        get() = errorMessage

    /**
     * Catches throwables that escape coroutines launched with the contexts below and logs them,
     * instead of leaving them to the default uncaught handler.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { pCoroutineContext: CoroutineContext, pThrowable: Throwable ->
        Log.e("coroutineExceptionHandler", pThrowable.message)
    }

    /**
     * Each context pairs the shared exception handler with a dispatcher, so callers only choose
     * the thread.
     */
    protected fun coroutineContextMain(): CoroutineContext {
        return coroutineExceptionHandler + Dispatchers.Main
    }

    protected fun coroutineContextIO(): CoroutineContext {
        return coroutineExceptionHandler + Dispatchers.IO
    }

    protected fun coroutineContextDefault(): CoroutineContext {
        return coroutineExceptionHandler + Dispatchers.Default
    }

    protected open fun handleSuccess(response: Response<*>?) {}
    protected open fun handleError(response: Response<*>?) {}
    fun getString(resource: Int): String {
        return getApplication<Application>().getString(resource)
    }

    /**
     * A null response is treated as an error, so handleError must accept null.
     */
    fun handleResponse(response: Response<*>?) {
        if (response != null && response.isSuccessful) {
            handleSuccess(response)
        } else {
            handleError(response)
        }
    }

    protected fun <T> handleType(responseModel: Response<*>): String {
        // A non-successful Retrofit response has a null body(), so the fallback name
        // "ErrorResponseMessage" is returned for it.
        return responseModel.body()?.javaClass?.simpleName ?: "ErrorResponseMessage"
    }

    /**
     * Parses the JSON error body into ErrorResponseMessage; if reading or parsing throws, it posts
     * a message_CodeUnknown error stamped with the current time.
     */
    fun <T> postConnectionFailedResponseMessage(response: Response<*>, liveData: MutableLiveData<Resource<T>>?) {
        try {
            val gson = GsonBuilder().create()

            val errorResponseMessage: ErrorResponseMessage =
                gson.fromJson(response.errorBody()?.string(), ErrorResponseMessage::class.java)
            liveData?.postValue(Resource.error(errorResponseMessage))

        } catch (e: Exception) {
            Log.e(null, e.message)
            liveData?.postValue(
                Resource.error(
                    ErrorResponseMessage(
                        getString(R.string.message_CodeUnknown),
                        null,
                        System.currentTimeMillis()
                    )
                )
            )
        }
    }

    /**
     * Returns an empty ErrorResponseMessage when the body is null or cannot be parsed; string()
     * reads the body, so it can be consumed only once.
     */
    fun parseError(response: ResponseBody?): ErrorResponseMessage {
        var error = ErrorResponseMessage()
        val gson = GsonBuilder().create()

        if (response != null) {
            try {
                error = gson.fromJson(response.string(), ErrorResponseMessage::class.java)
            } catch (e: Exception) {
                Log.e(this::class.java.simpleName,e.message)
            }
        }
        return error
    }

    suspend fun <T> handleNetworkExceptions(
        exception: Exception,
        liveData: MutableLiveData<Resource<T>>?
    ) {
        // Runs on Main so string lookup and logging happen there; postValue still delivers the
        // value asynchronously.
        withContext(Dispatchers.Main) {
            val errorMessage = ErrorResponseMessage()
            when (exception) {
                is SocketTimeoutException, is ConnectException, is TimeoutCancellationException -> {
                    errorMessage.errorCode = 12164
                    errorMessage.errorMessage = getString(R.string.alert_Internet1)
                    liveData?.postValue(Resource.error(errorMessage))
                }
                else -> {
                    // Any other exception is logged with its stack trace and reported as 12165
                    // with the generic server error text.
                    Log.e(null, exception.message, exception)
                    errorMessage.errorCode = 12165
                    errorMessage.errorMessage = getString(R.string.server_error)
                    liveData?.postValue(Resource.error(errorMessage))
                }
            }
        }
    }

    /**
     * A null liveData still runs the block, but loading and error states are then posted nowhere.
     */
    open fun <T> apiCallWithCoroutine(
        liveData: MutableLiveData<Resource<T>>?,
        apiCallFunction: suspend () -> Unit
    ) {
        viewModelScope.launch(coroutineContextIO()) {
            try {
                // The connectivity check comes first, so with no network the block never runs and
                // only the 12164 error is posted.
                if (Util.isNetworkAvailable(getApplication<Application>())) {
                    liveData?.postValue(Resource.loading())
                    apiCallFunction.invoke()
                } else {
                    val messageError = ErrorResponseMessage().apply {
                        errorCode = 12164
                        errorMessage = getApplication<Application>().getString(R.string.alert_Internet1)
                    }
                    liveData?.postValue(Resource.error(messageError))
                }
            } catch (exception: Exception) {
                handleNetworkExceptions(exception,liveData)
            }
        }
    }

    fun <T> handleResponseFromLambdaFunction(
        liveData: MutableLiveData<Resource<T>>,
        response: Response<T>
    ) {
        if (response.isSuccessful) {
            // A successful response with a null body posts nothing, so observers keep the earlier
            // loading value.
            response.body()?.let {
                liveData.postValue(Resource.success(it))
            }
        } else {
            postConnectionFailedResponseMessage(response, liveData)
        }
    }
}
