/*
 * Reads the response argument for the new certificate screen from a Bundle into an immutable
 * holder.
 */
package mobile.banking.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import mobile.banking.rest.entity.DigitalCertificateInquiryResponseModel;

/**
 * The existence inquiry's answer the new certificate screen shows (in the form of navigation's generated arguments).
 */
public class AddDigitalCertificateFragmentArgs implements NavArgs {

    private final DigitalCertificateInquiryResponseModel response;

    private AddDigitalCertificateFragmentArgs(DigitalCertificateInquiryResponseModel response) {
        this.response = response;
    }

    @NonNull
    public static AddDigitalCertificateFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // Setting the app's class loader lets the parcelable response be rebuilt from the bundle.
        bundle.setClassLoader(AddDigitalCertificateFragmentArgs.class.getClassLoader());
        // The key must be present, but its value may be null, and getResponse then returns null.
        if (!bundle.containsKey("response"))
            throw new IllegalArgumentException("Required argument \"response\" is missing and does not have an android:defaultValue");
        return new AddDigitalCertificateFragmentArgs(bundle.getParcelable("response"));
    }

    @Nullable
    public DigitalCertificateInquiryResponseModel getResponse() {
        return response;
    }
}
