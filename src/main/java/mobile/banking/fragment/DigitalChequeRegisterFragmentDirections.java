/*
 * Builds the direction from a registered cheque book to its details. The model goes under
 * "registerDigitalChequeDetails", the key DetailsRegisterDigitalChequeFragmentArgs reads.
 */
package mobile.banking.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import mob.banking.android.R;
import mobile.banking.model.RegisterDigitalChequeBookUiModel;

/**
 * The move from a registered cheque book to its details (in the form of navigation's generated directions).
 */
public class DigitalChequeRegisterFragmentDirections {

    private DigitalChequeRegisterFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionDigitalChequeRegisterFragmentToDetailsRegisterDigitalChequeFragment(@NonNull RegisterDigitalChequeBookUiModel registerDigitalChequeDetails) {
        // This anonymous NavDirections captures the model and builds a new Bundle on each
        // getArguments call.
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_digitalChequeRegisterFragment_to_detailsRegisterDigitalChequeFragment;
            }

            @NonNull
            @Override
            public Bundle getArguments() {
                Bundle bundle = new Bundle();
                // The key must match the args class exactly, or the details screen finds null and
                // throws.
                bundle.putParcelable("registerDigitalChequeDetails", registerDigitalChequeDetails);
                return bundle;
            }
        };
    }
}
