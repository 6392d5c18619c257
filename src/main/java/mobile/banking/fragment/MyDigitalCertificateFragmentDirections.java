/*
 * Builds the navigation request from the user's certificate screen to the add certificate screen.
 * It carries the inquiry answer, if any, in a fresh argument Bundle beside the action id.
 */
package mobile.banking.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import mob.banking.android.R;
import mobile.banking.rest.entity.DigitalCertificateInquiryResponseModel;

/**
 * The move from my certificate to a new one (in the form of navigation's generated directions).
 */
public class MyDigitalCertificateFragmentDirections {

    private MyDigitalCertificateFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionMyDigitalCertificateFragmentToAddDigitalCertificateFragment(
            @Nullable DigitalCertificateInquiryResponseModel response) {
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_myDigitalCertificateFragment_to_addDigitalCertificateFragment;
            }

            @NonNull
            @Override
            public Bundle getArguments() {
                Bundle bundle = new Bundle();
                // A null response is still put under the key response, so the Bundle holds the key
                // with a null value rather than lacking it.
                bundle.putParcelable("response", response);
                return bundle;
            }
        };
    }
}
