/*
 * Builds the navigation request from the report filter screen to the cheque book request list. It
 * puts the filter entity in a fresh argument Bundle beside the action id.
 */
package mobile.banking.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import mob.banking.android.R;
import mobile.banking.rest.entity.ReportDigitalChequeBookRequestEntity;

/**
 * The move from the report's filter to the list of cheque book requests (in the form of navigation's
 * generated directions).
 */
public class ReportDigitalChequeBookFragmentDirections {

    private ReportDigitalChequeBookFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionReportRequestToDigitalChequeBookListFragment(@NonNull ReportDigitalChequeBookRequestEntity reportRequest) {
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_reportRequest_to_digitalChequeBookListFragment;
            }

            @NonNull
            @Override
            public Bundle getArguments() {
                Bundle bundle = new Bundle();
                // The filter is stored under reportRequest, the key
                // ReportDigitalChequeBookListFragmentArgs reads and refuses when absent or null.
                // Renaming the key on one side alone would make the list screen throw.
                bundle.putParcelable("reportRequest", reportRequest);
                return bundle;
            }
        };
    }
}
