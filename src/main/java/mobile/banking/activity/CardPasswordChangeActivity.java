/*
 * Changes the card-service password. checkPolicy checks the old password in its padded form
 * against the stored setting and then applies the inherited policy. On OK, if fingerprint login is
 * active for a regular customer, a fingerprint dialog is shown first; otherwise the save runs
 * directly. resumeWaiting saves the new password and confirms it with a dialog that closes the
 * screen. The inherited link, resume and bottom-link hooks are overridden with empty or false
 * versions, so none of that runs here.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import javax.crypto.Cipher;

import mob.banking.android.R;

import mobile.banking.entity.Setting;
import mobile.banking.finger.FingerprintHelper;
import mobile.banking.finger.FingerprintHelperWithoutReferencing;
import mobile.banking.finger.FingerprintUtility;
import mobile.banking.finger.exception.CipherEncryptException;
import mobile.banking.session.SessionData;
import mobile.banking.util.Log;
import mobile.banking.util.Util;

public class CardPasswordChangeActivity extends CardPasswordFirstTimeActivity {

    EditText oldPassword;

    TextView textViewCurrentPassTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initForm() {
        // Only this layout and its OK button are bound here.
        setContentView(R.layout.activity_change_payment_pass);
        okButton = (Button) findViewById(R.id.passwordFormOkButton);
    }

    public void setupForm() {
        super.setupForm();
        try {
            oldPassword = (EditText) findViewById(R.id.passwordOld);
            textViewCurrentPassTitle = (TextView) findViewById(R.id.textViewCurrentPassTitle);
            textViewCurrentPassTitle.setText(getString(R.string.pass_CurrentPasswordTitle));
            oldPassword.setVisibility(View.VISIBLE);
        } catch (Exception x) {
            Log.e(getClass().getSimpleName() + " :setupForm", x.getClass().getName() + ": " + x.getMessage());
        }
    }

    protected String getActivityTitle() {
        return getString(R.string.pass_Title);
    }

    protected String checkPolicy() {
        // The old text is padded before the compare, so the stored value must be in padded form;
        // when it matches, the inherited policy decides.
        boolean isPassEqual = Setting.getInstance(Util.isGeneralUserLoggedIn()).
                checkPassword(getPaddedPassword(oldPassword.getText().toString()));
        if (isPassEqual) {
            return super.checkPolicy();
        } else {
            return getResources().getString(R.string.pass_Alert1);
        }
    }

    public void handleOk() {
        // Temporary customers never get the fingerprint step, even when fingerprint login is
        // active.
        if (FingerprintHelperWithoutReferencing.isFingerprintActivated(true) && !SessionData.isTempCustomer()) {
            showFingerprintDialog();
        } else {
            resumeWaiting();
        }
    }

    @Override
    public void onCanceledByUser() {

    }

    protected void resumeWaiting() {
        // The new password is saved padded in Setting but unpadded in the session, and persisted
        // before the dialog shows.
        Setting.getInstance(Util.isGeneralUserLoggedIn()).setPassword(getPaddedPassword(password.getText().toString()));
        SessionData.setPassword(password.getText().toString());
        Setting.persist(Util.isGeneralUserLoggedIn());
        // The dialog cannot be cancelled, so its OK button is the only way to close the screen.
        createAlertDialogBuilder()
                .setTitle(getResources().getString(R.string.pass_Alert3))
                .setNeutralButton(GeneralActivity.lastActivity.
                                getString(R.string.cmd_Ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                .setCancelable(false)
                .show();
    }

    public void onClick(View source) {
        // The cipher used for a change is cleared before every click.
        SessionData.cipherForChangePassword = null;
        super.onClick(source);
    }

    protected void showFingerprintDialog() {
        FingerprintUtility fingerprintUtility = new FingerprintUtility.HelperBuilder(this).build(this);
        try {
            // A CipherEncryptException is shown as an error, and the password is not saved.
            fingerprintUtility.showDialogForEncrypt("");
        } catch (CipherEncryptException e) {
            showError(e.getMessage());
        }
    }

    @Override
    public boolean onAuthenticated(Cipher cipher, boolean toEncrypt) {
        // The new password is saved first, then fingerprint login is set up again with the cipher
        // from this authentication.
        resumeWaiting();
        FingerprintHelper.activateFinger(this, cipher, false);
        return false;
    }

    @Override
    protected boolean allowToShowBottomLinks() {
        return false;
    }

    @Override
    protected boolean checkExpiration() {
        return true;
    }

    @Override
    protected void extraThis() {

    }

    @Override
    protected void onResumeCardPasswordActivity() {

    }

    @Override
    protected void onResumeThis() {

    }
}
