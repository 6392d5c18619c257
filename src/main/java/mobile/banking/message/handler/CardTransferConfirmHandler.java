/*
 * Records the outcome of confirming a card transfer on its report and saves it. Then, on the UI
 * thread, it either opens the receipt in place of the confirm screen or leaves that screen up with
 * the refusal. Success is read straight from the raw answer, and only then is the matching message
 * class built to pull out the numbers.
 */
package mobile.banking.message.handler;

import android.app.Activity;
import android.content.Intent;

import mob.banking.android.R;
import mobile.banking.activity.CardTransferReportActivity;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.CardTransferReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.message.CardTransferConfirmResponseMessage;
import mobile.banking.message.CardTransferToShebaConfirmResponseMessage;
import mobile.banking.util.Log;

/**
 * The answer to a card transfer's confirmation. Done: the report takes the sequence and reference
 * numbers and the time, the confirm screen closes and the receipt opens. Refused ([2] the bank's
 * text): the report fails with that text and the confirm screen shows it, for another try.
 */
public class CardTransferConfirmHandler extends Handler {

    private final CardTransferReport report;

    public CardTransferConfirmHandler(CardTransferReport report) {
        this.report = report;
    }

    @Override
    protected void handleResponse(String response) {
        String[] elements = response.split("\n", -1);
        // The answer is split on newlines with empty lines kept, and line [1] equal to "0" means
        // done, so "x\n0\n..." succeeds and any other code fails.
        boolean success = "0".equals(elements[1]);
        if (success) {
            // Type "17" needs the Sheba variant of the message to read the numbers, and every
            // other type uses the plain one.
            CardTransferConfirmResponseMessage answer = "17".equals(report.getType())
                    ? new CardTransferToShebaConfirmResponseMessage(response) : new CardTransferConfirmResponseMessage(response);
            report.setState("S");
            // Clears any text that a previous refused try may have left.
            report.setNote("");
            report.setSeqNumber(answer.getSeqNumber());
            report.setReferenceNumber(answer.getReferenceNumber());
            report.setTime(answer.getTime());
        } else {
            report.setState("F");
            report.setNote(elements[2]);
        }
        try {
            EntityManager.getInstance().getCardTransferReportManager().persist(report);
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
        Activity activity = GeneralActivity.lastActivity;
        activity.runOnUiThread(() -> {
            if (!success) {
                new MessageBox.Builder(activity).setTitle(R.string.error).setMessage(report.getNote())
                        .setNeutralButton(R.string.cmd_Ok, null).setCancelable(true).show();
                return;
            }
            Intent intent = new Intent(activity, CardTransferReportActivity.class);
            intent.putExtra("report", report);
            activity.startActivity(intent);
            // Closing after starting the receipt means that going back from the receipt skips the
            // confirm screen.
            activity.finish();
        });
    }
}
