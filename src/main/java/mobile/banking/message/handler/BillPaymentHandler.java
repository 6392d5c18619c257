package mobile.banking.message.handler;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Vector;

import mob.banking.android.R;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.entity.BillPaymentReport;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.dialog.MessageBox;
import mobile.banking.message.PaymentResponseMessage;
import mobile.banking.message.decoder.PaymentResponseMessageDecoder;
import mobile.banking.session.BillPaymentReportInfo;
import mobile.banking.util.Log;

/**
 * The answer to a bill payment: [2] the server time, then one line "result#seq#ref" per bill in
 * the order sent (result "1": paid); on failure [2] is the error text. The receipt takes the
 * outcome and is saved again; the user is told the outcome of each bill.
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
                report.setState(isSuccess ? "S" : "F");
                if (!isSuccess) {
                    report.setNote(transactionData.elementAt(2));
                    return;
                }
                ArrayList<BillPaymentReportInfo> bills = report.getBillInfoAsArrayList();
                for (int i = 0; i < bills.size() && i + 3 < transactionData.size(); i++) {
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
            StringBuilder message = new StringBuilder("S".equals(report.getState()) ? "" : report.getNote());
            for (BillPaymentReportInfo bill : report.getBillInfoAsArrayList())
                if ("S".equals(report.getState()))
                    message.append(activity.getString(R.string.bill_Id)).append(" ").append(bill.getBillId()).append(": ")
                            .append("1".equals(bill.getResult())
                                    ? activity.getString(R.string.report_Success) + ", " + activity.getString(R.string.report_Ref)
                                    + " " + bill.getReferenceNumber()
                                    : PaymentResponseMessageDecoder.decode(bill.getResult())).append("\n");
            new MessageBox.Builder(activity).setTitle(R.string.report_Share_Bill).setMessage(message.toString().trim())
                    .setNeutralButton(R.string.cmd_Ok, null).setCancelable(true).show();
        });
    }
}
