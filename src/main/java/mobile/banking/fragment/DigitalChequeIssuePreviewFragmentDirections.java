package mobile.banking.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import mob.banking.android.R;

/**
 * The moves from the issue's preview: to the issued cheque, or back to the first step (in the form of
 * navigation's generated directions).
 */
public class DigitalChequeIssuePreviewFragmentDirections {

    private DigitalChequeIssuePreviewFragmentDirections() {
    }

    @NonNull
    public static NavDirections toDigitalChequeIssueDetailsFragment() {
        return new ActionOnlyNavDirections(R.id.toDigitalChequeIssueDetailsFragment);
    }

    @NonNull
    public static NavDirections toDigitalChequeIssueBasicInformationFragment() {
        return new ActionOnlyNavDirections(R.id.toDigitalChequeIssueBasicInformationFragment);
    }
}
