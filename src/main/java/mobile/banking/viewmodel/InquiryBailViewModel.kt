/*
 * Runs a bail inquiry and publishes its progress and outcome as a LiveData of Resource wrapping
 * BailResponseModel. setBailResponse posts a loading state, calls the repository on the IO
 * dispatcher, then switches to the main dispatcher to turn an HTTP 200 into success and any other
 * code into an error read from the JSON error body. Thrown exceptions become either a connectivity
 * message or a generic server error. Every error result reuses one shared BailResponseModel whose
 * errorStr is overwritten on each call, and observers read the stream through getBailResponse.
 */
package mobile.banking.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.net.ConnectException
import java.net.SocketTimeoutException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mob.banking.android.R
import mobile.banking.entity.BailRequestModel
import mobile.banking.entity.manager.BailResponseModel
import mobile.banking.repository.InquiryBailRepository
import mobile.banking.util.Log
import mobile.banking.util.Resource
import org.json.JSONObject

@HiltViewModel
class InquiryBailViewModel @Inject constructor(
    var inquiryBailRepository: InquiryBailRepository,
    application: Application,
) : BaseViewModel(application) {

    /**
     * Shared error carrier: each failure overwrites errorStr and posts this same instance, so an
     * older error Resource will show the latest message.
     */
    private var bailResponseModel: BailResponseModel = BailResponseModel()
    private var bailModel: MutableLiveData<Resource<BailResponseModel>> =
        MutableLiveData<Resource<BailResponseModel>>()

    fun setBailResponse(bailRequestModel: BailRequestModel) {
        // The try/catch below handles failures of the request itself, so this handler only logs
        // what escapes it, such as an exception thrown inside the catch block.
        val handler = CoroutineExceptionHandler { _, exception ->
            Log.e(null, exception.message)
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            try {
                bailModel.postValue(Resource.loading<BailResponseModel>())
                val serviceResponse = inquiryBailRepository.getInquiryBail(bailRequestModel)
                withContext(Dispatchers.Main) {
                    // Only exactly 200 counts as success; a 201 or 204, for example, goes to the
                    // error branch.
                    if (serviceResponse.code() == 200) {
                        val response = serviceResponse.body()
                        // A null body becomes an empty BailResponseModel, so a success Resource
                        // never carries null data.
                        bailModel.postValue(Resource.success(response ?: BailResponseModel()))


                    } else {
                        val errorBody = serviceResponse.errorBody()
                        // An error body that is not valid JSON makes JSONObject throw, and the
                        // catch below reports it as a server error.
                        val jObjError = JSONObject(errorBody?.string())
                        // optString returns an empty string when the key is missing, so the posted
                        // error code can be empty.
                        val errorCode = jObjError.optString("errorCode")
                        bailResponseModel.errorStr =
                            jObjError.optString("errorMessage").toString()
                        if (bailResponseModel.errorStr.toString().isNotEmpty()) {
                            bailModel.postValue(
                                Resource.error(
                                    errorCode,
                                    bailResponseModel
                                )
                            )
                        } else {
                            // When there is no errorMessage, the generic server error string is
                            // used and the code is "timeout", the same code the exception paths
                            // use.
                            bailResponseModel.errorStr = getString(R.string.server_error)
                            bailModel.postValue(
                                Resource.error(
                                    "timeout",
                                    bailResponseModel
                                )
                            )

                        }
                    }
                }
            } catch (e: Exception) {
                // If the coroutine was cancelled, for example because viewModelScope was cleared,
                // nothing is posted and the exception is only logged.
                if (isActive) {
                    withContext(Dispatchers.Main) {
                        // Network and timeout exceptions post the internet alert; all others post
                        // the generic server error. Every exception is also logged below.
                        when (e) {
                            is SocketTimeoutException,
                            is ConnectException,
                            is TimeoutCancellationException -> {
                                bailResponseModel.errorStr =
                                    getString(R.string.alert_Internet1)
                                bailModel.postValue(
                                    Resource.error(
                                        "timeout",
                                        bailResponseModel
                                    )
                                )
                            }

                            else -> {
                                bailResponseModel.errorStr = getString(R.string.server_error)
                                bailModel.postValue(
                                    Resource.error(
                                        "timeout",
                                        bailResponseModel
                                    )
                                )
                            }

                        }
                    }
                }

                Log.e(
                    null,
                    e::class.java.name + ": " + e.message
                )
            }

        }

    }

    /**
     * Returns the mutable LiveData itself, so callers can observe it and can also post to it.
     */
    fun getBailResponse(): MutableLiveData<Resource<BailResponseModel>> {
        return bailModel
    }
}
