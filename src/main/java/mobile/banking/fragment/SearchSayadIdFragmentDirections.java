/*
 * Builds the navigation request from the Sayad id search to the revoke screen. It carries the
 * found cheque's search answer in a fresh argument Bundle beside the action id.
 */
package mobile.banking.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import mob.banking.android.R;
import mobile.banking.rest.entity.chakad.AdvancedDigitalChequeSearchNetworkResponse;

/**
 * The move from the Sayad id search to the revoke request (in the form of navigation's generated directions).
 */
public class SearchSayadIdFragmentDirections {

    private SearchSayadIdFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionSearchSayadIdToRevokeDigitalChequeFragment(@NonNull AdvancedDigitalChequeSearchNetworkResponse advancedSearchResponse) {
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_searchSayadId_to_revokeDigitalChequeFragment;
            }

            @NonNull
            @Override
            public Bundle getArguments() {
                Bundle bundle = new Bundle();
                // RevokeDigitalChequeFragmentArgs reads the key advancedSearchResponse. Renaming
                // it here alone would make that screen throw its missing argument error.
                bundle.putParcelable("advancedSearchResponse", advancedSearchResponse);
                return bundle;
            }
        };
    }
}
