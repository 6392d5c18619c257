package mobile.banking.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import mob.banking.android.R;

/**
 * The moves from the cheque status inquiry to the agents and to the answer (in the form of navigation's generated directions).
 */
public class PichakChequeInquiryStatusFragmentDirections {

    private PichakChequeInquiryStatusFragmentDirections() {
    }

    @NonNull
    public static NavDirections toPichakChequeAgentsFragment() {
        return new ActionOnlyNavDirections(R.id.toPichakChequeAgentsFragment);
    }

    @NonNull
    public static NavDirections toPichakChequeAcceptFragment() {
        return new ActionOnlyNavDirections(R.id.toPichakChequeAcceptFragment);
    }
}
