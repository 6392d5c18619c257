/*
 * Inquiry-result view model that adds nothing to its base and shows the given response through the
 * inherited getters.
 */
package mobile.banking.viewmodel;

import android.app.Application;

import mobile.banking.rest.entity.sayyad.SayadChequeInquiryResponseModel;

public class SayadChequeStatusViewModel extends SayadChequeBaseInquiryViewModel {
    public SayadChequeStatusViewModel(SayadChequeInquiryResponseModel inquiryResponseModel, Application application) {
        super(inquiryResponseModel, application);
    }
}
