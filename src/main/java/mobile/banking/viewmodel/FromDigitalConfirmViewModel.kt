/*
 * Confirms a transfer from a digital wallet to another wallet or to a deposit, and publishes each
 * outcome through one LiveData that the screen observes. Each confirm call posts loading, calls
 * the repository on the IO dispatcher, then on the main dispatcher hands the Retrofit response to
 * handleSuccess or handleError. Error bodies are parsed as JSON into the same response type, so
 * observers can read codes and any transaction data even on failure. The class can also store a
 * transfer report and update a saved deposit's owner name, and failures there are only logged.
 */
package mobile.banking.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import mob.banking.android.R
import mobile.banking.database.entity.DigitalTransferReport
import mobile.banking.domain.transfer.common.updatenotebook.UpdateNotebookOwnerUseCase
import mobile.banking.repository.DigitalReportRepository
import mobile.banking.repository.FromDigitalRepository
import mobile.banking.rest.entity.FromDigitalTransferConfirmResponse
import mobile.banking.rest.entity.FromDigitalTransferTransaction
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.util.TextUtil
import mobile.banking.util.Util

import org.json.JSONObject

import retrofit2.Response

@HiltViewModel
class FromDigitalConfirmViewModel @Inject constructor(
    var repository: FromDigitalRepository,
    private val reportRepo: DigitalReportRepository,
    private val updateNotebookOwnerUseCase: UpdateNotebookOwnerUseCase,
    application: Application
) : BaseViewModel(application) {
    /**
     * Shared by both confirm paths, so a second confirm started while one is running can overwrite
     * the first one's states; every state goes through postValue, which is safe from any thread.
     */
    var confirmTransfer = MutableLiveData<Resource<FromDigitalTransferConfirmResponse?>>()

    fun confirmDigitalToDigitalTransfer(amount: String, destinationPodUserId: String, description: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                confirmTransfer.postValue(Resource.loading())

                // The amount has its non-numeric characters stripped before sending; the !! makes
                // a null result throw, which the catch below turns into the generic server error.
                val response = repository.confirmDigitalToDigital(TextUtil.removeNonNumericFromText(amount)!!, destinationPodUserId, description)

                // Both handlers post rather than set values, so this switch changes where they run
                // but not how observers receive them.
                withContext(Dispatchers.Main) {
                    if (response.isSuccessful) {
                        handleSuccess(response)
                    } else {
                        handleError(response)
                    }
                }
            } catch (e: Exception) {
                // Network and parsing exceptions end here, and the screen gets the generic
                // server_error text with no data.
                Log.e("confirmDigitalToDigitalTransfer", e.message)
                confirmTransfer.postValue(Resource.error(getString(R.string.server_error), null))
            }
        }
    }

    fun confirmDigitalToDepositTransfer(amount: String, destinationDeposit: String, description: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                confirmTransfer.postValue(Resource.loading())

                val response = repository.confirmDigitalToDeposit(TextUtil.removeNonNumericFromText(amount)!!, destinationDeposit, description)

                withContext(Dispatchers.Main) {
                    if (response.isSuccessful) {
                        handleSuccess(response)
                    } else {
                        handleError(response)
                    }
                }
            } catch (e: Exception) {
                Log.e("confirmDigitalToDigitalTransfer", e.message)
                confirmTransfer.postValue(Resource.error(getString(R.string.server_error), null))
            }
        }
    }

    override fun handleSuccess(response: Response<*>?) {
        if (response != null) {
            try {
                // A null body or a body of another type makes this cast throw; that case is only
                // logged, so nothing is posted after loading.
                confirmTransfer.postValue(Resource.success(response.body() as FromDigitalTransferConfirmResponse))
            } catch (e: java.lang.Exception) {
                Log.e("handleSuccess", e.message)
            }
        }
    }

    override fun handleError(response: Response<*>?) {
        if (response != null) {
            try {
                // The JSON must contain errorMessage, errorCode and timestamp; if any is missing,
                // the catch below posts the generic server error instead.
                val responseStr = response.errorBody()!!.charStream().readText()
                val json = JSONObject(responseStr)
                val errorMessage = json.getString("errorMessage")
                val errorCode = json.getString("errorCode")
                val timestamp = json.getLong("timestamp")
                // transferTransaction is optional, and when present Gson maps it so the error
                // result still carries the transaction details.
                if (json.has("transferTransaction")) {
                    val transferTransactionStr = json.getJSONObject("transferTransaction").toString()
                    val transferTransaction = Gson().fromJson(transferTransactionStr, FromDigitalTransferTransaction::class.java)
                    // errorCode arrives as a string and must parse as an integer, since a value
                    // such as "E12" makes toInt throw.
                    val result = FromDigitalTransferConfirmResponse(transferTransaction, errorCode.toInt(), errorMessage, timestamp)
                    confirmTransfer.postValue(Resource.error(errorMessage, result))
                } else {
                    val result = FromDigitalTransferConfirmResponse(null, errorCode.toInt(), errorMessage, timestamp)
                    confirmTransfer.postValue(Resource.error(errorMessage, result))
                }
            } catch (e: java.lang.Exception) {
                Log.e("handleError", e.message)
                confirmTransfer.postValue(Resource.error(getString(R.string.server_error), null))
            }
        }
    }

    fun insertReport(report: DigitalTransferReport) {
        // Runs in the background with no result reported to the caller, and an insert failure is
        // only logged.
        viewModelScope.launch(coroutineContextIO()) {
            try {
                reportRepo.insertReport(report)
            } catch (e: Exception) {
                Log.e("InsertReport", e.message)
            }
        }
    }

    fun updateDestinationDepositOwnerName(depositNumber: String?, depositOwnerName: String?) {
        // The owner name is updated only when both values are non-empty and Util.hasValidValue
        // accepts the deposit number; otherwise the call does nothing.
        if (!depositOwnerName.isNullOrEmpty()) {
            if (!depositNumber.isNullOrEmpty()) {
                viewModelScope.launch {
                    if (Util.hasValidValue(depositNumber))
                        updateNotebookOwnerUseCase.updateDestinationDepositOwnerName(depositNumber, depositOwnerName)
                }
            }
        }
    }
}
