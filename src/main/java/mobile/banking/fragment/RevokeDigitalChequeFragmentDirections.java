/*
 * Builds the navigation request from the revoke screen to the cheque detail screen. It passes on
 * the same kind of search answer that RevokeDigitalChequeFragmentArgs holds, in a fresh argument
 * Bundle.
 */
package mobile.banking.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import mob.banking.android.R;
import mobile.banking.rest.entity.chakad.AdvancedDigitalChequeSearchNetworkResponse;

/**
 * The move from a registered revoke request to the cheque's details (in the form of navigation's generated directions).
 */
public class RevokeDigitalChequeFragmentDirections {

    private RevokeDigitalChequeFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionRevokeDigitalChequeFragmentToDetailDigitalChequeFragment(@NonNull AdvancedDigitalChequeSearchNetworkResponse searchResponse) {
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_revokeDigitalChequeFragment_to_detailDigitalChequeFragment;
            }

            @NonNull
            @Override
            public Bundle getArguments() {
                Bundle bundle = new Bundle();
                // Here the key is searchResponse, not advancedSearchResponse as on the way in, so
                // the value is stored under a different name than the one it arrived with.
                bundle.putParcelable("searchResponse", searchResponse);
                return bundle;
            }
        };
    }
}
