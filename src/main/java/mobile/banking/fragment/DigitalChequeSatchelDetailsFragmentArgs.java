/*
 * Reads the satchel cheque that DigitalChequeSatchelListFragmentDirections writes under the key
 * "model" and keeps it as a fixed, non-null value; fromBundle is the only way to build one.
 */
package mobile.banking.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import mobile.banking.rest.entity.chakad.DigitalChequeSatchelModel;

/**
 * The satchel's cheque the details screen shows (in the form of navigation's generated arguments).
 */
public class DigitalChequeSatchelDetailsFragmentArgs implements NavArgs {

    private final DigitalChequeSatchelModel model;

    private DigitalChequeSatchelDetailsFragmentArgs(DigitalChequeSatchelModel model) {
        this.model = model;
    }

    @NonNull
    public static DigitalChequeSatchelDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // The class loader is set so that the Bundle can unparcel DigitalChequeSatchelModel.
        bundle.setClassLoader(DigitalChequeSatchelDetailsFragmentArgs.class.getClassLoader());
        DigitalChequeSatchelModel model = bundle.getParcelable("model");
        // An absent key and a stored null both reach this branch, so the details screen never gets
        // a null model.
        if (model == null)
            throw new IllegalArgumentException("Argument \"model\" is missing.");
        return new DigitalChequeSatchelDetailsFragmentArgs(model);
    }

    @NonNull
    public DigitalChequeSatchelModel getModel() {
        return model;
    }
}
