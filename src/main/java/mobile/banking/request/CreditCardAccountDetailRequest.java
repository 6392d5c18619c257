/*
 * Sends the card number. On success it opens the credit card request screen with a model built
 * from the reply's data elements 3 and 4; on failure it shows the note on the UI thread.
 */
package mobile.banking.request;

import android.content.Intent;

import java.util.Vector;

import mobile.banking.activity.CreditCardRequestActivity;
import mobile.banking.message.CreditCardAccountDetailMessage;
import mobile.banking.message.MBSResponseMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.model.CreditCardAccountDetailModel;

/**
 * Asks a credit card's debt and opens the payment screen with it.
 */
public class CreditCardAccountDetailRequest extends BaseRequest {

    private final String cardNumber;

    public CreditCardAccountDetailRequest(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    @Override
    protected TransactionMessage getMessage() {
        return new CreditCardAccountDetailMessage(cardNumber);
    }

    @Override
    protected Handler getHandler() {
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                // The screen is opened inside the reply parser's setIfSuccess hook, not after the
                // isSuccess check below.
                MBSResponseMessage answer = new MBSResponseMessage(response) {
                    @Override
                    protected void setIfSuccess(Vector<String> transactionData) {
                        Intent intent = new Intent(lastActivity, CreditCardRequestActivity.class);
                        // Element 4 must parse as a double, so "1250.5" gives 1250.5; a
                        // non-numeric value throws NumberFormatException.
                        intent.putExtra("credit_card_detail", new CreditCardAccountDetailModel(transactionData.elementAt(3), Double.parseDouble(transactionData.elementAt(4))));
                        lastActivity.startActivity(intent);
                    }
                };
                // Only the failure path is handled here, because success was acted on during
                // parsing.
                if (!answer.isSuccess())
                    lastActivity.runOnUiThread(() -> showErrorInFront(answer.getNote()));
            }
        };
    }
}
