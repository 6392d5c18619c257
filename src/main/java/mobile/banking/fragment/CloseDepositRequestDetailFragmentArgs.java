/*
 * Reads the close request a detail screen shows from its argument Bundle, under the key the list's
 * detail direction writes, and keeps it unchanged.
 */
package mobile.banking.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import mobile.banking.rest.entity.DepositCloseResponseModel;

/**
 * The close request shown by the detail screen (in the form of navigation's generated arguments).
 */
public class CloseDepositRequestDetailFragmentArgs implements NavArgs {

    private final DepositCloseResponseModel depositCloseModel;

    private CloseDepositRequestDetailFragmentArgs(DepositCloseResponseModel depositCloseModel) {
        this.depositCloseModel = depositCloseModel;
    }

    @NonNull
    public static CloseDepositRequestDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // Setting the class loader lets getParcelable rebuild the app's model type.
        bundle.setClassLoader(CloseDepositRequestDetailFragmentArgs.class.getClassLoader());
        // Only the key's presence is checked, not its value. A Bundle that holds null under
        // depositCloseModel is accepted, which is why the getter is Nullable.
        if (!bundle.containsKey("depositCloseModel"))
            throw new IllegalArgumentException("Required argument \"depositCloseModel\" is missing and does not have an android:defaultValue");
        return new CloseDepositRequestDetailFragmentArgs(bundle.getParcelable("depositCloseModel"));
    }

    @Nullable
    public DepositCloseResponseModel getDepositCloseModel() {
        return depositCloseModel;
    }
}
