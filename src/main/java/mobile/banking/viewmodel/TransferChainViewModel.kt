/*
 * Fetches a cheque's transfer chain through TransferChainRepository and publishes the result on a
 * SingleLiveEvent. It also holds the cheque type and Sayad id that the screen sets alongside that
 * request. Both strings start empty and change only through their setters.
 */
package mobile.banking.viewmodel

import android.app.Application
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import mobile.banking.customLiveData.SingleLiveEvent
import mobile.banking.repository.TransferChainRepository
import mobile.banking.rest.entity.TransferChainRequestEntity
import mobile.banking.rest.entity.TransferChainResponseEntity
import mobile.banking.util.Log
import mobile.banking.util.Resource

@HiltViewModel
class TransferChainViewModel @Inject constructor(
    application: Application,
    private val repository: TransferChainRepository
) : BaseViewModel(application) {

    private var transferChainLiveData =
        SingleLiveEvent<Resource<TransferChainResponseEntity>>()

    private var chequeType: String = ""
    private var sayadID: String = ""


    fun getTransferChain(requestEntity: TransferChainRequestEntity) {
        try {
            // The same live data is handed both to apiCallWithCoroutine and, with the repository
            // result, to handleResponseFromLambdaFunction, so observers of that one object receive
            // the outcome.
            apiCallWithCoroutine(transferChainLiveData) {
                val service = repository.getTransferChain(requestEntity)
                handleResponseFromLambdaFunction(transferChainLiveData, service)
            }
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    fun getChequeType(): String {
        return chequeType
    }

    fun getSayadID(): String {
        return sayadID
    }

    /**
     * Returns the writable event itself rather than a read-only LiveData view, so callers can
     * observe it and also post to it.
     */
    fun getTransferChainLiveData(): SingleLiveEvent<Resource<TransferChainResponseEntity>> {
        return transferChainLiveData
    }

    fun setChequeType(chequeTypeStr: String){
        chequeType = chequeTypeStr
    }

    fun setSayadID(sayadIDStr: String){
        sayadID = sayadIDStr
    }
}
