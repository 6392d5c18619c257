/*
 * Records the answer to a charge bought from a deposit on its report and saves it. Then, on the UI
 * thread of the given buying screen, it shows the refusal or opens ChargeDepositReportActivity and
 * closes that screen.
 */
package mobile.banking.message.handler;

import android.app.Activity;
import android.content.Intent;

import mob.banking.android.R;
import mobile.banking.activity.ChargeDepositReportActivity;
import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.ChargeDepositReport;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.message.ChargeCardResponseMessage;
import mobile.banking.util.Log;

/**
 * The answer to a charge bought from a deposit: the stored receipt takes its state and numbers;
 * on success the receipt opens in place of the buying screen, a refusal is shown on that screen.
 */
public class ChargeDepositHandler extends Handler {

    /**
     * Given by the caller, so the result always lands on this screen rather than on whichever
     * screen is in front.
     */
    private final Activity activity;
    private final ChargeDepositReport report;
    private final ReportManager reportManager;

    public ChargeDepositHandler(Activity activity, ChargeDepositReport report, ReportManager reportManager) {
        this.activity = activity;
        this.report = report;
        this.reportManager = reportManager;
    }

    @Override
    protected void handleResponse(String response) {
        // The card-charge message class parses this answer too, so the sequence, reference, PIN
        // and serial are read the same way.
        ChargeCardResponseMessage answer = new ChargeCardResponseMessage(response);
        if (answer.isSuccess()) {
            report.setState("S");
            report.setSeqNumber(answer.getSeqNumber());
            report.setReferenceNumber(answer.getReferenceNumber());
            report.setPin(answer.getPin());
            report.setSerialNumber(answer.getSerialNumber());
        } else {
            report.setState("F");
            report.setNote(answer.getNote());
        }
        try {
            // Saving comes before any screen change. A failure is only logged, and the receipt
            // still opens.
            reportManager.persist(report);
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
        activity.runOnUiThread(() -> {
            if (!answer.isSuccess()) {
                new MessageBox.Builder(activity).setTitle(R.string.error).setMessage(answer.getNote())
                        .setNeutralButton(R.string.cmd_Ok, null).setCancelable(true).show();
                return;
            }
            activity.startActivity(new Intent(activity, ChargeDepositReportActivity.class).putExtra("report", report));
            // RESULT_OK must be set before finish so the caller receives it.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        });
    }
}
