/*
 * Loads a single digital transfer report on an I/O coroutine and publishes it through the report
 * LiveData. Lookups by numeric report id and by request id both write to that one LiveData, so
 * whichever finishes last decides what observers see. Failures are only logged.
 */
package mobile.banking.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import mobile.banking.database.entity.DigitalTransferReport
import mobile.banking.repository.DigitalReportRepository
import mobile.banking.util.Log
import javax.inject.Inject

@HiltViewModel
class ReportDetailsViewModel @Inject constructor(application: Application, val repository: DigitalReportRepository)
    : BaseViewModel(application) {
    /**
     * Posted from background coroutines, so the new value reaches observers on the main thread
     * later.
     */
    var report: MutableLiveData<DigitalTransferReport> = MutableLiveData()

    fun getDigitalReport(reportId: Long) {
        viewModelScope.launch(coroutineContextIO()) {
            try {
                val digitalReport: DigitalTransferReport = repository.getReportBaseId(reportId)
                report.postValue(digitalReport)
            } catch (exception: Exception) {
                // Nothing is posted on failure, so observers keep the previous report and get no
                // error state.
                Log.e(null, "${exception.javaClass.name}: ${exception.message}")
            }
        }
    }

    fun getDigitalReportByRequestId(requestId: String) {
        viewModelScope.launch(coroutineContextIO()) {
            try {
                // A null result from the request-id lookup is posted as is and clears any report
                // shown earlier.
                val digitalReport: DigitalTransferReport? = repository.getReportBaseRequestId(requestId)
                report.postValue(digitalReport)
            } catch (exception: Exception) {
                Log.e(null, "${exception.javaClass.name}: ${exception.message}")
            }
        }
    }
}
