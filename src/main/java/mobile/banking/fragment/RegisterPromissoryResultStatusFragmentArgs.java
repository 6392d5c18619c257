/*
 * Reads the finalize answer for the promissory result screen out of a navigation argument Bundle.
 * Both PromissoryGuaranteePreviewFragmentDirections and
 * RegisterPromissoryPaymentFragmentDirections write it under the key response.
 */
package mobile.banking.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import mobile.banking.rest.entity.PromissoryFinalizeResponseModel;

/**
 * The finalize answer the promissory result screen shows (in the form of navigation's generated arguments).
 */
public class RegisterPromissoryResultStatusFragmentArgs implements NavArgs {

    private final PromissoryFinalizeResponseModel response;

    private RegisterPromissoryResultStatusFragmentArgs(PromissoryFinalizeResponseModel response) {
        this.response = response;
    }

    @NonNull
    public static RegisterPromissoryResultStatusFragmentArgs fromBundle(@NonNull Bundle bundle) {
        bundle.setClassLoader(RegisterPromissoryResultStatusFragmentArgs.class.getClassLoader());
        // Only the key must be present. A null value is accepted and passed on, which is why
        // getResponse is nullable.
        if (!bundle.containsKey("response"))
            throw new IllegalArgumentException("Required argument \"response\" is missing and does not have an android:defaultValue");
        return new RegisterPromissoryResultStatusFragmentArgs(bundle.getParcelable("response"));
    }

    @Nullable
    public PromissoryFinalizeResponseModel getResponse() {
        return response;
    }
}
