/*
 * Reads the promissory request out of a navigation argument Bundle and holds it for the screen;
 * RegisterPromissoryAmountFragmentDirections writes it under promissoryRequest. fromBundle checks
 * first that the key exists and then that its value is not null. Either failure throws
 * IllegalArgumentException, so a built holder always has a request.
 */
package mobile.banking.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import mobile.banking.rest.entity.PromissoryRequestInputEntity;

/**
 * The note's request the amount step hands to the parties step (in the form of navigation's generated arguments).
 */
public class RegisterPromissoryDetailsInformationFragmentArgs implements NavArgs {

    private final PromissoryRequestInputEntity promissoryRequest;

    private RegisterPromissoryDetailsInformationFragmentArgs(PromissoryRequestInputEntity promissoryRequest) {
        this.promissoryRequest = promissoryRequest;
    }

    @NonNull
    public static RegisterPromissoryDetailsInformationFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // The app's class loader is set before reading so the Parcelable entity can be rebuilt.
        bundle.setClassLoader(RegisterPromissoryDetailsInformationFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("promissoryRequest"))
            throw new IllegalArgumentException("Required argument \"promissoryRequest\" is missing and does not have an android:defaultValue");
        PromissoryRequestInputEntity promissoryRequest = bundle.getParcelable("promissoryRequest");
        // This is reached when the key exists but holds null.
        if (promissoryRequest == null)
            throw new IllegalArgumentException("Argument \"promissoryRequest\" is marked as non-null but was passed a null value.");
        return new RegisterPromissoryDetailsInformationFragmentArgs(promissoryRequest);
    }

    @NonNull
    public PromissoryRequestInputEntity getPromissoryRequest() {
        return promissoryRequest;
    }
}
