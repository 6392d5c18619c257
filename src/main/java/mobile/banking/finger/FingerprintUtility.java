package mobile.banking.finger;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;

import javax.crypto.Cipher;

import mobile.banking.finger.exception.CipherEncryptException;

/**
 * Asks for the fingerprint before a screen uses the key: the dialog hands the unlocked cipher to
 * the screen's AuthenticatedCallback.
 */
public class FingerprintUtility {

    private final Activity activity;
    private final AuthenticatedCallback callback;

    private FingerprintUtility(Activity activity, AuthenticatedCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Shows the dialog over a cipher that encrypts with the user kind's key; the message, when
     * given, is shown in it. Nothing is shown when the key was invalidated.
     */
    public void showDialogForEncrypt(String message) throws CipherEncryptException {
        Cipher cipher = FingerprintHelper.initCipherForEncrypt();
        if (cipher == null)
            return;
        FingerprintAuthenticationDialogFragment dialogFragment = FingerprintAuthenticationDialogFragment.newInstance(callback);
        dialogFragment.setCryptoObject(new FingerprintManager.CryptoObject(cipher));
        dialogFragment.setToEncrypt(true);
        dialogFragment.setForMobileBank(true);
        dialogFragment.setMessage(message);
        dialogFragment.show(activity.getFragmentManager(), "");
    }

    public static class HelperBuilder {

        private final Activity activity;

        public HelperBuilder(Activity activity) {
            this.activity = activity;
        }

        public FingerprintUtility build(AuthenticatedCallback callback) {
            return new FingerprintUtility(activity, callback);
        }
    }
}
