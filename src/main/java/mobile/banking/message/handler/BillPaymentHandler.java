/*
 * Writes the result of a bill payment into its stored receipt and then opens the receipt screen
 * whether the payment went through or not. The anonymous PaymentResponseMessage fills the report
 * from the answer's lines, the report is saved, and only then is the screen started on the UI
 * thread.
 */
package mobile.banking.message.handler;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Vector;

import mobile.banking.activity.BillPaymentReportActivity;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.entity.BillPaymentReport;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.message.PaymentResponseMessage;
import mobile.banking.session.BillPaymentReportInfo;
import mobile.banking.util.Log;

/**
 * The answer to a bill payment: [2] the server time, then one line "result#seq#ref" per bill in
 * the order sent (result "1": paid); on failure [2] is the error text. The receipt takes the
 * outcome, is saved again and is shown (BillPaymentReportActivity).
 */
public class BillPaymentHandler extends Handler {

    private final BillPaymentReport report;
    private final ReportManager reportManager;

    public BillPaymentHandler(BillPaymentReport report, ReportManager reportManager) {
        this.report = report;
        this.reportManager = reportManager;
    }

    @Override
    protected void handleResponse(String response) {
        new PaymentResponseMessage(response) {
            @Override
            protected void setTransactionData(Vector<String> transactionData) {
                // isSuccess is the answer's own flag. On failure only the note changes, and the
                // bills keep their earlier results.
                report.setState(isSuccess ? "S" : "F");
                if (!isSuccess) {
                    report.setNote(transactionData.elementAt(2));
                    return;
                }
                ArrayList<BillPaymentReportInfo> bills = report.getBillInfoAsArrayList();
                // Bill i is paired with line i + 3, and the loop stops at whichever runs out
                // first: three bills and a five-line answer fill bills 0 and 1 and leave bill 2
                // untouched.
                for (int i = 0; i < bills.size() && i + 3 < transactionData.size(); i++) {
                    // The -1 limit keeps an empty last field, so "1#55#" still gives three parts
                    // with an empty reference.
                    String[] fields = transactionData.elementAt(i + 3).split("#", -1);
                    bills.get(i).setResult(fields[0]);
                    bills.get(i).setSeqNumber(fields[1]);
                    bills.get(i).setReferenceNumber(fields[2]);
                }
                report.setBillInfoAsArrayList(bills);
            }
        };
        try {
            reportManager.persist(report);
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
        Activity activity = GeneralActivity.lastActivity;
        activity.runOnUiThread(() -> {
            Intent intent = new Intent(activity, BillPaymentReportActivity.class);
            intent.putExtra("report", report);
            activity.startActivity(intent);
        });
    }
}
