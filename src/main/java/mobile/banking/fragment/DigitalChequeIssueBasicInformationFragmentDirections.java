package mobile.banking.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import mob.banking.android.R;

/**
 * The moves from the issue's first step: to the deposit's cheque sheets and to the receivers (in the
 * form of navigation's generated directions).
 */
public class DigitalChequeIssueBasicInformationFragmentDirections {

    private DigitalChequeIssueBasicInformationFragmentDirections() {
    }

    @NonNull
    public static NavDirections toDigitalChequeBookSayadIdListFragment(@NonNull String depositNumber) {
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.toDigitalChequeBookSayadIdListFragment;
            }

            @NonNull
            @Override
            public Bundle getArguments() {
                Bundle bundle = new Bundle();
                bundle.putString("depositNumber", depositNumber);
                return bundle;
            }
        };
    }

    @NonNull
    public static NavDirections toDigitalChequeReceiversFragment() {
        return new ActionOnlyNavDirections(R.id.toDigitalChequeReceiversFragment);
    }
}
