package mobile.banking.finger;

import javax.crypto.Cipher;

/**
 * The screen that asked for the fingerprint: told the cipher the sensor unlocked, or that the user
 * cancelled.
 */
public interface AuthenticatedCallback {

    boolean onAuthenticated(Cipher cipher, boolean isEncryption);

    void onCanceledByUser();
}
