/*
 * Looks up a cheque by its Sayad id and publishes loading, success or error states through
 * chequeInquiry. Each search cancels the previous one and runs the repository call on the IO
 * dispatcher under a ten-second timeout. It then maps the HTTP status to a Resource on the main
 * thread. Error states all carry the same reused model, whose errorMessage is overwritten before
 * each post. Failures are split into network errors, other exceptions, timeouts and silent
 * cancellation by checking which scope is still active.
 */
package mobile.banking.viewmodel.modelView

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import mob.banking.android.R
import mobile.banking.repository.ChequeBySayadIdRepository
import mobile.banking.rest.entity.sayyad.ChequeSayadIdInquiryResponseModel
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.viewmodel.BaseViewModel
import org.json.JSONObject

@HiltViewModel
class ChequeBySayadIdViewModel @Inject constructor(
    application: Application,
    private val repository: ChequeBySayadIdRepository,
) : BaseViewModel(application) {
    /**
     * The search in flight. It is replaced on each call and checked in the catch below to decide
     * whether to post.
     */
    private var job: Job? = null
    val chequeInquiry = MutableLiveData<Resource<ChequeSayadIdInquiryResponseModel>>()
    /**
     * One instance is shared by every error post, so an observer that keeps an earlier error sees
     * its message change when a later error is set.
     */
    private var model: ChequeSayadIdInquiryResponseModel = ChequeSayadIdInquiryResponseModel()
    fun searchChequeBySayadId(sayadId: String) {
        // Logs any throwable that escapes the launched coroutine, such as one raised inside a
        // catch branch below.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Log.e(
                null,
                throwable::class.java.name.toString() + ": " + throwable.message.toString()
            )
        }

        try {
            // Cancels any earlier search that has not already been cancelled, so an older search
            // stops when a new one starts.
            if (job != null && (!job!!.isCancelled || job!!.isActive))
                job?.cancel()

            job = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                // The ten seconds cover the loading post, the repository call and the main-thread
                // handling. On expiry the pending call throws into the catch below.
                withTimeout(10000) {
                    try {
                        chequeInquiry.postValue(Resource.loading())
                        val response =
                            repository.searchChequeBySayadId(sayadId)

                        withContext(Dispatchers.Main) {
                            try {
                                when {
                                    response.code() == 200 -> {
                                        // A 200 with no body still counts as success and carries
                                        // an empty model.
                                        chequeInquiry.postValue(
                                            Resource.success(
                                                response.body() ?: ChequeSayadIdInquiryResponseModel()
                                            )
                                        )
                                    }
                                    response.code() == 400 -> {

                                        // The error body must be a JSON object. If it is not, the
                                        // constructor throws and the catch below posts code "400"
                                        // with the internet alert text.
                                        val jObjError =
                                            JSONObject(response.errorBody()?.string())
                                        model.errorMessage = jObjError.optString("errorMessage")
                                        chequeInquiry.postValue(
                                            Resource.error(
                                                response.code().toString(),
                                                model
                                            )
                                        )

                                    }
                                    // Posts the literal code "12164", the same code the timeout
                                    // path posts, so observers can treat both alike.
                                    response.code() == 12164 -> {
                                        model.errorMessage = getString(R.string.alert_Internet1)
                                        chequeInquiry.postValue(Resource.error("12164", model))
                                    }
                                    else -> {
                                        model.errorMessage = getString(R.string.alert_Internet1)
                                        chequeInquiry.postValue(
                                            Resource.error(
                                                response.code().toString(),
                                                model
                                            )
                                        )
                                    }
                                }
                            } catch (e: Exception) {
                                // Failures while handling the response are logged and posted as
                                // an error for the response code.
                                Log.e(
                                    javaClass.simpleName + " :onClick",
                                    e.javaClass.name.toString() + ": " + e.message.toString()
                                )
                                model.errorMessage = getString(R.string.alert_Internet1)
                                chequeInquiry.postValue(
                                    Resource.error(
                                        response.code().toString(),
                                        model
                                    )
                                )
                            }
                        }


                    } catch (throwable: Exception) {

                        // After a timeout this scope is no longer active, so the "12164" error
                        // below is posted instead; a search cancelled by a newer one posts nothing.
                        if (job != null && isActive) {
                            withContext(Dispatchers.Default) {
                                // SocketTimeoutException and ConnectException are IOExceptions, so
                                // any I/O failure of the call takes this branch with code
                                // "timeout".
                                when (throwable) {
                                    is SocketTimeoutException, is ConnectException, is IOException, is TimeoutCancellationException -> {
                                        model.errorMessage = getString(R.string.alert_Internet1)
                                        chequeInquiry.postValue(Resource.error("timeout", model))
                                    }
                                    else -> {
                                        // Other exceptions are logged and posted as an error.
                                        Log.e(
                                            null,
                                            throwable::class.java.name.toString() + ": " + throwable.message.toString()
                                        )
                                        model.errorMessage = getString(R.string.alert_Internet1)
                                        // The error code is the exception's class name, for
                                        // example java.lang.IllegalStateException.
                                        chequeInquiry.postValue(
                                            Resource.error(throwable::class.java.name, model)
                                        )
                                    }
                                }

                            }
                        } else if (this@launch.isActive) {
                            // Reached when the withTimeout scope read by isActive above is
                            // inactive but this@launch, the outer coroutine, is still active. A
                            // timeout cancels only the inner scope, while a newer search or
                            // onCleared cancels the outer one.
                            model.errorMessage = getString(R.string.alert_Internet1)
                            chequeInquiry.postValue(Resource.error("12164", model))
                        }

                    }
                }
            }
        } catch (e: Exception) {
            // Catches only failures while cancelling or launching. Errors inside the coroutine go
            // to the exception handler or the catches above.
            Log.e(
                null,
                e::class.java.name.toString() + ": " + e.message.toString()
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels a pending search, so its catch posts nothing after the ViewModel is cleared.
        job?.cancel()


    }
}
