/*
 * Sends a Satna state message built from the transfer's deposit and reference number, with
 * isApproval true here and false in SatnaTransferRejectRequest. On success the answer's hook
 * writes the new state into the shared SatnaInfo and raises a static flag on the Satna list
 * screen. A message box then shows the stored status value or the error note.
 */
package mobile.banking.request;

import android.app.Activity;

import java.util.Vector;

import mob.banking.android.R;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.activity.SatnaListResultActivity;
import mobile.banking.dialog.MessageBox;
import mobile.banking.message.MBSResponseMessage;
import mobile.banking.message.SatnaTransferStateMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.session.SatnaInfo;

/**
 * Approves a registered Satna transfer; once the bank took it, the transfer shows the state the answer gives
 * ([3] state, [4] its text).
 */
public class SatnaTransferApproveRequest extends BaseRequest {

    /**
     * Shared with the caller and changed in place by the answer, so any screen holding it sees the
     * new state.
     */
    protected final SatnaInfo detail;

    public SatnaTransferApproveRequest(SatnaInfo detail) {
        this.detail = detail;
    }

    /**
     * Hook for subclasses; its value goes into the message to choose approval or rejection.
     */
    protected boolean isApproval() {
        return true;
    }

    @Override
    protected TransactionMessage getMessage() {
        return new SatnaTransferStateMessage(isApproval(), detail.getDepositNumber(), detail.getReferenceNumber());
    }

    @Override
    protected Handler getHandler() {
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                MBSResponseMessage answer = new MBSResponseMessage(response) {
                    @Override
                    protected void setIfSuccess(Vector<String> transactionData) {
                        // Reads elements 3 and 4, so the answer must carry at least five data
                        // elements.
                        detail.setStatus(transactionData.elementAt(3), transactionData.elementAt(4));
                        // A static flag telling the list screen its data changed; it is raised
                        // only in this success hook.
                        SatnaListResultActivity.isDataChanged = true;
                    }
                };
                Activity activity = GeneralActivity.lastActivity;
                // On success the text is read back from detail, which relies on setStatus having
                // run while the answer was parsed.
                activity.runOnUiThread(() -> new MessageBox.Builder(activity)
                        .setTitle(answer.isSuccess() ? R.string.satna_list_status : R.string.error)
                        .setMessage(answer.isSuccess() ? detail.getStatusValue() : answer.getNote())
                        .setNeutralButton(R.string.cmd_Ok, null).setCancelable(true).show());
            }
        };
    }
}
