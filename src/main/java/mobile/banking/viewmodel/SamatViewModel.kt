/*
 * Requests the Samat loan inquiry from the repository and publishes the outcome as a Resource
 * through LiveData. Callers start it with samatLoansInquiryRequest and observe samatInquiry, which
 * is a read-only view of the same private MutableLiveData.
 */
package mobile.banking.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import mobile.banking.repository.SamatLoanRepository
import mobile.banking.rest.entity.SamatLoansInquiryResponseModel
import mobile.banking.util.Resource

@HiltViewModel
class SamatViewModel @Inject constructor(
    application: Application,
    private val samatLoanRepository: SamatLoanRepository
) : BaseViewModel(application) {

    private val samatInquiryResponseModel: MutableLiveData<Resource<SamatLoansInquiryResponseModel>> =
        MutableLiveData()

    val samatInquiry: LiveData<Resource<SamatLoansInquiryResponseModel>>
        get() = samatInquiryResponseModel

    fun samatLoansInquiryRequest() {
        // apiCallWithCoroutine and handleResponseFromLambdaFunction both receive this same
        // LiveData, so whatever either posts reaches samatInquiry observers.
        apiCallWithCoroutine(samatInquiryResponseModel) {
            val samatLoansInquiryResponse = samatLoanRepository.getSamatLoansInquiry()

            handleResponseFromLambdaFunction(
                samatInquiryResponseModel, samatLoansInquiryResponse
            )
        }
    }
}
