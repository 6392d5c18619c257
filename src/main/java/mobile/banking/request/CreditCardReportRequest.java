/*
 * Passes the card number and date range unchanged to the message and turns each reply record into
 * a CreditCardReportModel, keeping their order. It then opens the result screen with the whole
 * list as the "credit_card_report_result" extra. A failed reply shows its note on the UI thread.
 */
package mobile.banking.request;

import android.content.Intent;

import java.util.ArrayList;

import mobile.banking.activity.CreditCardReportResultActivity;
import mobile.banking.message.CreditCardReportMessage;
import mobile.banking.message.ReportListResponseMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.model.CreditCardReportModel;

/**
 * Asks a credit card's transactions between two dates and opens the result list.
 */
public class CreditCardReportRequest extends BaseRequest {

    private final String cardNumber;
    /**
     * Both dates are passed on as strings; no format or order check happens here.
     */
    private final String fromDate;
    private final String toDate;

    public CreditCardReportRequest(String cardNumber, String fromDate, String toDate) {
        this.cardNumber = cardNumber;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    @Override
    protected TransactionMessage getMessage() {
        return new CreditCardReportMessage(cardNumber, fromDate, toDate);
    }

    @Override
    protected Handler getHandler() {
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                ReportListResponseMessage message = new ReportListResponseMessage(response);
                if (message.isSuccess()) {
                    ArrayList<CreditCardReportModel> models = new ArrayList<>();
                    for (String record : message.getRecords())
                        models.add(new CreditCardReportModel(record));
                    Intent intent = new Intent(lastActivity, CreditCardReportResultActivity.class);
                    // An empty record list still opens the screen, with an empty list.
                    intent.putExtra("credit_card_report_result", models);
                    lastActivity.startActivity(intent);
                } else
                    lastActivity.runOnUiThread(() -> showErrorInFront(message.getNote()));
            }
        };
    }
}
