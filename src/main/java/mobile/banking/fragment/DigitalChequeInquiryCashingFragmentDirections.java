package mobile.banking.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import mob.banking.android.R;

/**
 * The move from the cashing state inquiry to its answer (in the form of navigation's generated directions).
 */
public class DigitalChequeInquiryCashingFragmentDirections {

    private DigitalChequeInquiryCashingFragmentDirections() {
    }

    @NonNull
    public static NavDirections toDigitalChequeCashingInquiryResultFragment() {
        return new ActionOnlyNavDirections(R.id.toDigitalChequeCashingInquiryResultFragment);
    }
}
