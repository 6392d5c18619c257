/*
 * Reads each reply record as '#'-separated fields and replaces the session's credit card list with
 * one CreditCard per record, built from the first two fields. It then opens the credit card
 * screen; a failed reply shows its note instead.
 */
package mobile.banking.request;

import android.content.Intent;

import mobile.banking.activity.CreditCardActivity;
import mobile.banking.entity.CreditCard;
import mobile.banking.message.CreditCardListMessage;
import mobile.banking.message.ReportListResponseMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.session.SessionData;

/**
 * Asks the bank for the customer's credit cards, keeps them in SessionData.getCreditCards and
 * opens the credit card payment.
 */
public class CreditCardListRequest extends BaseRequest {

    @Override
    protected TransactionMessage getMessage() {
        return new CreditCardListMessage();
    }

    @Override
    protected Handler getHandler() {
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                ReportListResponseMessage message = new ReportListResponseMessage(response);
                if (message.isSuccess()) {
                    // Cleared first so a repeated request does not add the same cards twice.
                    SessionData.getCreditCards().clear();
                    for (String record : message.getRecords()) {
                        // Each record needs at least two fields; the -1 limit keeps an empty
                        // second field, as in "1234#".
                        String[] fields = record.split("#", -1);
                        SessionData.getCreditCards().add(new CreditCard(fields[0], fields[1]));
                    }
                    // Started directly from the handler, while the error path goes through
                    // runOnUiThread.
                    lastActivity.startActivity(new Intent(lastActivity, CreditCardActivity.class));
                } else
                    lastActivity.runOnUiThread(() -> showErrorInFront(message.getNote()));
            }
        };
    }
}
