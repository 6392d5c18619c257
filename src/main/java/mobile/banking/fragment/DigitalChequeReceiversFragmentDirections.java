package mobile.banking.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import mob.banking.android.R;

/**
 * The move from the receivers to the issue's preview (in the form of navigation's generated directions).
 */
public class DigitalChequeReceiversFragmentDirections {

    private DigitalChequeReceiversFragmentDirections() {
    }

    @NonNull
    public static NavDirections toDigitalChequeIssuePreviewFragment() {
        return new ActionOnlyNavDirections(R.id.toDigitalChequeIssuePreviewFragment);
    }
}
