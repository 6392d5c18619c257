/*
 * Reads the deposit number string that the issue's first step writes under "depositNumber", so the
 * sheet list gets the deposit it belongs to.
 */
package mobile.banking.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/**
 * The deposit whose ready cheque sheets the list shows (in the form of navigation's generated arguments).
 */
public class DigitalChequeBookSayadIdListFragmentArgs implements NavArgs {

    private final String depositNumber;

    private DigitalChequeBookSayadIdListFragmentArgs(String depositNumber) {
        this.depositNumber = depositNumber;
    }

    @NonNull
    public static DigitalChequeBookSayadIdListFragmentArgs fromBundle(@NonNull Bundle bundle) {
        bundle.setClassLoader(DigitalChequeBookSayadIdListFragmentArgs.class.getClassLoader());
        String depositNumber = bundle.getString("depositNumber");
        // getString gives null for an absent key, so this one check rejects both a missing key and
        // a null value.
        if (depositNumber == null)
            throw new IllegalArgumentException("Argument \"depositNumber\" is missing.");
        return new DigitalChequeBookSayadIdListFragmentArgs(depositNumber);
    }

    @NonNull
    public String getDepositNumber() {
        return depositNumber;
    }
}
