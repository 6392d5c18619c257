/*
 * Loads the bounced cheques list and exposes the result as a LiveData of Resource.
 * getBouncedChequesList passes responseBouncedList and a lambda to BaseViewModel's
 * apiCallWithCoroutine. The lambda fetches from the repository and hands the response to
 * handleResponseFromLambdaFunction, which fills that same LiveData. Observers read it through
 * getListBouncedChequeResponse.
 */
package mobile.banking.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import mobile.banking.repository.InquiryBouncedChequeRepository
import mobile.banking.rest.entity.BouncedChequesResponseEntity
import mobile.banking.util.Log
import mobile.banking.util.Resource

@HiltViewModel
class InquiryBouncedChequesViewModel @Inject constructor(
    var repository: InquiryBouncedChequeRepository,
    application: Application,
) : BaseViewModel(application) {

    var isLoaded = false

    private var responseBouncedList =
        MutableLiveData<Resource<BouncedChequesResponseEntity>>()

    fun getBouncedChequesList() {
        try {
            apiCallWithCoroutine(responseBouncedList) {

                val response = repository.getBouncedChequesList()
                handleResponseFromLambdaFunction(
                    responseBouncedList,
                    response
                )

            }

        } catch (e: java.lang.Exception) {
            Log.e(this::class.simpleName, e.message)
        }
    }

    fun getListBouncedChequeResponse(): MutableLiveData<Resource<BouncedChequesResponseEntity>> {
        return responseBouncedList
    }

}
