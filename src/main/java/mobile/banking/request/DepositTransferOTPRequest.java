/*
 * Sends the deposit, amount and destination as a one-time-code message under the type from
 * getType. It parses the answer only for its success flag and note, then reports the result to the
 * confirm screen if that screen is in front. A refusal's note is shown on whatever screen is in
 * front. A connection failure goes through the boolean overload with true.
 */
package mobile.banking.request;

import com.android.javax.microedition.rms.RecordStoreException;

import java.util.Vector;

import mobile.banking.activity.DepositTransferConfirmActivity;
import mobile.banking.message.DepositTransferOTPMessage;
import mobile.banking.message.MBSResponseMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.util.Log;

/**
 * Asks the bank to text the one-time code of the transfer the confirm screen in front shows; the
 * answer (the mobile number it went to) starts that screen's count-down, a refusal lets it ask again.
 */
public class DepositTransferOTPRequest extends BaseRequest {

    /**
     * Protected so subclasses can build their own message from the same deposit, amount and
     * destination.
     */
    protected final String depositNumber;
    protected final String amount;
    protected final String destination;

    public DepositTransferOTPRequest(String depositNumber, String amount, String destination) {
        this.depositNumber = depositNumber;
        this.amount = amount;
        this.destination = destination;
    }

    /**
     * Transaction type of the message. It is protected so a subclass can send the same fields
     * under another type while keeping this request's handling.
     */
    protected int getType() {
        return 342;
    }

    @Override
    protected TransactionMessage getMessage() {
        return new DepositTransferOTPMessage(getType(), depositNumber, amount, destination);
    }

    @Override
    protected Handler getHandler() {
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                // Parsed only for its success flag and note, so the success hook keeps nothing
                // from the transaction data.
                MBSResponseMessage answer = new MBSResponseMessage(response) {
                    @Override
                    protected void setIfSuccess(Vector<String> transactionData) {
                    }
                };
                // The confirm screen's callback and the error dialog are UI work, so both run on
                // the UI thread.
                lastActivity.runOnUiThread(() -> {
                    // onOtpSent gets the result whether or not it succeeded, so the screen can
                    // start its count-down or let the user ask again. If another screen is in
                    // front, only the error, if any, is shown.
                    if (lastActivity instanceof DepositTransferConfirmActivity)
                        ((DepositTransferConfirmActivity) lastActivity).onOtpSent(answer.isSuccess());
                    if (!answer.isSuccess())
                        showErrorInFront(answer.getNote());
                });
            }
        };
    }

    @Override
    protected void handleInternetConnectionFailed() {
        // Falls back to the overload with true. Its RecordStoreException is logged rather than
        // thrown, since this override cannot declare it.
        try {
            handleInternetConnectionFailed(true);
        } catch (RecordStoreException e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    public void handleInternetConnectionFailed(boolean isDisableOtpButton) throws RecordStoreException {
        super.handleInternetConnectionFailed();
    }
}
