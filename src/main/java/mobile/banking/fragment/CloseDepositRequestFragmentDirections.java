package mobile.banking.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import mob.banking.android.R;

/**
 * The move from a close deposit request back to the list (in the form of navigation's generated directions).
 */
public class CloseDepositRequestFragmentDirections {

    private CloseDepositRequestFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionCloseRequestToDepositListFragment() {
        return new ActionOnlyNavDirections(R.id.action_closeRequest_to_depositListFragment);
    }
}
