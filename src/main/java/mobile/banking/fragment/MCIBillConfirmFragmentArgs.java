/*
 * Reads the bill type the confirm screen needs out of a navigation argument Bundle and keeps it in
 * an immutable holder. fromBundle is the only way to build one, and it throws rather than return a
 * holder without a value.
 */
package mobile.banking.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import mobile.banking.enums.PodBillType;

/**
 * The bill period the confirm screen pays (in the form of navigation's generated arguments).
 */
public class MCIBillConfirmFragmentArgs implements NavArgs {

    private final PodBillType podBillType;

    private MCIBillConfirmFragmentArgs(PodBillType podBillType) {
        this.podBillType = podBillType;
    }

    @NonNull
    public static MCIBillConfirmFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // Setting the class loader first lets the stored app type be read back from the Bundle.
        bundle.setClassLoader(MCIBillConfirmFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("podBillType"))
            throw new IllegalArgumentException("Required argument \"podBillType\" is missing and does not have an android:defaultValue");
        PodBillType podBillType = (PodBillType) bundle.getSerializable("podBillType");
        // A key that is present but holds null is refused as well, so getPodBillType never returns
        // null.
        if (podBillType == null)
            throw new IllegalArgumentException("Argument \"podBillType\" is marked as non-null but was passed a null value.");
        return new MCIBillConfirmFragmentArgs(podBillType);
    }

    @NonNull
    public PodBillType getPodBillType() {
        return podBillType;
    }
}
