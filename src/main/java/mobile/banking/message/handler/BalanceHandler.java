/*
 * Stores the outcome of a card balance inquiry on its receipt, then on the UI thread either shows
 * the refusal or opens the receipt screen with the filled report. The receipt is saved before
 * anything is shown, and a failed save is only logged, so the screen still follows.
 */
package mobile.banking.message.handler;

import android.app.Activity;
import android.content.Intent;

import java.util.Vector;

import mob.banking.android.R;
import mobile.banking.activity.BalanceReportActivity;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.BalanceReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.message.MBSResponseMessage;
import mobile.banking.util.Log;

/**
 * The answer to a card's balance inquiry ([3] available, [4] whole balance): the stored receipt takes
 * them and opens; a refusal fails the receipt and is shown on the screen in front.
 */
public class BalanceHandler extends Handler {

    private final BalanceReport report;

    public BalanceHandler(BalanceReport report) {
        this.report = report;
    }

    @Override
    protected void handleResponse(String response) {
        MBSResponseMessage answer = new MBSResponseMessage(response) {
            @Override
            protected void setIfSuccess(Vector<String> transactionData) {
                // A successful answer must have at least five lines, and [3] and [4] are kept as
                // the text the bank sent.
                report.setBalanceAmount(transactionData.elementAt(3));
                report.setTotalBalanceAmount(transactionData.elementAt(4));
            }
        };
        // The state is "S" or "F" by the answer alone. The note is replaced only on failure, so a
        // success keeps whatever note the report already had.
        report.setState(answer.isSuccess() ? "S" : "F");
        if (!answer.isSuccess())
            report.setNote(answer.getNote());
        try {
            EntityManager.getInstance().getBalanceReportManager().persist(report);
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
        Activity activity = GeneralActivity.lastActivity;
        activity.runOnUiThread(() -> {
            if (!answer.isSuccess()) {
                new MessageBox.Builder(activity).setTitle(R.string.error).setMessage(answer.getNote())
                        .setNeutralButton(R.string.cmd_Ok, null).setCancelable(true).show();
                return;
            }
            // The report itself goes in the intent, so the receipt screen shows the amounts just
            // set.
            activity.startActivity(new Intent(activity, BalanceReportActivity.class).putExtra("report", report));
        });
    }
}
