/*
 * The setters fill six fields that are passed, in a fixed order, into a new SMSTransactionMessage
 * when the request is sent. The answer is parsed by an MBSResponseMessage whose success hook is
 * empty, since only the success flag and the note are used. A message box on the last activity
 * shows the sent text or the server's note.
 */
package mobile.banking.request;

import android.app.Activity;

import mob.banking.android.R;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.dialog.MessageBox;
import mobile.banking.message.MBSResponseMessage;
import mobile.banking.message.SMSTransactionMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;

/**
 * Has the bank send a transfer's receipt by SMS to the given number; the answer is shown.
 */
public class SMSTransactionRequest extends BaseRequest {

    /**
     * Fields left unset go with Java defaults: null for the strings and 0 for timeInMillis and
     * itemNumber.
     */
    private String phoneNumber;
    private String uiReferenceNumber;
    private String centralBankTransferDetailType;
    private long timeInMillis;
    private int itemNumber;
    private String transferType;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setUiReferenceNumber(String uiReferenceNumber) {
        this.uiReferenceNumber = uiReferenceNumber;
    }

    public void setCentralBankTransferDetailType(String centralBankTransferDetailType) {
        this.centralBankTransferDetailType = centralBankTransferDetailType;
    }

    public void setTimeInMillis(long timeInMillis) {
        this.timeInMillis = timeInMillis;
    }

    public void setItemNumber(int itemNumber) {
        this.itemNumber = itemNumber;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    /**
     * A new message is made from the current fields on each call, so a value changed after an
     * earlier call is used by the next one.
     */
    @Override
    protected TransactionMessage getMessage() {
        return new SMSTransactionMessage(phoneNumber, uiReferenceNumber, centralBankTransferDetailType, timeInMillis,
                itemNumber, transferType);
    }

    @Override
    protected Handler getHandler() {
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                // The hook is empty: nothing from the answer's data is stored, only its success
                // and note are read.
                MBSResponseMessage answer = new MBSResponseMessage(response) {
                    @Override
                    protected void setIfSuccess(java.util.Vector<String> transactionData) {
                    }
                };
                // Read at answer time, so the box shows on whichever activity is last when the
                // response comes in.
                Activity activity = GeneralActivity.lastActivity;
                // The box has no title, unlike the state requests, and one neutral OK button; it
                // can also be dismissed by cancelling.
                activity.runOnUiThread(() -> new MessageBox.Builder(activity)
                        .setMessage(answer.isSuccess() ? activity.getString(R.string.report_SMSSent) : answer.getNote())
                        .setNeutralButton(R.string.cmd_Ok, null).setCancelable(true).show());
            }
        };
    }
}
