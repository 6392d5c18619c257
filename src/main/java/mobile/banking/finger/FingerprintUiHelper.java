/*
 * Wraps one FingerprintManager authentication at a time and turns the platform's callbacks into a
 * two-method Callback. startListening checks for hardware and enrolled fingers, then starts
 * authenticate with a fresh CancellationSignal. stopListening cancels that signal and sets
 * selfCancelled, so the error the platform reports for that cancel is dropped. Help hints and
 * unrecognised fingers only update the error text and keep the session open; a success or a real
 * error ends it through the callback. Instances come only from the nested builder.
 */
package mobile.banking.finger;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import javax.crypto.Cipher;

import mob.banking.android.R;
import mobile.banking.session.SessionData;
import mobile.banking.util.Log;

/**
 * Listens to the fingerprint sensor for one dialog: shows the sensor's tips and failures in the
 * dialog's views and tells the callback the outcome.
 */
@SuppressWarnings("deprecation")
public class FingerprintUiHelper extends FingerprintManager.AuthenticationCallback {

    public interface Callback {

        void onAuthenticated(Cipher cipher);

        /**
         * loggedOut is true only for FINGERPRINT_ERROR_LOCKOUT.
         */
        void onError(boolean loggedOut);
    }

    private final FingerprintManager fingerprintManager;
    private final ImageView icon;
    private final TextView errorTextView;
    private final Callback callback;
    private CancellationSignal cancellationSignal;
    /**
     * True from stopListening until the next start; it silences onAuthenticationError for the
     * cancel this class asked for.
     */
    private boolean selfCancelled;

    private FingerprintUiHelper(FingerprintManager fingerprintManager, ImageView icon, TextView errorTextView, Callback callback) {
        this.fingerprintManager = fingerprintManager;
        this.icon = icon;
        this.errorTextView = errorTextView;
        this.callback = callback;
    }

    public boolean isFingerprintAuthAvailable() {
        try {
            // Any exception the manager throws counts as no usable sensor.
            return fingerprintManager != null && fingerprintManager.isHardwareDetected()
                    && fingerprintManager.hasEnrolledFingerprints();
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
            return false;
        }
    }

    /**
     * False when the sensor can't be used; a failure to start is noted in the session.
     */
    public boolean startListening(FingerprintManager.CryptoObject cryptoObject) {
        if (!isFingerprintAuthAvailable())
            return false;
        try {
            selfCancelled = false;
            cancellationSignal = new CancellationSignal();
            // A null handler means the callbacks arrive on the main looper.
            fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
            return true;
        } catch (Exception e) {
            // Only a failed start sets this session flag; a missing sensor returns false without
            // touching it.
            SessionData.isExceptionArisedOnListening = true;
            Log.e(null, e.getMessage(), e);
            return false;
        }
    }

    public void stopListening() {
        // Does nothing when no session is running, so repeated calls are harmless.
        if (cancellationSignal != null) {
            selfCancelled = true;
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // The platform ends the session on success, so clearing the signal makes a later
        // stopListening do nothing.
        cancellationSignal = null;
        FingerprintManager.CryptoObject cryptoObject = result.getCryptoObject();
        // A session started without a crypto object hands on null.
        callback.onAuthenticated(cryptoObject != null ? cryptoObject.getCipher() : null);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errorString) {
        // Our own cancel comes back as an error; dropping it keeps onPause from closing the
        // dialog.
        if (selfCancelled)
            return;
        showError(errorString);
        callback.onError(errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT);
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        // A hint only updates the text; the sensor keeps listening.
        showError(helpString);
    }

    @Override
    public void onAuthenticationFailed() {
        // Not terminal: the user may simply try again.
        showError(errorTextView != null ? errorTextView.getContext().getString(R.string.finger_not_recognized) : null);
    }

    /**
     * Null text or a missing view leaves the current text in place.
     */
    private void showError(CharSequence error) {
        if (errorTextView != null && error != null)
            errorTextView.setText(error);
    }

    public static class FingerprintUiHelperBuilder {

        private final FingerprintManager fingerprintManager;

        public FingerprintUiHelperBuilder(FingerprintManager fingerprintManager) {
            this.fingerprintManager = fingerprintManager;
        }

        public FingerprintUiHelper build(ImageView icon, TextView errorTextView, Callback callback) {
            return new FingerprintUiHelper(fingerprintManager, icon, errorTextView, callback);
        }
    }
}
