/*
 * After the bank accepts a password or username change, the session takes the new value and
 * fingerprint login is set up again with the matching cipher, all on the UI thread. A refusal only
 * shows the bank's text and leaves the session as it was.
 */
package mobile.banking.message.handler;

import android.app.Activity;

import java.util.Vector;

import javax.crypto.Cipher;

import mob.banking.android.R;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.dialog.MessageBox;
import mobile.banking.finger.FingerprintHelper;
import mobile.banking.message.MBSResponseMessage;
import mobile.banking.session.SessionData;

/**
 * The answer to a password or username change: once the bank took it, the session holds the new
 * credentials, and an active fingerprint stores them again with the cipher the user unlocked.
 */
public class CredentialChangeHandler extends Handler {

    /**
     * True for a password change and false for a username change. It picks the pending value, the
     * cipher and the message shown.
     */
    private final boolean isPassword;

    public CredentialChangeHandler(boolean isPassword) {
        this.isPassword = isPassword;
    }

    @Override
    protected void handleResponse(String response) {
        MBSResponseMessage answer = new MBSResponseMessage(response) {
            @Override
            protected void setIfSuccess(Vector<String> transactionData) {
            }
        };
        Activity activity = GeneralActivity.lastActivity;
        activity.runOnUiThread(() -> {
            if (!answer.isSuccess()) {
                new MessageBox.Builder(activity).setTitle(R.string.error).setMessage(answer.getNote())
                        .setNeutralButton(R.string.cmd_Ok, null).setCancelable(true).show();
                return;
            }
            Cipher cipher;
            if (isPassword) {
                // The session changes only here, after acceptance, so a refused change keeps the
                // old credentials.
                SessionData.setPassword(SessionData.tempPass);
                cipher = SessionData.cipherForChangePassword;
            } else {
                SessionData.setCustomerId(SessionData.tempUser);
                cipher = SessionData.cipherForChangeUserId;
            }
            // Called in both branches, each time with the cipher of that change.
            FingerprintHelper.activateFinger(cipher);
            new MessageBox.Builder(activity).setMessage(isPassword ? R.string.pass_Changed : R.string.user_Changed)
                    .setNeutralButton(R.string.cmd_Ok, null).setCancelable(true).show();
        });
    }
}
