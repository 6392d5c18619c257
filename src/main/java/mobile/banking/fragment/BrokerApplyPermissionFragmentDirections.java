package mobile.banking.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import mob.banking.android.R;

/**
 * The moves out of the broker apply-permission form (in the form of navigation's generated directions).
 */
public class BrokerApplyPermissionFragmentDirections {

    private BrokerApplyPermissionFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionBrokerApplyPermissionFragmentToBrokerPermissionListFragment() {
        return new ActionOnlyNavDirections(R.id.action_broker_apply_permission_fragment_to_broker_permission_list_fragment);
    }
}
