package mobile.banking.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import mob.banking.android.R;

/**
 * The move from the cashed cheque to its cashing state (in the form of navigation's generated directions).
 */
public class DigitalChequeCashingDetailsFragmentDirections {

    private DigitalChequeCashingDetailsFragmentDirections() {
    }

    @NonNull
    public static NavDirections toDigitalChequeCashingInquiryResultFragment() {
        return new ActionOnlyNavDirections(R.id.toDigitalChequeCashingInquiryResultFragment);
    }
}
