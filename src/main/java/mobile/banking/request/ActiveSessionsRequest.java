/*
 * Sends an ActiveSessionsMessage with action "list" and a unique id. A successful answer rebuilds
 * ActiveSessionsActivity's static sessionInfos list record by record, then starts that activity to
 * show it. A failed answer shows its note on the UI thread and leaves the earlier list in place.
 */
package mobile.banking.request;

import android.content.Intent;

import java.util.ArrayList;

import mobile.banking.activity.ActiveSessionsActivity;
import mobile.banking.common.SessionInfo;
import mobile.banking.message.ActiveSessionsMessage;
import mobile.banking.message.ReportListResponseMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.util.Util;

/**
 * Asks for the user's open sessions and opens ActiveSessionsActivity on them.
 */
public class ActiveSessionsRequest extends BaseRequest {

    @Override
    protected TransactionMessage getMessage() {
        return new ActiveSessionsMessage("list", Util.getUniqueID());
    }

    @Override
    protected Handler getHandler() {
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                ReportListResponseMessage message = new ReportListResponseMessage(response);
                if (message.isSuccess()) {
                    ActiveSessionsActivity.sessionInfos = new ArrayList<>();
                    for (String record : message.getRecords()) {
                        // Splitting with limit -1 keeps empty trailing fields, so "x#y#z#" still
                        // gives four parts. Indexes 0 to 3 are read, so each record needs three or
                        // more separators.
                        String[] fields = record.split("#", -1);
                        ActiveSessionsActivity.sessionInfos.add(new SessionInfo(fields[0], fields[1], fields[2], fields[3]));
                    }
                    lastActivity.startActivity(new Intent(lastActivity, ActiveSessionsActivity.class));
                } else
                    lastActivity.runOnUiThread(() -> showErrorInFront(message.getNote()));
            }
        };
    }
}
