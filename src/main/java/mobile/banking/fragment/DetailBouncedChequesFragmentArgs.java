/*
 * Turns the detail screen's argument Bundle into a holder for one bounced cheque. fromBundle is
 * the single entry point, and once it succeeds the cheque is fixed and non-null.
 */
package mobile.banking.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import mobile.banking.rest.entity.Cheques;

/**
 * The bounced cheque shown by the detail screen (in the form of navigation's generated arguments).
 */
public class DetailBouncedChequesFragmentArgs implements NavArgs {

    private final Cheques bouncedChequeModel;

    private DetailBouncedChequesFragmentArgs(Cheques bouncedChequeModel) {
        this.bouncedChequeModel = bouncedChequeModel;
    }

    @NonNull
    public static DetailBouncedChequesFragmentArgs fromBundle(@NonNull Bundle bundle) {
        bundle.setClassLoader(DetailBouncedChequesFragmentArgs.class.getClassLoader());
        Cheques model = bundle.getParcelable("bouncedChequeModel");
        // An absent key and a null stored under it both reach this branch, so the screen fails
        // while parsing arguments instead of on first use.
        if (model == null)
            throw new IllegalArgumentException("Argument \"bouncedChequeModel\" is missing.");
        return new DetailBouncedChequesFragmentArgs(model);
    }

    @NonNull
    public Cheques getBouncedChequeModel() {
        return bouncedChequeModel;
    }
}
