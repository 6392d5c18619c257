/*
 * Builds the navigation request that takes a revoking status answer and a flag from the inquiry
 * screen to the revoke state detail screen. The one factory returns an anonymous NavDirections
 * that pairs the action id with an argument Bundle, which the navigation library reads when the
 * request is handed to it.
 */
package mobile.banking.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import mob.banking.android.R;
import mobile.banking.rest.entity.chakad.RevokingStatusResponseEntity;

/**
 * The move from the revoking state inquiry to its answer (in the form of navigation's generated directions).
 */
public class InquiryDigitalChequeRevokeFragmentDirections {

    private InquiryDigitalChequeRevokeFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionInquiryChequeRevokeFragmentToDetailStateDigitalChequeRevokeFragment(@NonNull RevokingStatusResponseEntity statusResponse, boolean isFromDetailStateDigitalChequeRevokeFragment) {
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_inquiryChequeRevokeFragment_to_detailStateDigitalChequeRevokeFragment;
            }

            @NonNull
            @Override
            public Bundle getArguments() {
                // Each call makes a new Bundle, so changing a returned one alters nothing kept
                // here.
                Bundle bundle = new Bundle();
                bundle.putParcelable("statusResponse", statusResponse);
                bundle.putBoolean("isFromDetailStateDigitalChequeRevokeFragment", isFromDetailStateDigitalChequeRevokeFragment);
                return bundle;
            }
        };
    }
}
