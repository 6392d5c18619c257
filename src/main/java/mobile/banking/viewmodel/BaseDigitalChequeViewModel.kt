/*
 * Keeps a Sayad id in LiveData and runs advanced cheque searches through the repository,
 * publishing each outcome as a Resource. setSayadId has to be called before
 * requestSayadIdAdvancedSearch, which reads the stored id back, validates it and only then
 * launches the search. A failed check is reported on errorLiveData and no request is made. The
 * deposit-number search skips that check and always filters for digital cheques in the Ready
 * state. Both searches post to the same result LiveData, so observers see whichever finished last.
 */
package mobile.banking.viewmodel

import android.app.Application
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import mob.banking.android.R
import mobile.banking.customLiveData.SingleLiveEvent
import mobile.banking.enums.DigitalChequeMedia
import mobile.banking.enums.DigitalChequeState
import mobile.banking.repository.BaseDigitalChequeRepository
import mobile.banking.rest.entity.chakad.AdvancedDigitalChequeSearchNetworkEntity
import mobile.banking.rest.entity.chakad.AdvancedDigitalChequeSearchNetworkResponse
import mobile.banking.util.Log
import mobile.banking.util.Resource

open class BaseDigitalChequeViewModel(application: Application, private val repository: BaseDigitalChequeRepository) :
    BaseViewModel(application) {

    /**
     * Only the sayadNumber of the stored entity is ever read back, through getSayadId.
     */
    private val advancedDigitalChequeSearchNetworkRequest: MutableLiveData<AdvancedDigitalChequeSearchNetworkEntity>
            by lazy {
                MutableLiveData<AdvancedDigitalChequeSearchNetworkEntity>()
            }
    /**
     * Protected so subclasses can post their own validation messages to the same observers.
     */
    protected val _errorLiveData = SingleLiveEvent<String>()
    val errorLiveData: LiveData<String>
        get() = _errorLiveData

    private val advancedSearchResultMutableLivedata =
        SingleLiveEvent<Resource<AdvancedDigitalChequeSearchNetworkResponse>>()
    val advancedSearchResultLiveData: LiveData<Resource<AdvancedDigitalChequeSearchNetworkResponse>>
        get() = advancedSearchResultMutableLivedata

    fun requestSayadIdAdvancedSearch() {

        if (validateSayadId(getSayadId())) {
            // apiCallWithCoroutine posts loading and then runs this block on the IO dispatcher, or
            // posts a no-network error without running it.
            apiCallWithCoroutine(advancedSearchResultMutableLivedata) {
                val request = AdvancedDigitalChequeSearchNetworkEntity()
                request.sayadNumber = getSayadId()
                val response = repository.chequeAdvancedSearch(request)
                // Turns the Retrofit response into a success or error Resource on the shared
                // result LiveData.
                handleResponseFromLambdaFunction(advancedSearchResultMutableLivedata, response)
            }
        }

    }
    /**
     * Wraps the id in a fresh request entity; any exception while doing so is logged and
     * swallowed.
     */
    fun setSayadId(sayadId: String?) {
        try {
            val request = AdvancedDigitalChequeSearchNetworkEntity()
            request.sayadNumber = sayadId
            // On the main thread the value is set at once; from other threads postValue applies
            // it later, so getSayadId called right after may still return the previous id.
            if (Looper.myLooper() == Looper.getMainLooper())
                advancedDigitalChequeSearchNetworkRequest.value = request
            else
                advancedDigitalChequeSearchNetworkRequest.postValue(request)
        } catch (e: Exception) {
            Log.e(this::class.simpleName,e.message)
        }
    }

    fun getSayadId(): String? {
        // Returns null until setSayadId has stored a value, which validateSayadId then rejects as
        // empty.
        return advancedDigitalChequeSearchNetworkRequest.value?.sayadNumber
    }

    // A Sayad id must be present and at least 16 characters long
    protected fun validateSayadId(sayadID: String?): Boolean {
        if (sayadID.isNullOrEmpty()) {
            // postValue lets the check run from any thread; for example an id "12345" has length
            // 5, fails the length test and posts cheque_Alert33.
            _errorLiveData.postValue(getString(R.string.cheque_Alert32))
            return false
        } else if (sayadID.length < 16) {
            _errorLiveData.postValue(getString(R.string.cheque_Alert33))
            return false
        }

        return true
    }

    fun requestSayadIdAdvancedSearchByDepositNumber(depositNumber: String) {
        apiCallWithCoroutine(advancedSearchResultMutableLivedata){

            // These codes fix the search to cheques that are digital and Ready, whatever the
            // deposit.
            val state: Int = DigitalChequeState.Ready.code
            val media: Int = DigitalChequeMedia.Digital.code

            // Arguments are positional: the deposit number is fourth, media seventh, state eighth
            // and the boolean ninth.
            val advancedDigitalChequeSearchNetworkEntity: AdvancedDigitalChequeSearchNetworkEntity =
                AdvancedDigitalChequeSearchNetworkEntity(
                    null,
                    null,
                    null,
                    depositNumber,
                    null,
                    null,
                    media,
                    state,
                    false,
                    null,
                    null
                )

            val response = repository.chequeAdvancedSearch(advancedDigitalChequeSearchNetworkEntity)
            handleResponseFromLambdaFunction(advancedSearchResultMutableLivedata, response)
        }

    }
}
