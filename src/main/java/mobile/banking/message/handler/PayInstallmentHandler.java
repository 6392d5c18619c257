/*
 * Turns the bank's answer to an installment payment into a stored receipt and a dialog. The report
 * given at construction is updated from the parsed answer and persisted. A message box then shows
 * the outcome on the screen last in front. Handler calls handleResponse only after every announced
 * part of the answer has been joined.
 */
package mobile.banking.message.handler;

import android.app.Activity;

import mob.banking.android.R;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.PayInstallmentReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.message.PayInstallmentResponseMessage;
import mobile.banking.util.Log;
import mobile.banking.util.Utils;

/**
 * The answer to an installment payment: its receipt is kept as done ("S", with the reference) or
 * failed ("F", with the bank's text), and the outcome is shown; after a payment, OK closes the
 * payment screen.
 */
public class PayInstallmentHandler extends Handler {

    private final PayInstallmentReport report;

    public PayInstallmentHandler(PayInstallmentReport report) {
        this.report = report;
    }

    @Override
    protected void handleResponse(String response) {
        PayInstallmentResponseMessage answer = new PayInstallmentResponseMessage(response);
        report.setState(answer.isSuccess() ? "S" : "F");
        // The note is set on every answer: a successful payment stores an empty note and a failed
        // one stores the bank's text.
        report.setNote(answer.isSuccess() ? "" : answer.getNote());
        if (answer.isSuccess()) {
            // The same reference number fills both the document number and the reference number of
            // the receipt.
            report.setDocNo(answer.getReferenceNumber());
            report.setRefrenceNumber(answer.getReferenceNumber());
        }
        // A failure to persist is only logged, so the user still sees the outcome even when the
        // receipt was not stored.
        try {
            EntityManager.getInstance().getPayInstallmentReportManager().persist(report);
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
        Activity activity = GeneralActivity.lastActivity;
        // Android views may only be touched on the UI thread, so the dialog is built inside
        // runOnUiThread on the screen last in front.
        activity.runOnUiThread(() -> {
            MessageBox.Builder builder = new MessageBox.Builder(activity).setCancelable(true);
            if (answer.isSuccess())
                builder.setTitle(R.string.loan_pay_success)
                        .setMessage(activity.getString(R.string.loan_pay_success_message, answer.getReferenceNumber(),
                                Utils.INSTANCE.getCurrencyValue(answer.getLoanRemainAmount())))
                        .setNeutralButton(R.string.cmd_Ok, (dialog, which) -> activity.finish());
            else
                builder.setTitle(R.string.error).setMessage(answer.getNote()).setNeutralButton(R.string.cmd_Ok, null);
            builder.show();
        });
    }
}
