/*
 * Builds the direction from the revoked cheque to its revoking state. It packs a status response
 * and a boolean into arguments that DetailStateDigitalChequeRevokeFragmentArgs reads back under
 * the same two keys.
 */
package mobile.banking.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import mob.banking.android.R;
import mobile.banking.rest.entity.chakad.RevokingStatusResponseEntity;

/**
 * The move from the revoked cheque to its revoking state (in the form of navigation's generated directions).
 */
public class DetailRevokeDigitalChequeFragmentDirections {

    private DetailRevokeDigitalChequeFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionDetailDigitalChequeFragmentToDetailStateDigitalChequeRevokeFragment(@NonNull RevokingStatusResponseEntity statusResponse, boolean isFromDetailStateDigitalChequeRevokeFragment) {
        // This anonymous NavDirections captures both parameters and builds a new Bundle on each
        // getArguments call.
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_detailDigitalChequeFragment_to_detailStateDigitalChequeRevokeFragment;
            }

            @NonNull
            @Override
            public Bundle getArguments() {
                Bundle bundle = new Bundle();
                bundle.putParcelable("statusResponse", statusResponse);
                // The boolean is stored even when it is false, because the args class rejects a
                // Bundle that lacks this key.
                bundle.putBoolean("isFromDetailStateDigitalChequeRevokeFragment", isFromDetailStateDigitalChequeRevokeFragment);
                return bundle;
            }
        };
    }
}
