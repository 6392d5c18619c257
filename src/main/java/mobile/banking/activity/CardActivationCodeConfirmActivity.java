/*
 * Second step of card activation: sends the code the user received by SMS to the bank, reusing the
 * SendActivationCodeActivity send flow. The mobile number comes from the static phone field that
 * CardActivationCodeRequestActivity fills after validation, so that screen must run first, and
 * checkSessionNull treats an empty value as a missing session. setMessage builds an
 * ActivationMessage with the typed code, the device unique id and a freshly generated symmetric
 * key. No transaction report is kept, and after activation the typed code goes to
 * Setting.tempActivationCode before the first-time card password screen opens.
 */
package mobile.banking.activity;

import android.content.Intent;

import com.android.javax.microedition.rms.RecordStoreException;

import mobile.banking.entity.Setting;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.message.ActivationMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.security.Symmetric;
import mobile.banking.util.Log;
import mobile.banking.util.Util;

import org.bouncycastle.util.encoders.Base64;

public class CardActivationCodeConfirmActivity extends SendActivationCodeActivity {

    @Override
    protected void initForm() {
        super.initForm();
        try {

            setMobileNumber(CardActivationCodeRequestActivity.phone);
            isMask = false;

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :initForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected boolean checkSessionNull() {
        // Null or empty means the request screen has not stored a validated number in this
        // process.
        return CardActivationCodeRequestActivity.phone == null || CardActivationCodeRequestActivity.phone.length() == 0;
    }

    @Override
    protected String checkPolicy() {
        try {
            // An exception is logged and turned into null, the same value the request screen's
            // check returns when the input passes.
            return super.checkPolicy();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :checkPolicy", e.getClass().getName() + ": " + e.getMessage());
            return null;
        }
    }

    @Override
    protected void handleSendSuccess() {
        try {
            dismissDialog(false);
            showSuccessAlert();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :handleSendSuccess", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Expiration and report storage are both switched off: getReport and getReportManager return
     * null and setReport does nothing.
     */
    @Override
    protected boolean checkExpiration() {
        return false;
    }

    @Override
    protected TransactionReport getReport() {
        return null;
    }

    @Override
    protected ReportManager getReportManager() {
        return null;
    }

    @Override
    protected void setReport() throws RecordStoreException {
    }

    @Override
    protected TransactionMessage getMessage() {
        return new ActivationMessage();
    }

    @Override
    protected void setMessage() {
        try {
            // Any exception is logged and leaves the message with only the fields set before it.
            ActivationMessage message = (ActivationMessage) transactionMessage;
            message.setActivationCode(activationCode.getText().toString());
            message.setUniqueId(Util.getUniqueID());
            // The raw key bytes go into a static field of CardActivationRequestActivity, which
            // outlives this screen; only the Base64 form travels in the message.
            CardActivationRequestActivity.tempSymmetricKey = Symmetric.generateDESKey(128);
            message.setSymmetricKey(new String(Base64.encode(CardActivationRequestActivity.tempSymmetricKey)));

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setMessage", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Puts the code read from the bank's SMS in the form.
     */
    public void setActivationCode(String code) {
        activationCode.setText(code);
    }

    /**
     * With the card services activated, the code the bank confirmed is kept as the device's key and
     * their password for this device is chosen next.
     */
    @Override
    protected void onActivationDone() {
        Setting.tempActivationCode = activationCode.getText().toString();
        startActivity(new Intent(this, CardPasswordFirstTimeActivity.class));
        // Finishing removes this screen from the back stack, so Back from the password screen does
        // not return here.
        finish();
    }

    @Override
    protected boolean isNeedAutomaticOTP() {
        return false;
    }
}
