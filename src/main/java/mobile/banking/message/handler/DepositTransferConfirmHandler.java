package mobile.banking.message.handler;

import android.app.Activity;
import android.content.Intent;

import java.util.Vector;

import mob.banking.android.R;
import mobile.banking.activity.DepositTransferReportActivity;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.DepositTransferReport;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.message.MBSResponseMessage;
import mobile.banking.util.Log;

/**
 * The answer to a deposit transfer's confirmation. Done ([3] the document number): the report is
 * kept as sent, the confirm screen closes and the receipt opens. Refused ([2] the bank's text): the
 * report fails with that text and the confirm screen shows it, for another try.
 */
public class DepositTransferConfirmHandler extends Handler {

    private final DepositTransferReport report;
    private final ReportManager reportManager;

    public DepositTransferConfirmHandler(DepositTransferReport report, ReportManager reportManager) {
        this.report = report;
        this.reportManager = reportManager;
    }

    @Override
    protected void handleResponse(String response) {
        MBSResponseMessage answer = new MBSResponseMessage(response) {
            @Override
            protected void setIfSuccess(Vector<String> transactionData) {
                report.setDocNo(transactionData.elementAt(3));
            }
        };
        report.setState(answer.isSuccess() ? "S" : "F");
        report.setNote(answer.isSuccess() ? "" : answer.getNote());
        try {
            reportManager.persist(report);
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
            activity.startActivity(new Intent(activity, DepositTransferReportActivity.class).putExtra("report", report));
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        });
    }
}
