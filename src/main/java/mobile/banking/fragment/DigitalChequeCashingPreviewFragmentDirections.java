package mobile.banking.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import mob.banking.android.R;

/**
 * The move from the cashing preview to the cashed cheque (in the form of navigation's generated directions).
 */
public class DigitalChequeCashingPreviewFragmentDirections {

    private DigitalChequeCashingPreviewFragmentDirections() {
    }

    @NonNull
    public static NavDirections toDigitalChequeCashingDetailsFragment() {
        return new ActionOnlyNavDirections(R.id.toDigitalChequeCashingDetailsFragment);
    }
}
