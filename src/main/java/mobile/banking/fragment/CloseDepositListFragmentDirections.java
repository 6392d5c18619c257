/*
 * Supplies the three NavDirections the close deposit list navigates by: two action-only ones, to
 * the filter and to the close request, and one to the detail screen that carries the chosen close
 * model. That model is read back by CloseDepositRequestDetailFragmentArgs under the same
 * "depositCloseModel" key.
 */
package mobile.banking.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import mob.banking.android.R;
import mobile.banking.rest.entity.DepositCloseResponseModel;

/**
 * The moves out of the close deposit request list (in the form of navigation's generated directions).
 */
public class CloseDepositListFragmentDirections {

    private CloseDepositListFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionCloseDepositListFragmentToCloseDepositFilterFragment() {
        return new ActionOnlyNavDirections(R.id.action_closeDepositListFragment_to_closeDepositFilterFragment);
    }

    @NonNull
    public static NavDirections actionDepositListToCloseDepositRequest() {
        return new ActionOnlyNavDirections(R.id.action_depositList_to_closeDepositRequest);
    }

    @NonNull
    public static NavDirections actionListFragmentToDetailFragment(@Nullable DepositCloseResponseModel depositCloseModel) {
        // This anonymous NavDirections captures the model and builds a new Bundle on each
        // getArguments call.
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_listFragment_to_detailFragment;
            }

            @NonNull
            @Override
            public Bundle getArguments() {
                Bundle bundle = new Bundle();
                // A null model is still put under the key, so the detail side's containsKey check
                // passes and its getter then returns null.
                bundle.putParcelable("depositCloseModel", depositCloseModel);
                return bundle;
            }
        };
    }
}
