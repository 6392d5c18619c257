/*
 * Reads the search response for the revoked cheque out of the details screen's argument Bundle and
 * keeps it as a fixed, non-null value; fromBundle is the only way to create one.
 */
package mobile.banking.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import mobile.banking.rest.entity.chakad.AdvancedDigitalChequeSearchNetworkResponse;

/**
 * The revoked cheque the details screen shows (in the form of navigation's generated arguments).
 */
public class DetailRevokeDigitalChequeFragmentArgs implements NavArgs {

    private final AdvancedDigitalChequeSearchNetworkResponse searchResponse;

    private DetailRevokeDigitalChequeFragmentArgs(AdvancedDigitalChequeSearchNetworkResponse searchResponse) {
        this.searchResponse = searchResponse;
    }

    @NonNull
    public static DetailRevokeDigitalChequeFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // The app's class loader is set so that the Bundle can rebuild the
        // AdvancedDigitalChequeSearchNetworkResponse Parcelable.
        bundle.setClassLoader(DetailRevokeDigitalChequeFragmentArgs.class.getClassLoader());
        AdvancedDigitalChequeSearchNetworkResponse searchResponse = bundle.getParcelable("searchResponse");
        // A missing key and an explicit null both land here, so the getter's NonNull promise holds
        // for every instance.
        if (searchResponse == null)
            throw new IllegalArgumentException("Argument \"searchResponse\" is missing.");
        return new DetailRevokeDigitalChequeFragmentArgs(searchResponse);
    }

    @NonNull
    public AdvancedDigitalChequeSearchNetworkResponse getSearchResponse() {
        return searchResponse;
    }
}
