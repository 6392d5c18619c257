/*
 * Builds the navigation request from the bounced cheque list to one cheque's detail screen. It
 * wraps the chosen Cheques in an anonymous NavDirections with its action id and a fresh argument
 * Bundle.
 */
package mobile.banking.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import mob.banking.android.R;
import mobile.banking.rest.entity.Cheques;

/**
 * The moves out of the bounced cheque list (in the form of navigation's generated directions).
 */
public class ListBouncedChequeFragmentDirections {

    private ListBouncedChequeFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionListBouncedChequeToDetailBouncedChequesFragment(@NonNull Cheques bouncedChequeModel) {
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_listBouncedCheque_to_detailBouncedChequesFragment;
            }

            @NonNull
            @Override
            public Bundle getArguments() {
                Bundle bundle = new Bundle();
                // The cheque is stored as a Parcelable under the key bouncedChequeModel, and the
                // parameter's annotation marks null as not expected.
                bundle.putParcelable("bouncedChequeModel", bouncedChequeModel);
                return bundle;
            }
        };
    }
}
