/*
 * Reads the searched cheque for the revoke screen out of a navigation argument Bundle and holds
 * it, so getAdvancedSearchResponse never returns null. SearchSayadIdFragmentDirections writes the
 * cheque under advancedSearchResponse.
 */
package mobile.banking.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import mobile.banking.rest.entity.chakad.AdvancedDigitalChequeSearchNetworkResponse;

/**
 * The searched cheque the revoke request shows (in the form of navigation's generated arguments).
 */
public class RevokeDigitalChequeFragmentArgs implements NavArgs {

    private final AdvancedDigitalChequeSearchNetworkResponse advancedSearchResponse;

    private RevokeDigitalChequeFragmentArgs(AdvancedDigitalChequeSearchNetworkResponse advancedSearchResponse) {
        this.advancedSearchResponse = advancedSearchResponse;
    }

    @NonNull
    public static RevokeDigitalChequeFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // The app's class loader must be set before the Parcelable is read back.
        bundle.setClassLoader(RevokeDigitalChequeFragmentArgs.class.getClassLoader());
        // With no containsKey check, an absent key and a null value both reach the same exception.
        AdvancedDigitalChequeSearchNetworkResponse advancedSearchResponse = bundle.getParcelable("advancedSearchResponse");
        if (advancedSearchResponse == null)
            throw new IllegalArgumentException("Argument \"advancedSearchResponse\" is missing.");
        return new RevokeDigitalChequeFragmentArgs(advancedSearchResponse);
    }

    @NonNull
    public AdvancedDigitalChequeSearchNetworkResponse getAdvancedSearchResponse() {
        return advancedSearchResponse;
    }
}
