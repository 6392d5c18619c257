/*
 * Reads the registered cheque book that DigitalChequeRegisterFragmentDirections packs under
 * "registerDigitalChequeDetails" and keeps it as an immutable, non-null value. fromBundle is the
 * only way to create one.
 */
package mobile.banking.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import mobile.banking.model.RegisterDigitalChequeBookUiModel;

/**
 * The registered cheque book the details show (in the form of navigation's generated arguments).
 */
public class DetailsRegisterDigitalChequeFragmentArgs implements NavArgs {

    private final RegisterDigitalChequeBookUiModel registerDigitalChequeDetails;

    private DetailsRegisterDigitalChequeFragmentArgs(RegisterDigitalChequeBookUiModel registerDigitalChequeDetails) {
        this.registerDigitalChequeDetails = registerDigitalChequeDetails;
    }

    @NonNull
    public static DetailsRegisterDigitalChequeFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // The class loader is set so that getParcelable can rebuild
        // RegisterDigitalChequeBookUiModel from the app's classes.
        bundle.setClassLoader(DetailsRegisterDigitalChequeFragmentArgs.class.getClassLoader());
        RegisterDigitalChequeBookUiModel registerDigitalChequeDetails = bundle.getParcelable("registerDigitalChequeDetails");
        // A missing key and a stored null both end here, so a details screen opened without its
        // model fails at argument parsing.
        if (registerDigitalChequeDetails == null)
            throw new IllegalArgumentException("Argument \"registerDigitalChequeDetails\" is missing.");
        return new DetailsRegisterDigitalChequeFragmentArgs(registerDigitalChequeDetails);
    }

    @NonNull
    public RegisterDigitalChequeBookUiModel getRegisterDigitalChequeDetails() {
        return registerDigitalChequeDetails;
    }
}
