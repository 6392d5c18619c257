/*
 * Handles the first step of a card transfer. On success the report learns the destination's owner
 * and a reference, and the confirm screen for its type opens; on refusal the report is failed and
 * the bank's text is shown. The report is saved in both cases before anything reaches the UI
 * thread, and a failed save is only logged.
 */
package mobile.banking.message.handler;

import android.app.Activity;
import android.content.Intent;

import java.util.Vector;

import mob.banking.android.R;
import mobile.banking.activity.CardToShebaTransferConfirmActivity;
import mobile.banking.activity.CardTransferConfirmActivity;
import mobile.banking.activity.CardTransferConfirmToDepositActivity;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.CardTransferReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.message.MBSResponseMessage;
import mobile.banking.util.Log;

/**
 * The answer to the first step of a card transfer ([3] the destination's owner, [4] the reference):
 * the report takes them and the confirm screen of the transfer's kind (by the report's type) opens
 * for result 1111 over the transfer screen. A refusal fails the report and shows the bank's text.
 */
public class CardTransferHandler extends Handler {

    private final CardTransferReport report;

    public CardTransferHandler(CardTransferReport report) {
        this.report = report;
    }

    @Override
    protected void handleResponse(String response) {
        MBSResponseMessage answer = new MBSResponseMessage(response) {
            @Override
            protected void setIfSuccess(Vector<String> transactionData) {
                // A successful answer needs at least five lines. The state is not touched here, so
                // a successful report keeps the state it already had.
                report.setDestCardOwner(transactionData.elementAt(3));
                report.setReferenceNumber(transactionData.elementAt(4));
            }
        };
        if (!answer.isSuccess()) {
            report.setState("F");
            report.setNote(answer.getNote());
        }
        try {
            EntityManager.getInstance().getCardTransferReportManager().persist(report);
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
            // Type "44" goes to the deposit confirm screen and "16" to the Sheba one. Any other
            // type, null included, goes to the plain card confirm screen.
            Class<?> confirm = "44".equals(report.getType()) ? CardTransferConfirmToDepositActivity.class
                    : "16".equals(report.getType()) ? CardToShebaTransferConfirmActivity.class : CardTransferConfirmActivity.class;
            Intent intent = new Intent(activity, confirm);
            intent.putExtra(CardTransferConfirmActivity.TRANSFER_REPORT, report);
            // Request code 1111 brings the confirm screen's result back to the screen in front,
            // which started it.
            activity.startActivityForResult(intent, 1111);
        });
    }
}
