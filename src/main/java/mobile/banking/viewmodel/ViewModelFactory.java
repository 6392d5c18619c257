/*
 * Creates view models by reflection, handing each one the same inquiry response and application
 * that the factory was built with.
 */
package mobile.banking.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import mobile.banking.rest.entity.sayyad.SayadChequeInquiryResponseModel;

/**
 * Makes the view models of a screen built over one cheque inquiry: their constructor takes the
 * inquiry response and the application.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    private final Application application;
    private final SayadChequeInquiryResponseModel inquiryResponseModel;

    public ViewModelFactory(Application application, SayadChequeInquiryResponseModel inquiryResponseModel) {
        this.application = application;
        this.inquiryResponseModel = inquiryResponseModel;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            // getConstructor finds only a public constructor whose parameters are exactly
            // (SayadChequeInquiryResponseModel, Application), in that order.
            return modelClass.getConstructor(SayadChequeInquiryResponseModel.class, Application.class)
                    .newInstance(inquiryResponseModel, application);
        } catch (Exception e) {
            // A missing constructor, or one that throws, surfaces as an IllegalArgumentException
            // naming the class, with the original exception as its cause.
            throw new IllegalArgumentException("Cannot create " + modelClass.getName(), e);
        }
    }
}
