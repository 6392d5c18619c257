/*
 * Reads the chosen loan for the Samat detail screen out of a navigation argument Bundle and holds
 * it. SamatLoanInquiryListFragmentDirections writes the loan under response.
 */
package mobile.banking.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import mobile.banking.rest.entity.LoansInquiryModel;

/**
 * The loan shown by the Samat detail screen (in the form of navigation's generated arguments).
 */
public class SamatLoanInquiryDetailsFragmentArgs implements NavArgs {

    private final LoansInquiryModel response;

    private SamatLoanInquiryDetailsFragmentArgs(LoansInquiryModel response) {
        this.response = response;
    }

    @NonNull
    public static SamatLoanInquiryDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        bundle.setClassLoader(SamatLoanInquiryDetailsFragmentArgs.class.getClassLoader());
        // Only the key is required. The list side may pass a null loan, so the value is taken as
        // is and getResponse can return null.
        if (!bundle.containsKey("response"))
            throw new IllegalArgumentException("Required argument \"response\" is missing and does not have an android:defaultValue");
        return new SamatLoanInquiryDetailsFragmentArgs(bundle.getParcelable("response"));
    }

    @Nullable
    public LoansInquiryModel getResponse() {
        return response;
    }
}
