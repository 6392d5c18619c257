/*
 * Splits each reply record into '#'-separated fields and puts one Charity per record into the
 * session map, keyed by the second field. It then broadcasts so listening screens can reload from
 * the map. On a failed reply, the note is shown on the UI thread.
 */
package mobile.banking.request;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import mobile.banking.message.CharityListMessage;
import mobile.banking.message.ReportListResponseMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.model.Charity;
import mobile.banking.session.SessionData;

/**
 * Asks the bank for the charities, keeps them in SessionData.getCharities and tells the screens
 * with the local broadcast "actionGetCharityList".
 */
public class CharityListRequest extends BaseRequest {

    @Override
    protected TransactionMessage getMessage() {
        return new CharityListMessage();
    }

    @Override
    protected Handler getHandler() {
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                ReportListResponseMessage message = new ReportListResponseMessage(response);
                if (message.isSuccess()) {
                    for (String record : message.getRecords()) {
                        // The -1 limit keeps empty trailing fields, so "12#" yields two fields
                        // with the second empty; a record needs at least two fields or fields[1]
                        // throws.
                        String[] fields = record.split("#", -1);
                        // A key that is already present has its charity replaced; the map is not
                        // cleared first, so charities from earlier answers stay.
                        SessionData.getCharities().put(fields[1], new Charity(fields[0], fields[1]));
                    }
                    // Sent straight from the handler, unlike the error path, which hops to the UI
                    // thread.
                    LocalBroadcastManager.getInstance(lastActivity).sendBroadcast(new Intent("actionGetCharityList"));
                } else
                    lastActivity.runOnUiThread(() -> showErrorInFront(message.getNote()));
            }
        };
    }
}
