package mobile.banking.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import mob.banking.android.R;

/**
 * The move from the loan's QR form to its share screen (in the form of navigation's generated directions).
 */
public class GenerateQRCodeForLoansFragmentDirections {

    private GenerateQRCodeForLoansFragmentDirections() {
    }

    @NonNull
    public static NavDirections toShareQRCodeForLoansFragment() {
        return new ActionOnlyNavDirections(R.id.toShareQRCodeForLoansFragment);
    }
}
