/*
 * Holds one cheque search request in a LiveData and lets the user fill either a 16-character Sayad
 * ID or a series and serial pair. After each change it posts an error flag for the chosen mode.
 * The mode is picked with selectSayadIdOrSeriesSerial and starts as Sayad ID from init. The mode
 * decides which fields are validated and which field requestSearchCheque clears before it sends a
 * copy of the request. The request goes through the repository, and the result is published as a
 * Resource on a SingleLiveEvent. Every setter reads the current request object, changes it in
 * place and posts it back.
 */
package mobile.banking.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import mobile.banking.customLiveData.SingleLiveEvent
import mobile.banking.repository.InquirySayadIDAndSeriesSerialChequeRepository
import mobile.banking.rest.entity.sayyad.SearchChequeRequestEntity
import mobile.banking.rest.entity.sayyad.SearchChequeResponseEntity
import mobile.banking.util.Log
import mobile.banking.util.Resource

@HiltViewModel
class InquirySayadIDAndSeriesSerialChequeViewModel @Inject constructor(
    application: Application,
    private val repository: InquirySayadIDAndSeriesSerialChequeRepository
) : BaseViewModel(application) {

    /**
     * This is the one request object that every setter changes and posts again. Its value is null
     * until the first post is dispatched, and until then getCurrentSearchChequeRequestModelOrNew
     * supplies a blank entity.
     */
    private val _searchChequeRequestMutableLiveData = MutableLiveData<SearchChequeRequestEntity>()
    private val _searchChequeResponseMutableLiveData =
        SingleLiveEvent<Resource<SearchChequeResponseEntity>>()

    /**
     * True means the fields for the current mode are invalid. Sayad mode needs a 16-character ID,
     * and series/serial mode needs both parts to be non-empty.
     */
    private val _errorLiveData = MutableLiveData<Boolean>()

    init {
        // The LiveData has no value yet, so the validation inside this call reads null and posts
        // true, meaning invalid.
        selectSayadIdOrSeriesSerial(true)
    }

    fun getSearchChequeResponseMutableLiveData(): LiveData<Resource<SearchChequeResponseEntity>> {
        return _searchChequeResponseMutableLiveData
    }

    /**
     * This is null until the first posted request reaches the LiveData, and requestSearchCheque
     * treats null the same as false.
     */
    fun isSayadIDSelected(): Boolean? {
        return _searchChequeRequestMutableLiveData.value?.isCheckedSayadId
    }

    fun requestSearchCheque() {
        try {
            // copy on the data class leaves the stored request unchanged. Sayad mode drops
            // accountNumber, and any other mode, including null, drops sayadSerialNumber. For
            // example, a filled ID with series "A" in series mode is sent without the ID.
            val searchChequeRequestEntity = if (isSayadIDSelected() == true) {
                getCurrentSearchChequeRequestModelOrNew().copy(accountNumber = null)
            } else {
                getCurrentSearchChequeRequestModelOrNew().copy(sayadSerialNumber = null)
            }
            // The repository call runs inside the base class's apiCallWithCoroutine, which is
            // bound to the response event. Its result goes through
            // handleResponseFromLambdaFunction into that same event.
            apiCallWithCoroutine(_searchChequeResponseMutableLiveData) {
                repository.searchChequeService(searchChequeRequestEntity).also {
                    handleResponseFromLambdaFunction(_searchChequeResponseMutableLiveData, it)
                }
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    fun setSayadID(sayadID: String) {
        try {
            // When a request already exists, this returns the live object itself. The assignment
            // below therefore changes it before the post is dispatched, and isValidSayadID reads
            // the new ID.
            val searchChequeRequestModel = getCurrentSearchChequeRequestModelOrNew()
            searchChequeRequestModel.sayadSerialNumber = sayadID
            _searchChequeRequestMutableLiveData.postValue(searchChequeRequestModel)
            _errorLiveData.postValue(!isValidSayadID())

        } catch (e: java.lang.Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    fun setSeries(seriesNumber: String) {
        try {
            val searchChequeRequestModel = getCurrentSearchChequeRequestModelOrNew()
            searchChequeRequestModel.seriesNumber = seriesNumber
            // chequeNumber is rebuilt from both parts on every edit. For example, series "12" with
            // the serial still empty gives "12/".
            searchChequeRequestModel.chequeNumber = setSeriesAndSerial(
                searchChequeRequestModel.seriesNumber ?: "",
                searchChequeRequestModel.serialNumber ?: ""
            )
            _searchChequeRequestMutableLiveData.postValue(searchChequeRequestModel)
            _errorLiveData.postValue(!isValidSeriesSerial())


        } catch (e: java.lang.Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    fun setSerial(serialNumber: String) {
        try {
            val searchChequeRequestModel = getCurrentSearchChequeRequestModelOrNew()
            searchChequeRequestModel.serialNumber = serialNumber
            // This is the same rebuild as in setSeries, so chequeNumber reflects both parts
            // whichever one was edited last.
            searchChequeRequestModel.chequeNumber = setSeriesAndSerial(
                searchChequeRequestModel.seriesNumber ?: "",
                searchChequeRequestModel.serialNumber ?: ""
            )
            _searchChequeRequestMutableLiveData.postValue(searchChequeRequestModel)
            _errorLiveData.postValue(!isValidSeriesSerial())
        } catch (e: java.lang.Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    private fun getSayadID(): String? {
        return this._searchChequeRequestMutableLiveData.value?.sayadSerialNumber
    }

    fun getSerialNumber(): String? {
        return this._searchChequeRequestMutableLiveData.value?.serialNumber
    }

    private fun getSeriesNumber(): String? {
        return this._searchChequeRequestMutableLiveData.value?.seriesNumber
    }

    fun selectSayadIdOrSeriesSerial(isSayadID: Boolean) {
        try {
            val searchChequeRequestModel = getCurrentSearchChequeRequestModelOrNew()
            // Only the mode flag changes here. Values typed for the other mode stay in the request
            // until requestSearchCheque clears one of them.
            searchChequeRequestModel.isCheckedSayadId = isSayadID
            _searchChequeRequestMutableLiveData.postValue(searchChequeRequestModel)

            // The flag is validated again against the newly chosen mode, so the error state
            // follows the switch.
            if (isSayadID) {
                _errorLiveData.postValue(!isValidSayadID())
            } else if (!isSayadID) {
                _errorLiveData.postValue(!isValidSeriesSerial())
            }

        } catch (e: java.lang.Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    /**
     * Posts a blank request whose isCheckedSayadId is false, so isSayadIDSelected returns false
     * once the post is dispatched. The error flag is not posted again here and keeps its last
     * value.
     */
    fun clearSearchChequeRequestEntity() {
        _searchChequeRequestMutableLiveData.postValue(
            SearchChequeRequestEntity(
                sayadSerialNumber = null,
                seriesNumber = null,
                serialNumber = null,
                chequeNumber = null,
                amount = null,
                issueDate = null,
                paymentAmount = null,
                paymentDate = null,
                paymentState = null,
                paymentBankCode = null,
                accountNumber = null,
                isCheckedSayadId = false,
                messageId = null,
                deviceId = null
            )
        )
    }

    /**
     * The fallback is a blank request with every field null and series/serial mode. It is not
     * stored here, so it lasts only if the caller posts it.
     */
    private fun getCurrentSearchChequeRequestModelOrNew(): SearchChequeRequestEntity {
        val searchChequeRequestEntity: SearchChequeRequestEntity =
            _searchChequeRequestMutableLiveData.value
                ?: SearchChequeRequestEntity(
                    sayadSerialNumber = null,
                    seriesNumber = null,
                    serialNumber = null,
                    chequeNumber = null,
                    amount = null,
                    issueDate = null,
                    paymentAmount = null,
                    paymentDate = null,
                    paymentState = null,
                    paymentBankCode = null,
                    accountNumber = null,
                    isCheckedSayadId = false,
                    messageId = null,
                    deviceId = null
                )
        return searchChequeRequestEntity
    }

    /**
     * Only length is checked, so any 16 characters pass whether they are digits or not. Null and
     * empty fail, and so do 15 or 17 characters.
     */
    private fun isValidSayadID(): Boolean {
        // a Sayad ID must have exactly 16 characters
        return !(getSayadID().isNullOrEmpty() || getSayadID()?.length != 16)
    }

    private fun isValidSeriesSerial(): Boolean {
        // both series and serial must be filled in
        return !(getSeriesNumber().isNullOrEmpty() || getSerialNumber().isNullOrEmpty())
    }

    /**
     * When both parts are empty the result is null. Otherwise they are joined with a slash even if
     * one is empty, for example ("", "789") gives "/789".
     */
    private fun setSeriesAndSerial(seriesNumber: String, serialNumber: String): String? {
        try {
            return if (serialNumber.isEmpty() && seriesNumber.isEmpty()) {
                null
            } else {
                "$seriesNumber/$serialNumber"
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
            return null
        }
    }

    fun getErrorLiveData(): MutableLiveData<Boolean> = _errorLiveData
}
