/*
 * Sends a plain OTPMessage and reads the answer as a report list, showing either a dialog with the
 * password or the server's error note. Subclasses such as OTPMBSRequest change only the message
 * and reuse this handler.
 */
package mobile.banking.request;

import mob.banking.android.R;
import mobile.banking.message.OTPMessage;
import mobile.banking.message.ReportListResponseMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.util.Util;

/**
 * Asks the bank for a one-time password and shows it with its minutes of validity.
 */
public class OTPRequest extends BaseRequest {

    @Override
    protected TransactionMessage getMessage() {
        return new OTPMessage();
    }

    @Override
    protected Handler getHandler() {
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                ReportListResponseMessage message = new ReportListResponseMessage(response);
                // Dialogs must be built on the UI thread, so both branches run inside
                // runOnUiThread on the last activity.
                lastActivity.runOnUiThread(() -> {
                    // A successful answer must carry at least two records: record 0 fills the
                    // first argument of the resource string and record 1 the second, so the
                    // answer's order sets what appears where.
                    if (message.isSuccess())
                        Util.createAlertDialogBuilder(lastActivity)
                                .setMessage(lastActivity.getString(R.string.one_time_password_is,
                                        message.getRecords().get(0), message.getRecords().get(1)))
                                .setPositiveButton(R.string.cmd_Ok, null).show();
                    else
                        showErrorInFront(message.getNote());
                });
            }
        };
    }
}
