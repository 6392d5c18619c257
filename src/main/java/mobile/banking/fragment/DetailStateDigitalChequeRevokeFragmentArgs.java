/*
 * Rebuilds the revoking-state screen's two arguments, a status response and a flag, from the
 * Bundle that DetailRevokeDigitalChequeFragmentDirections writes. fromBundle checks both before
 * construction, so every instance holds a non-null response and a flag that was actually passed.
 */
package mobile.banking.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import mobile.banking.rest.entity.chakad.RevokingStatusResponseEntity;

/**
 * The revoking state shown, and whether the user asked for it by Sayad id or reference number (in the form of navigation's generated arguments).
 */
public class DetailStateDigitalChequeRevokeFragmentArgs implements NavArgs {

    private final RevokingStatusResponseEntity statusResponse;
    /**
     * This flag is a primitive, so it has no null state. Its only check is the key test in
     * fromBundle.
     */
    private final boolean isFromDetailStateDigitalChequeRevokeFragment;

    private DetailStateDigitalChequeRevokeFragmentArgs(RevokingStatusResponseEntity statusResponse, boolean isFromDetailStateDigitalChequeRevokeFragment) {
        this.statusResponse = statusResponse;
        this.isFromDetailStateDigitalChequeRevokeFragment = isFromDetailStateDigitalChequeRevokeFragment;
    }

    @NonNull
    public static DetailStateDigitalChequeRevokeFragmentArgs fromBundle(@NonNull Bundle bundle) {
        bundle.setClassLoader(DetailStateDigitalChequeRevokeFragmentArgs.class.getClassLoader());
        RevokingStatusResponseEntity statusResponse = bundle.getParcelable("statusResponse");
        // The Parcelable is checked by value, so a null stored under the key fails just like a
        // missing key.
        if (statusResponse == null)
            throw new IllegalArgumentException("Argument \"statusResponse\" is missing.");
        // getBoolean gives false for an absent key, so presence is tested on its own. Without this
        // test a missing flag would read the same as a passed false.
        if (!bundle.containsKey("isFromDetailStateDigitalChequeRevokeFragment"))
            throw new IllegalArgumentException("Argument \"isFromDetailStateDigitalChequeRevokeFragment\" is missing.");
        // This read runs only after the key check, so the value here was really passed. For
        // example, a Bundle holding true yields true.
        boolean isFromDetailStateDigitalChequeRevokeFragment = bundle.getBoolean("isFromDetailStateDigitalChequeRevokeFragment");
        return new DetailStateDigitalChequeRevokeFragmentArgs(statusResponse, isFromDetailStateDigitalChequeRevokeFragment);
    }

    @NonNull
    public RevokingStatusResponseEntity getStatusResponse() {
        return statusResponse;
    }

    public boolean getIsFromDetailStateDigitalChequeRevokeFragment() {
        return isFromDetailStateDigitalChequeRevokeFragment;
    }
}
