/*
 * Adds an optional fingerprint step to the modern password-change screen. When fingerprint is
 * activated and the customer is not temporary, doFinal shows an encrypt dialog instead of sending.
 * The flow only continues from onAuthenticated, which stores the cipher in
 * SessionData.cipherForChangePassword and then calls the base doFinal. Each click clears that
 * cipher first, so a cipher from an earlier attempt is not carried into a new one.
 */
package mobile.banking.activity;

import android.view.View;
import android.widget.TextView;

import javax.crypto.Cipher;

import mob.banking.android.R;

import mobile.banking.finger.AuthenticatedCallback;
import mobile.banking.finger.FingerprintHelperWithoutReferencing;
import mobile.banking.finger.FingerprintUtility;
import mobile.banking.finger.exception.CipherEncryptException;
import mobile.banking.session.SessionData;
import mobile.banking.util.Log;

public class ChangePasswordActivity extends ChangePasswordActivityFirstSuper implements AuthenticatedCallback {
    protected final static String TAG = "ChangePasswordActivity";
    TextView textViewCurrentPassTitle;

    @Override
    protected void initForm() {
        super.initForm();
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_change_modern_pass);
    }

    @Override
    protected void setupForm() {
        super.setupForm();

        // If the title view is missing or setting it fails, the error is logged and the screen
        // continues without it.
        try {
            textViewCurrentPassTitle = findViewById(R.id.textViewCurrentPassTitle);
            textViewCurrentPassTitle.setText(getString(R.string.pass_CurrentPasswordTitle));
        } catch (Exception e) {

            Log.e(null, e.getClass().getName() + ": " + e.getMessage());

        }
    }

    @Override
    protected void doActionAfterSendSuccess() {
        super.doActionAfterSendSuccess();
        // After the base success handling, GeneralActivity.lastActivity is also finished.
        GeneralActivity.lastActivity.finish();
    }

    @Override
    public void onClick(View v) {
        SessionData.cipherForChangePassword = null;
        super.onClick(v);
    }

    @Override
    protected void doFinal() {
        if (FingerprintHelperWithoutReferencing.isFingerprintActivated(false) && !SessionData.isTempCustomer()) {
            showFingerprintDialog();
        } else {
            super.doFinal();
        }
    }

    /**
     * The dialog encrypts with an empty extra-data value. A CipherEncryptException from it is
     * shown as an error, and no send takes place.
     */
    protected void showFingerprintDialog() {
        String extraDataForHMAC = "";
        FingerprintUtility helper = new FingerprintUtility.HelperBuilder(this).build(this);

        try {
            helper.showDialogForEncrypt(extraDataForHMAC);
        } catch (CipherEncryptException e) {
            showError(e.getMessage());
        }
    }

    /**
     * isEncrypted is ignored. The cipher is stored for the base send path before super.doFinal
     * runs, and false is always returned.
     */
    @Override
    public boolean onAuthenticated(Cipher cipher, boolean isEncrypted) {

        SessionData.cipherForChangePassword = cipher;
        super.doFinal();

        return false;
    }

    /**
     * Left empty, so no extra step follows a successful send on this screen.
     */
    @Override
    protected void doPassActionAfterSendSuccess() {
    }

    /**
     * Canceling the fingerprint dialog does nothing, so the flow stops without reaching doFinal.
     */
    @Override
    public void onCanceledByUser() {
    }

}
