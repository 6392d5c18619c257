/*
 * Builds the direction from the satchel's list to one cheque's details. The chosen model travels
 * as a Parcelable under "model".
 */
package mobile.banking.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import mob.banking.android.R;
import mobile.banking.rest.entity.chakad.DigitalChequeSatchelModel;

/**
 * The move from the satchel's list to a cheque's details (in the form of navigation's generated directions).
 */
public class DigitalChequeSatchelListFragmentDirections {

    private DigitalChequeSatchelListFragmentDirections() {
    }

    @NonNull
    public static NavDirections toDigitalChequeSatchelDetails(@NonNull DigitalChequeSatchelModel model) {
        // This anonymous NavDirections captures the model and builds a new Bundle each time
        // getArguments is called.
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.toDigitalChequeSatchelDetails;
            }

            @NonNull
            @Override
            public Bundle getArguments() {
                Bundle bundle = new Bundle();
                // DigitalChequeSatchelDetailsFragmentArgs reads this same key and throws if it
                // finds no model.
                bundle.putParcelable("model", model);
                return bundle;
            }
        };
    }
}
