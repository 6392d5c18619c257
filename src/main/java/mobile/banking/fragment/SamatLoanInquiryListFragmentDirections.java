/*
 * Builds the navigation request from the Samat loan list to the loan detail screen. It carries the
 * chosen loan in a fresh argument Bundle beside the action id.
 */
package mobile.banking.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import mob.banking.android.R;
import mobile.banking.rest.entity.LoansInquiryModel;

/**
 * The moves out of the Samat loan list (in the form of navigation's generated directions).
 */
public class SamatLoanInquiryListFragmentDirections {

    private SamatLoanInquiryListFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionSamatLoanInquiryListFragmentToSamatLoanInquiryDetailsFragment(@Nullable LoansInquiryModel response) {
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_samatLoanInquiryListFragment_to_samatLoanInquiryDetailsFragment;
            }

            @NonNull
            @Override
            public Bundle getArguments() {
                Bundle bundle = new Bundle();
                // A null loan still writes the key response, which passes the presence check in
                // SamatLoanInquiryDetailsFragmentArgs.
                bundle.putParcelable("response", response);
                return bundle;
            }
        };
    }
}
