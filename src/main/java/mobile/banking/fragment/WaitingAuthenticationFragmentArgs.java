/*
 * Reads the state, success flag and optional message a waiting screen shows out of a navigation
 * argument Bundle, as ToWaitingAuthenticationFragment writes them. It holds the three values
 * unchanged.
 */
package mobile.banking.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

/**
 * The step state a waiting screen of authentication_nav shows (in the form of navigation's generated arguments).
 */
public class WaitingAuthenticationFragmentArgs implements NavArgs {

    private final String state;
    private final boolean status;
    private final String resultMessage;

    private WaitingAuthenticationFragmentArgs(String state, boolean status, String resultMessage) {
        this.state = state;
        this.status = status;
        this.resultMessage = resultMessage;
    }

    @NonNull
    public static WaitingAuthenticationFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // Both required keys must exist or this throws. resultMessage is optional, so a missing
        // one reads as null. Only a String and a boolean are read, so no class loader is set.
        if (!bundle.containsKey("state") || !bundle.containsKey("status"))
            throw new IllegalArgumentException("Required argument \"state\" or \"status\" is missing and does not have an android:defaultValue");
        return new WaitingAuthenticationFragmentArgs(bundle.getString("state"), bundle.getBoolean("status"),
                bundle.getString("resultMessage"));
    }

    @NonNull
    public String getState() {
        return state;
    }

    public boolean getStatus() {
        return status;
    }

    @Nullable
    public String getResultMessage() {
        return resultMessage;
    }
}
