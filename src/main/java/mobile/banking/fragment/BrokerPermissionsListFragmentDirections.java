package mobile.banking.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import mob.banking.android.R;

/**
 * The moves out of the broker permission list (in the form of navigation's generated directions).
 */
public class BrokerPermissionsListFragmentDirections {

    private BrokerPermissionsListFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionBrokerPermissionListFragmentToBrokerApplyPermissionFragment() {
        return new ActionOnlyNavDirections(R.id.action_broker_permission_list_fragment_to_broker_apply_permission_fragment);
    }
}
