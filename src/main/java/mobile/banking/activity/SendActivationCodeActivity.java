package mobile.banking.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Vector;

import mob.banking.android.R;
import mobile.banking.message.MBSResponseMessage;
import mobile.banking.message.handler.Handler;

/**
 * A form that sends the activation code the bank sent by SMS to mobileNumber. The answer either
 * confirms the activation, which closes the form, or tells what went wrong.
 */
public abstract class SendActivationCodeActivity extends TransactionActivity {

    protected EditText activationCode;
    protected String mobileNumber = "";
    /**
     * Shows the mobile number with its middle digits hidden.
     */
    protected boolean isMask;

    @Override
    protected void initForm() {
        setContentView(R.layout.activity_send_activation_code);
        activationCode = findViewById(R.id.activationCode);
        okButton = (Button) findViewById(R.id.activationCodeOk);
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        TextView mobileNumberTextView = findViewById(R.id.activationMobileNumber);
        if (mobileNumberTextView != null)
            mobileNumberTextView.setText(getString(R.string.activation_code_sent_to,
                    isMask && mobileNumber.length() > 7
                            ? mobileNumber.substring(0, 4) + "***" + mobileNumber.substring(mobileNumber.length() - 4)
                            : mobileNumber));
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber != null ? mobileNumber : "";
    }

    /**
     * Whether the code is to be read from the bank's SMS as it comes.
     */
    protected boolean isNeedAutomaticOTP() {
        return true;
    }

    protected void showSuccessAlert() {
        createAlertDialogBuilder()
                .setMessage(R.string.activation_code_wait)
                .setNeutralButton(R.string.cmd_Ok, null)
                .setCancelable(true)
                .show();
    }

    @Override
    protected Handler getHandler() {
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                MBSResponseMessage answer = new MBSResponseMessage(response) {
                    @Override
                    protected void setIfSuccess(Vector<String> transactionData) {
                        keepAnswer(transactionData);
                    }
                };
                runOnUiThread(() -> {
                    if (answer.isSuccess())
                        onAnswerSuccess();
                    else
                        showError(answer.getNote());
                });
            }
        };
    }

    /**
     * What the bank's yes leads to: here the user is told that the activation is done, and
     * onActivationDone goes on once the message is read.
     */
    protected void onAnswerSuccess() {
        createAlertDialogBuilder()
                .setMessage(R.string.activation_done)
                .setNeutralButton(R.string.cmd_Ok, (dialog, which) -> onActivationDone())
                .setCancelable(false)
                .show();
    }

    /**
     * Keeps what the bank's answer to a right code carries; nothing here.
     */
    protected void keepAnswer(Vector<String> transactionData) {
    }

    /**
     * Goes on once the user has read that the activation is done: the form closes.
     */
    protected void onActivationDone() {
        finish();
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.activation_Title);
    }
}
