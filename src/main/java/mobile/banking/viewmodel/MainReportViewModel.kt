/*
 * Deletes all stored reports for a customer on an IO coroutine and reports the outcome through a
 * single-delivery event, exposed read-only as deleteAllReportsResult. It also passes report-count
 * queries straight to the repository.
 */
package mobile.banking.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import mobile.banking.customLiveData.SingleLiveEvent
import mobile.banking.repository.MainReportRepository
import mobile.banking.util.Log

@HiltViewModel
class MainReportViewModel @Inject constructor(
    application: Application,
    val repository: MainReportRepository
) :
    BaseViewModel(application) {
    private val isDeleteRecord = SingleLiveEvent<Boolean>()

    val deleteAllReportsResult: LiveData<Boolean>
        get() = isDeleteRecord


    fun deleteAllReportByCustomerNumber(customerNumber: String) {
        viewModelScope.launch(coroutineContextIO()) {
            try {
                // If the repository throws, false is posted, the error is logged, and
                // return@launch skips the success post.
                repository.deleteAllReportsByCustomerNumber(customerNumber)
            } catch (ex: Exception) {
                isDeleteRecord.postValue(false)
                Log.e("deleteAllReport", ex.message)
                return@launch
            }
            try {
                isDeleteRecord.postValue(true)
            } catch (ex: Exception) {
                isDeleteRecord.postValue(false)
                Log.e("deleteAllReport", ex.message)
            }
        }
    }

    /**
     * This runs on the caller's thread, not on the IO context used for deletion.
     */
    fun getReportCounts(customerNumber: String): Int {
        return repository.getCount(customerNumber)
    }
}
