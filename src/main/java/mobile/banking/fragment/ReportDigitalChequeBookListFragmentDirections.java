/*
 * Builds the navigation request from the cheque book request list to one request's detail screen.
 * It carries the chosen UI model, not a network entity, in a fresh argument Bundle.
 */
package mobile.banking.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import mob.banking.android.R;
import mobile.banking.model.ReportDigitalChequeBookUiModel;

/**
 * The move from a cheque book request to its details (in the form of navigation's generated directions).
 */
public class ReportDigitalChequeBookListFragmentDirections {

    private ReportDigitalChequeBookListFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionChequeBookListToDetailChequeBookFragment(@NonNull ReportDigitalChequeBookUiModel detailDigitalChequeBook) {
        return new NavDirections() {
            @Override
            public int getActionId() {
                // The action id picks the destination in the navigation graph, and the Bundle
                // built below supplies its argument.
                return R.id.action_chequeBookList_to_detailChequeBookFragment;
            }

            @NonNull
            @Override
            public Bundle getArguments() {
                Bundle bundle = new Bundle();
                bundle.putParcelable("detailDigitalChequeBook", detailDigitalChequeBook);
                return bundle;
            }
        };
    }
}
