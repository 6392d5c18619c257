/*
 * A SayadChequeInquiryViewModel that turns bank validation off and posts server failure messages
 * to failInquiry for observers.
 */
package mobile.banking.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

class SayadChequeMainInquiryViewModel(application: Application) :
    SayadChequeInquiryViewModel(application) {
    val failInquiry = MutableLiveData<String>()
    override fun validateBank(): Boolean {
        return false
    }

    override fun setFailureFromServer(errorMessage: String) {
        failInquiry.postValue(errorMessage)
    }
}
