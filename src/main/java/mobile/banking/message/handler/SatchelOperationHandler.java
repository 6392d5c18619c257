/*
 * Shows the bank's answer to a satchel request operation on the screen last in front. The answer
 * is parsed with an anonymous MBSResponseMessage that keeps no success data. A box built on the UI
 * thread then reports the result.
 */
package mobile.banking.message.handler;

import android.app.Activity;

import java.util.Vector;

import mob.banking.android.R;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.dialog.MessageBox;
import mobile.banking.message.MBSResponseMessage;

/**
 * The answer to an operation on a satchel request: done (the screen closes when the user has read it), or the
 * bank's refusal.
 */
public class SatchelOperationHandler extends Handler {

    @Override
    protected void handleResponse(String response) {
        MBSResponseMessage answer = new MBSResponseMessage(response) {
            @Override
            protected void setIfSuccess(Vector<String> transactionData) {
            }
        };
        Activity activity = GeneralActivity.lastActivity;
        activity.runOnUiThread(() -> {
            // Back or an outside touch can't close the box, so the user must press OK. On success,
            // that OK finishes the screen.
            MessageBox.Builder box = new MessageBox.Builder(activity).setCancelable(false);
            if (answer.isSuccess())
                box.setMessage(activity.getString(R.string.satchel_operation_done))
                        .setNeutralButton(R.string.cmd_Ok, (dialog, which) -> activity.finish());
            else
                box.setTitle(R.string.error).setMessage(answer.getNote()).setNeutralButton(R.string.cmd_Ok, null);
            box.show();
        });
    }
}
