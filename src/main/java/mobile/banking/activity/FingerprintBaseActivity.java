package mobile.banking.activity;

import java.security.KeyStore;

import javax.crypto.Cipher;

import mobile.banking.finger.AuthenticatedCallback;
import mobile.banking.finger.FingerprintHelper;
import mobile.banking.finger.exception.CipherEncryptException;
import mobile.banking.util.Log;

/**
 * Base of the fingerprint activation screens: holds the AndroidKeyStore and gives them the cipher
 * that encrypts the credentials with the user kind's key.
 */
public abstract class FingerprintBaseActivity extends GeneralActivity implements AuthenticatedCallback {

    protected KeyStore mKeyStore;

    protected void loadKeyStore() {
        try {
            mKeyStore.load(null);
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * Makes the key store ready for the encryption that follows.
     */
    protected void showDialogForEncrypt() {
        if (mKeyStore == null)
            mKeyStore = FingerprintHelper.getKeystore();
        loadKeyStore();
    }

    protected Cipher initCipherForEncrypt() throws CipherEncryptException {
        return FingerprintHelper.initCipherForEncrypt();
    }
}
