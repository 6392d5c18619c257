/*
 * The constructor fixes the card, source deposit and amount, and the message is built from them
 * when sent. The answer is parsed by an anonymous MBSResponseMessage whose success hook saves data
 * element 4, the debt left. A message box on the last activity then shows that debt formatted into
 * the payment-done text, or the error note.
 */
package mobile.banking.request;

import android.app.Activity;

import java.util.Vector;

import mob.banking.android.R;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.dialog.MessageBox;
import mobile.banking.message.MBSResponseMessage;
import mobile.banking.message.SetCreditCardPaymentMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.util.Util;

/**
 * Pays toward a credit card's debt from a deposit and shows the debt left.
 */
public class SetCreditCardPaymentRequest extends BaseRequest {

    /**
     * Final and set once in the constructor, so each request object stands for exactly one
     * payment.
     */
    private final String cardNumber;
    private final String depositNumber;
    private final String amount;

    public SetCreditCardPaymentRequest(String cardNumber, String depositNumber, String amount) {
        this.cardNumber = cardNumber;
        this.depositNumber = depositNumber;
        this.amount = amount;
    }

    @Override
    protected TransactionMessage getMessage() {
        return new SetCreditCardPaymentMessage(cardNumber, depositNumber, amount);
    }

    @Override
    protected Handler getHandler() {
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                // A one-slot array is used because the anonymous class and the lambda may capture
                // only effectively final locals; the array reference stays fixed while its slot is
                // written. The slot stays null unless the hook runs.
                String[] debt = new String[1];
                MBSResponseMessage answer = new MBSResponseMessage(response) {
                    @Override
                    protected void setIfSuccess(Vector<String> transactionData) {
                        // The answer must carry at least five data elements for this read.
                        debt[0] = transactionData.elementAt(4);
                    }
                };
                Activity activity = GeneralActivity.lastActivity;
                // The raw debt goes through Util.getSeparatedValueSupportOther before it fills the
                // string resource; the failure branch ignores the slot.
                activity.runOnUiThread(() -> new MessageBox.Builder(activity)
                        .setTitle(answer.isSuccess() ? R.string.creditCard_pay_request : R.string.error)
                        .setMessage(answer.isSuccess() ? activity.getString(R.string.creditCard_pay_done, Util.getSeparatedValueSupportOther(debt[0])) : answer.getNote())
                        .setNeutralButton(R.string.cmd_Ok, null).setCancelable(true).show());
            }
        };
    }
}
