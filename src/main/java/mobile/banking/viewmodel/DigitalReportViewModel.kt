/*
 * Loads stored digital transfer reports and deletes them on request, running each repository call
 * in a viewModelScope coroutine and publishing results through LiveData. getAllReport fills
 * allReport with a new list. deleteReport and deleteAllReport both write to the shared
 * isDeleteRecord flag, so an observer cannot tell which call produced a given Boolean. Values are
 * sent with postValue, so observers receive them on the main thread later, not during the call.
 */
package mobile.banking.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.ConnectException
import java.net.SocketTimeoutException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mobile.banking.database.entity.DigitalTransferReport
import mobile.banking.repository.DigitalReportRepository
import mobile.banking.util.Log

@HiltViewModel
class DigitalReportViewModel @Inject constructor(
    application: Application,
    val repository: DigitalReportRepository
) : BaseViewModel(application) {

    var allReport: MutableLiveData<ArrayList<DigitalTransferReport>> =
        MutableLiveData()

    var isDeleteRecord: MutableLiveData<Boolean> = MutableLiveData()

    fun getAllReport() {
        viewModelScope.launch(coroutineContextIO()) {
            try {
                val data = repository.getAllReports()
                // Both branches post a new ArrayList, so an empty result still notifies observers
                // with an empty list instead of leaving the previous value in place.
                if (data.isNotEmpty()) {
                    allReport.postValue(ArrayList(data))
                } else {
                    allReport.postValue(ArrayList())
                }
            } catch (e: Exception) {
                // An empty list is posted only for the three network-failure types and only while
                // the coroutine is still active; any other exception leaves allReport unchanged
                // and is just logged.
                if (isActive) {
                    withContext(Dispatchers.Main) {
                        // Network failures still publish an empty list
                        when (e) {
                            is TimeoutCancellationException,
                            is SocketTimeoutException,
                            is ConnectException -> {
                                allReport.postValue(ArrayList())
                            }
                        }
                    }
                }
                Log.e(null, "${e.javaClass.name}: ${e.message}")
            }
        }
    }

    fun deleteReport(reportId: Long) {
        viewModelScope.launch(coroutineContextIO()) {
            try {
                val result = repository.deleteReportById(reportId)
                // The result is read as a count of removed rows: 1 posts true, while 0, meaning no
                // report had that id, posts false.
                if (result > 0) {
                    isDeleteRecord.postValue(true)
                } else {
                    isDeleteRecord.postValue(false)
                }
            } catch (e: Exception) {
                isDeleteRecord.postValue(false)
                Log.e("deleteReport", e.message)
            }
        }
    }

    fun deleteAllReport() {
        viewModelScope.launch(coroutineContextIO()) {
            try {
                val result = repository.deleteAllReport()
                // A result of 0 means nothing was deleted, for example when there were no stored
                // reports, and observers see false, the same as for a thrown exception.
                if (result > 0) {
                    isDeleteRecord.postValue(true)
                } else {
                    isDeleteRecord.postValue(false)
                }
            } catch (e: Exception) {
                isDeleteRecord.postValue(false)
                Log.e("deleteAllReport", e.message)
            }
        }
    }
}
