/*
 * Sends a transfer-state message built from the receipt's source deposit and document number, with
 * isPol choosing the kind; PolStateRequest overrides it to true. The answer is parsed by an
 * anonymous MBSResponseMessage whose setIfSuccess hook writes the new state into the shared
 * receipt and persists it. A message box on the last activity then shows the stored state name or
 * the error note.
 */
package mobile.banking.request;

import android.app.Activity;

import java.util.Vector;

import mob.banking.android.R;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.DepositTransferReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.message.MBSResponseMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.TransferStateMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.util.Log;

/**
 * Asks the last state of a Paya transfer of the receipt; the receipt keeps the state and the
 * bank's text is shown.
 */
public class PayaStateRequest extends BaseRequest {

    /**
     * The same receipt supplies the message fields and receives the answer, so the caller's object
     * holds the new state afterwards.
     */
    protected final DepositTransferReport report;

    public PayaStateRequest(DepositTransferReport report) {
        this.report = report;
    }

    /**
     * Hook for subclasses; it feeds the message and decides whether field 3 is stored.
     */
    protected boolean isPol() {
        return false;
    }

    @Override
    protected TransactionMessage getMessage() {
        return new TransferStateMessage(isPol(), report.getSrcDeposit(), report.getDocNo());
    }

    @Override
    protected Handler getHandler() {
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                MBSResponseMessage answer = new MBSResponseMessage(response) {
                    @Override
                    protected void setIfSuccess(Vector<String> transactionData) {
                        // Field 3 is kept only for Pol; field 4, the state text, is kept for both
                        // kinds, so the data needs at least five elements.
                        if (isPol())
                            report.setPolStatus(transactionData.elementAt(3));
                        report.setStatusName(transactionData.elementAt(4));
                        // A failed persist is only logged; the in-memory receipt keeps the new
                        // values and the box still shows them.
                        try {
                            EntityManager.getInstance().getDepositTransferReportManager().persist(report);
                        } catch (Exception e) {
                            Log.e(null, e.getMessage(), e);
                        }
                    }
                };
                // The activity is read when the answer arrives, so the box appears on whichever
                // screen is last at that moment.
                Activity activity = GeneralActivity.lastActivity;
                // On success the text comes from the receipt, which relies on setIfSuccess having
                // stored field 4 while the answer was parsed.
                activity.runOnUiThread(() -> new MessageBox.Builder(activity)
                        .setTitle(answer.isSuccess() ? R.string.report_LastState : R.string.error)
                        .setMessage(answer.isSuccess() ? report.getStatusName() : answer.getNote())
                        .setNeutralButton(R.string.cmd_Ok, null).setCancelable(true).show());
            }
        };
    }
}
