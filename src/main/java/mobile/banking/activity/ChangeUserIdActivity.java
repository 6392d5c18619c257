/*
 * Changes the login user ID. The user gives the password and enters the new ID twice, the screen
 * sends a ChangeUserMessage through the TransactionActivity flow, and a TempReport handled by
 * CredentialChangeHandler records the result. When fingerprint login is active and the customer is
 * not temporary, the final step waits for a fingerprint encryption dialog. onAuthenticated stores
 * the resulting Cipher in SessionData.cipherForChangeUserId and only then runs the parent doFinal.
 * onClick clears that Cipher before each submission so one from an earlier attempt is not carried
 * into the new one.
 */
package mobile.banking.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import javax.crypto.Cipher;

import mob.banking.android.R;

import mobile.banking.entity.TempReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.finger.AuthenticatedCallback;
import mobile.banking.finger.FingerprintHelperWithoutReferencing;
import mobile.banking.finger.FingerprintUtility;
import mobile.banking.finger.exception.CipherEncryptException;
import mobile.banking.message.ChangeUserMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.CredentialChangeHandler;
import mobile.banking.message.handler.Handler;
import mobile.banking.session.SessionData;
import mobile.banking.util.Util;

public class ChangeUserIdActivity extends TransactionActivity implements AuthenticatedCallback {

    protected EditText password;
    protected EditText newUserId;
    protected EditText confirmUserId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        password = findViewById(R.id.password);
        newUserId = findViewById(R.id.userId);
        confirmUserId = findViewById(R.id.userIdConfirm);
        // The password field may be absent from the layout, so the length limit is applied only
        // when findViewById found it.
        if(password != null) {
            Util.setEditTextMaxLength(password, getMaxLengthPasswordDepositService());
        }
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.service_ChangeUser);
    }

    @Override
    protected void initForm() {
        setContentView(R.layout.activity_change_user);
        okButton = findViewById(R.id.changeUserFormOkButton);
    }

    @Override
    protected void setupForm() {
        super.setupForm();
    }

    /**
     * Checks run in a fixed order and the first one that fails returns its alert text: non-empty
     * password, ASCII-only ID and password, no illegal transaction characters in the ID, the ID
     * length rule, then a matching confirmation. The parent policy runs only after all of these
     * pass.
     */
    @Override
    protected String checkPolicy() {

        String statement;
        if (password.getText().length() > 0) {

            if (Util.isASCII(newUserId.getText().toString()) && Util.isASCII(password.getText().toString())) {

                if (!Util.containIllegalTransactionCharacter(newUserId.getText().toString())) {

                    // A trimmed ID of seven characters or fewer is rejected unless Util.isNumber
                    // accepts it and it equals SessionData.customerNumber; for example "ab12"
                    // fails, while an ID of eight or more characters skips this rule.
                    if (newUserId.getText().toString().trim().length() <= 7 && (!Util.isNumber(newUserId.getText().toString().trim()) || !(newUserId.getText().toString().trim().equals(SessionData.customerNumber)))) {
                        statement = getResources().getString(R.string.user_Alert2);
                        return statement;
                    } else if (newUserId.getText().toString().equals(confirmUserId.getText().toString()))
                        return super.checkPolicy();
                    else {
                        statement = getResources().getString(R.string.user_Alert0);
                        return statement;
                    }

                } else {
                    statement = getResources().getString(R.string.transaction_Alert7);
                    return statement;
                }
            } else {
                statement = getString(R.string.user_pass_Alert1);
                return statement;
            }
        } else {
            statement = getResources().getString(R.string.pass_Alert2);
            return statement;
        }

    }

    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getTempReportManager();
    }

    @Override
    protected TransactionMessage getMessage() {
        ChangeUserMessage message = new ChangeUserMessage();
        message.setUserID(newUserId.getText().toString().trim());
        message.setPassword(password.getText().toString());
        // Building the message also writes the trimmed new ID into SessionData.tempUser each time
        // it runs.
        SessionData.tempUser = newUserId.getText().toString().trim();

        return message;
    }

    @Override
    protected TransactionReport getReport() {

        return new TempReport();
    }

    @Override
    public void onClick(View v) {

        SessionData.cipherForChangeUserId = null;
        super.onClick(v);

    }

    @Override
    protected void doFinal() {
        // In this case the parent doFinal is deferred to onAuthenticated; if the user cancels,
        // onCanceledByUser does nothing, so the parent step never runs.
        if (FingerprintHelperWithoutReferencing.isFingerprintActivated(false) && !SessionData.isTempCustomer()) {
            showFingerprintDialog();

        } else super.doFinal();

    }

    protected void showFingerprintDialog() {
        FingerprintUtility fprint = new FingerprintUtility.HelperBuilder(this).build(this);
        try {
            // An encryption failure is shown as an error, and the parent doFinal is not reached.
            fprint.showDialogForEncrypt("");
        } catch (CipherEncryptException ce) {
            showError(ce.getMessage());
        }
    }

    @Override
    public boolean onAuthenticated(Cipher cipher, boolean toEncrypt) {
        SessionData.cipherForChangeUserId = cipher;
        super.doFinal();
        return false;
    }

    @Override
    public void onCanceledByUser() {

    }

    protected int getMaxLengthPasswordDepositService() {
        return getResources().getInteger(R.integer.max_password_len_deposit_service);
    }

    @Override
    protected boolean isContentProtectedOnAppSwitching() {
        return true;
    }

    @Override
    protected Handler getHandler() {
        return new CredentialChangeHandler(false);
    }
}
