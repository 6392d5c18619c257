/*
 * Base screen for changing a password. setupForm binds the old, new and confirm fields;
 * checkPolicy validates them in a fixed order before sending. getMessage builds a
 * ChangePasswordMessage and leaves the new password in SessionData.tempPass. Replies go to a
 * CredentialChangeHandler created with true, and reports to the temp report manager. Subclasses
 * can swap the layout, the old-password source, the extra policy check and the post-success step
 * through overridable hooks.
 */
package mobile.banking.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import mob.banking.android.R;

import mobile.banking.entity.TempReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.message.ChangePasswordMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.CredentialChangeHandler;
import mobile.banking.message.handler.Handler;
import mobile.banking.session.SessionData;
import mobile.banking.util.Util;

public abstract class ChangePasswordActivityFirstSuper extends TransactionActivity {
    protected EditText oldPassword;
    protected EditText newPassword;
    protected EditText confirmPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.pass_Title);
    }

    protected void setContentLayout() {
        setContentView(R.layout.activity_password);
    }

    /**
     * Does not call super.initForm. It only sets the layout through the subclass hook and binds
     * okButton from that layout.
     */
    @Override
    protected void initForm() {
        setContentLayout();
        okButton = (Button) findViewById(R.id.passwordFormOkButton);
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        oldPassword = (EditText) findViewById(R.id.passwordOld);
        newPassword = (EditText) findViewById(R.id.password);
        confirmPassword = (EditText) findViewById(R.id.passwordConfirm);


        // All three fields are capped at the same length, read from the
        // max_password_len_deposit_service integer resource.
        Util.setEditTextMaxLength(oldPassword, getMaxLengthPasswordDepositService());
        Util.setEditTextMaxLength(newPassword, getMaxLengthPasswordDepositService());
        Util.setEditTextMaxLength(confirmPassword, getMaxLengthPasswordDepositService());
    }

    @Override
    protected void handleSendSuccess() {
        super.handleSendSuccess();
    }

    /**
     * The dialog is dismissed before the subclass hook runs.
     */
    @Override
    protected void doActionAfterSendSuccess() {
        dismissDialog(false);

        doPassActionAfterSendSuccess();
    }

    protected void doPassActionAfterSendSuccess() {
    }

    /**
     * Checks run in order, and the first failure's message is returned: old password non-empty,
     * old ASCII, new non-empty, new ASCII, confirm equal to new, then checkExtraPolicy. For
     * example, old "abc", new "xyz1" and confirm "xyz2" returns pass_Alert0. The confirm field has
     * no separate check; its equality with the new password covers it. A null result means every
     * check passed.
     */
    @Override
    protected String checkPolicy() {
        String error;


        if (oldPassword.getText().length() > 0) {
            if (Util.isASCII(oldPassword.getText().toString())) {

                if (newPassword.getText().length() > 0) {


                    if (Util.isASCII(newPassword.getText().toString())) {
                        if (newPassword.getText().toString().equals(confirmPassword.getText().toString())) {
                            error = checkExtraPolicy();
                        } else {
                            error = getResources().getString(R.string.pass_Alert0);
                        }
                    } else {
                        error = getString(R.string.pass_Alert7);
                    }
                } else {
                    error = getResources().getString(R.string.pass_Alert9);
                }

            } else {
                error = getResources().getString(R.string.pass_Alert7);
            }


        } else {
            error = getResources().getString(R.string.pass_Alert2);
        }

        return error;
    }

    /**
     * By default defers to TransactionActivity's checkPolicy; subclasses can override it to add or
     * replace the final check.
     */
    protected String checkExtraPolicy() {
        return super.checkPolicy();
    }

    @Override
    protected boolean isContentProtectedOnAppSwitching() {
        return true;
    }

    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getTempReportManager();
    }

    @Override
    protected TransactionMessage getMessage() {
        ChangePasswordMessage message = new ChangePasswordMessage();
        message.setNewPassword(newPassword.getText().toString());
        message.setOldPassword(getOldPasswordString());

        // SessionData.tempPass is set whenever the message is built, before the outcome of the
        // send is known.
        SessionData.tempPass = newPassword.getText().toString();

        return message;
    }

    /**
     * Subclasses can override this to supply the old password from somewhere other than the field.
     */
    protected String getOldPasswordString() {
        return oldPassword.getText().toString();
    }

    @Override
    protected TransactionReport getReport() {
        return new TempReport();
    }

    @Override
    protected void finishLastActivity() {
        // Finishes whatever GeneralActivity.lastActivity currently refers to.
        GeneralActivity.lastActivity.finish();
    }

    protected int getMaxLengthPasswordDepositService() {
        return getResources().getInteger(R.integer.max_password_len_deposit_service);
    }

    @Override
    protected Handler getHandler() {
        return new CredentialChangeHandler(true);
    }
}
