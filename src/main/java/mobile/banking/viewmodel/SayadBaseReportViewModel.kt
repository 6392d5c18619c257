/*
 * Gives report screens loading and deleting of locally stored records of type Model, with every
 * query going to the injected BaseSayadLocalService. Each select or delete operation launches a
 * coroutine on viewModelScope with coroutineContextIO(), calls the repository and posts the
 * outcome to a private SingleLiveEvent. Callers observe that outcome through the matching getter
 * or property. Subclasses supply the Model type and the repository.
 */
package mobile.banking.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import mob.banking.android.R
import mobile.banking.customLiveData.SingleLiveEvent
import mobile.banking.rest.service.BaseSayadLocalService
import mobile.banking.util.Log
import mobile.banking.util.Resource

abstract class SayadBaseReportViewModel<Model>(application: Application,private val repository:BaseSayadLocalService<Model>) : SayadViewModel(application) {

    private val selectedRecordsLiveData: MutableLiveData<List<Model>> = SingleLiveEvent<List<Model>>()
    private val deleteSelectedReportResultLiveData: MutableLiveData<Resource<List<Int>>> = SingleLiveEvent<Resource<List<Int>>>()
    private val deleteAllReportsResultLiveData: MutableLiveData<Boolean> = SingleLiveEvent<Boolean>()
    private val deleteSingleReportResultLiveData: MutableLiveData<Resource<Int>> = SingleLiveEvent<Resource<Int>>()

    override fun handleOk() {
        TODO("Not yet implemented")
    }

    /**
     * Any positive count from deleteReportsByIds counts as success, even if fewer rows than ids
     * were removed. For example, ids [3, 7] with a result of 1 still posts success carrying [3,
     * 7]. A zero count posts the localized error message with the same ids.
     */
    fun deleteChequesByIds(ids:List<Int>){

        viewModelScope.launch(coroutineContextIO()){
            val result = repository.deleteReportsByIds(ids)
            if(result > 0){
                // postValue is used because this block runs on the IO context, not the main
                // thread.
                deleteSelectedReportResultLiveData.postValue(Resource.success(ids))
            }else{
                deleteSelectedReportResultLiveData.postValue(Resource.error(getString(R.string.report_clear_error_message),ids))
            }

        }

    }

    fun delete(recordId:Int) {

        try {

            viewModelScope.launch(coroutineContextIO()){

                val result =  repository.delete(recordId)

                // Same rule as for a batch: a count above zero posts success with recordId, and
                // zero posts the error with recordId so the observer knows which record was
                // affected.
                if(result > 0){
                    deleteSingleReportResultLiveData.postValue(Resource.success(recordId))
                }else{
                    deleteSingleReportResultLiveData.postValue(Resource.error(getString(R.string.report_clear_error_message),recordId))
                }
            }
        }
        catch (ex:Exception){
            Log.e(this::class.simpleName,ex.message)
        }
    }

    fun selectAll(customerNumber:String) {
        try {

            viewModelScope.launch(coroutineContextIO()) {

                // The progress flag is raised before the query, and the returned list is then
                // posted as it stands, even when it is empty.
                setShowProgressDialog(true)
                selectedRecordsLiveData.postValue(repository.selectAll(customerNumber))
            }
        }
        catch (ex:Exception){
            setErrorString(ex.message)
        }
    }

    fun deleteAll(customerNumber:String) {
        try {
            viewModelScope.launch(coroutineContextIO()) {
                val result =  repository.deleteAll(customerNumber)
                // Only success is signalled here: when no row is removed, nothing is posted and
                // observers get no event.
                if(result > 0){
                    deleteAllReportsResultLiveData.postValue(true)
                }
            }
        }
        catch (ex:Exception) {
            deleteAllReportsResultLiveData.postValue(true)
            Log.e(this::class.simpleName, ex.message)
        }
    }

    fun getSelectedRecords():LiveData<List<Model>>{
        return selectedRecordsLiveData
    }

    val deleteAllReportsResult:LiveData<Boolean>
        get() = deleteAllReportsResultLiveData

    val deleteSelectedReportResult:MutableLiveData<Resource<List<Int>>>
        get() = deleteSelectedReportResultLiveData

    val deleteSingleReportResult:MutableLiveData<Resource<Int>>
        get() = deleteSingleReportResultLiveData
}
