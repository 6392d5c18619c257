package mobile.banking.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import mob.banking.android.R;

/**
 * The move from the close request filter back to the list (in the form of navigation's generated directions).
 */
public class CloseDepositFilterFragmentDirections {

    private CloseDepositFilterFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionCloseDepositFilterFragmentToCloseDepositListFragment() {
        return new ActionOnlyNavDirections(R.id.action_closeDepositFilterFragment_to_closeDepositListFragment);
    }
}
