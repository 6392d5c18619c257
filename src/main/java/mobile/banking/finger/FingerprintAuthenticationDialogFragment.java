/*
 * Shows a fingerprint prompt as a platform DialogFragment and relays its outcome to an
 * AuthenticatedCallback. A caller builds it with newInstance, sets the crypto object, the flags
 * and the message, then shows it. onCreateView builds a FingerprintUiHelper, onResume starts it
 * listening with the crypto object and onPause stops it. On every ending path the dialog is
 * dismissed first and the callback is told second; a sensor error reaches the callback as a
 * cancel.
 */
package mobile.banking.finger;

import android.app.DialogFragment;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import javax.crypto.Cipher;

import mob.banking.android.R;

/**
 * The dialog that asks for the fingerprint over a cipher: when the sensor accepts the finger, the
 * unlocked cipher goes to the callback; the cancel command tells the callback the user gave up.
 */
@SuppressWarnings("deprecation")
public class FingerprintAuthenticationDialogFragment extends DialogFragment {

    /**
     * Set only by newInstance and not kept in the arguments, so a fragment the system rebuilds has
     * none; each use checks for null.
     */
    private AuthenticatedCallback callback;
    private FingerprintManager.CryptoObject cryptoObject;
    /**
     * Handed back to the callback as isEncryption when the sensor succeeds.
     */
    private boolean toEncrypt;
    private boolean forMobileBank;
    private String message;
    private FingerprintUiHelper fingerprintUiHelper;

    public static FingerprintAuthenticationDialogFragment newInstance(AuthenticatedCallback callback) {
        FingerprintAuthenticationDialogFragment fragment = new FingerprintAuthenticationDialogFragment();
        fragment.callback = callback;
        return fragment;
    }

    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }

    public void setToEncrypt(boolean toEncrypt) {
        this.toEncrypt = toEncrypt;
    }

    public void setForMobileBank(boolean forMobileBank) {
        this.forMobileBank = forMobileBank;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_auth, container, false);
        TextView tip = view.findViewById(R.id.fingerprint_login_tip);
        // The message replaces the layout's tip only when it is non-empty; the same view later
        // shows the sensor's hints and errors.
        if (message != null && message.length() > 0)
            tip.setText(message);
        view.findViewById(R.id.fingerprint_cancel).setOnClickListener(v -> {
            dismiss();
            if (callback != null)
                callback.onCanceledByUser();
        });
        fingerprintUiHelper = new FingerprintUiHelper.FingerprintUiHelperBuilder(
                (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE))
                .build((ImageView) view.findViewById(R.id.fingerprint_login), tip, new FingerprintUiHelper.Callback() {
                    @Override
                    public void onAuthenticated(Cipher cipher) {
                        dismiss();
                        if (callback != null)
                            callback.onAuthenticated(cipher, toEncrypt);
                    }

                    // The lockout flag is ignored here; any real error closes the dialog exactly
                    // as the cancel command does.
                    @Override
                    public void onError(boolean loggedOut) {
                        dismiss();
                        if (callback != null)
                            callback.onCanceledByUser();
                    }
                });
        return view;
    }

    /**
     * Without a usable sensor the dialog closes as if cancelled.
     */
    @Override
    public void onResume() {
        super.onResume();
        // onCreateView has already built the helper by now; false means no hardware, no enrolled
        // finger, or authenticate threw.
        if (!fingerprintUiHelper.startListening(cryptoObject)) {
            dismiss();
            if (callback != null)
                callback.onCanceledByUser();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The helper marks this cancel as its own, so the error it triggers does not close the
        // dialog; onResume listens again when the dialog returns.
        fingerprintUiHelper.stopListening();
    }
}
