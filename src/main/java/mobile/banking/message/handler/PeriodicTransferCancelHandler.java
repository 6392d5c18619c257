/*
 * Reacts to the bank's answer on cancelling the periodic transfer whose unique id is given at
 * construction. The answer is parsed, and on the UI thread of the screen last in front a refusal
 * opens an error box. A success marks the list item inactive.
 */
package mobile.banking.message.handler;

import android.app.Activity;

import java.util.Vector;

import mob.banking.android.R;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.activity.PeriodicTransferListActivity;
import mobile.banking.dialog.MessageBox;
import mobile.banking.message.MBSResponseMessage;

/**
 * The answer to a periodic transfer's cancellation: the list in front shows the transfer inactive; a refusal is
 * shown.
 */
public class PeriodicTransferCancelHandler extends Handler {

    private final String uniqueID;

    public PeriodicTransferCancelHandler(String uniqueID) {
        this.uniqueID = uniqueID;
    }

    @Override
    protected void handleResponse(String response) {
        // The empty setIfSuccess is enough here, because only the success flag and the note are
        // read.
        MBSResponseMessage answer = new MBSResponseMessage(response) {
            @Override
            protected void setIfSuccess(Vector<String> transactionData) {
            }
        };
        Activity activity = GeneralActivity.lastActivity;
        activity.runOnUiThread(() -> {
            // On success nothing is shown; the item is updated only if the screen in front is the
            // periodic transfer list.
            if (!answer.isSuccess())
                new MessageBox.Builder(activity).setTitle(R.string.error).setMessage(answer.getNote())
                        .setNeutralButton(R.string.cmd_Ok, null).setCancelable(true).show();
            else if (activity instanceof PeriodicTransferListActivity)
                ((PeriodicTransferListActivity) activity).deActivePeriodicTransferItem(uniqueID);
        });
    }
}
