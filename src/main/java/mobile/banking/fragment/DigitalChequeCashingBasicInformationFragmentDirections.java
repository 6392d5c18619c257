package mobile.banking.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import mob.banking.android.R;

/**
 * The move from the cashing form to its preview (in the form of navigation's generated directions).
 */
public class DigitalChequeCashingBasicInformationFragmentDirections {

    private DigitalChequeCashingBasicInformationFragmentDirections() {
    }

    @NonNull
    public static NavDirections toDigitalChequeCashingPreviewFragment() {
        return new ActionOnlyNavDirections(R.id.toDigitalChequeCashingPreviewFragment);
    }
}
