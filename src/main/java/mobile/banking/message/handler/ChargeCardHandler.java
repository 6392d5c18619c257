/*
 * Records the answer to a charge or internet package bought by card on its report and saves it.
 * Then, on the UI thread of the screen it was given, it either shows the refusal or swaps that
 * screen for the receipt of the report's kind. ChargeCardResponseMessage parses the answer once,
 * and both the report and the screen read from it.
 */
package mobile.banking.message.handler;

import android.app.Activity;
import android.content.Intent;

import mob.banking.android.R;
import mobile.banking.activity.ChargeCardReportActivity;
import mobile.banking.activity.HamrahChargeCardReportActivity;
import mobile.banking.activity.InternetReportActivity;
import mobile.banking.activity.RightelChargeCardReportActivity;
import mobile.banking.activity.TaliaChargeCardReportActivity;
import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.HamrahChargeCardReport;
import mobile.banking.entity.ICChargeCardReport;
import mobile.banking.entity.InternetChargeReport;
import mobile.banking.entity.RightelChargeCardReport;
import mobile.banking.entity.TaliaChargeCardReport;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.message.ChargeCardResponseMessage;
import mobile.banking.util.Log;

/**
 * The answer to a charge or internet package bought by card: the stored receipt takes its state
 * and numbers; on success the receipt opens in place of the confirming screen, a refusal is shown
 * on that screen.
 */
public class ChargeCardHandler extends Handler {

    /**
     * The confirming screen passed in by the caller. Unlike handlers that use
     * GeneralActivity.lastActivity, this one sends the result to that screen even if another has
     * come in front.
     */
    private final Activity activity;
    private final ICChargeCardReport report;
    private final ReportManager reportManager;

    public ChargeCardHandler(Activity activity, ICChargeCardReport report, ReportManager reportManager) {
        this.activity = activity;
        this.report = report;
        this.reportManager = reportManager;
    }

    @Override
    protected void handleResponse(String response) {
        ChargeCardResponseMessage answer = new ChargeCardResponseMessage(response);
        // A success takes the sequence, reference, PIN and serial, while a refusal takes only the
        // note, so any earlier numbers stay.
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
            // A failed save is only logged, and the receipt still opens.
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
            activity.startActivity(new Intent(activity, getReceiptActivity()).putExtra("report", report));
            // RESULT_OK tells the screen below that the purchase went through before this one
            // closes.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        });
    }

    /**
     * The instanceof checks run in this order and the first match wins. A report of none of the
     * four classes gets ChargeCardReportActivity.
     */
    private Class<?> getReceiptActivity() {
        if (report instanceof InternetChargeReport)
            return InternetReportActivity.class;
        if (report instanceof HamrahChargeCardReport)
            return HamrahChargeCardReportActivity.class;
        if (report instanceof RightelChargeCardReport)
            return RightelChargeCardReportActivity.class;
        if (report instanceof TaliaChargeCardReport)
            return TaliaChargeCardReportActivity.class;
        return ChargeCardReportActivity.class;
    }
}
