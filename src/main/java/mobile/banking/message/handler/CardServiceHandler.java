package mobile.banking.message.handler;

import android.app.Activity;

import java.util.Vector;

import mob.banking.android.R;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.dialog.MessageBox;
import mobile.banking.message.MBSResponseMessage;

/**
 * The answer to a card service (PIN change, third password): the bank's refusal, or that it is
 * done; then the screen closes and onDone runs (e.g. to note the change on the session's card).
 */
public class CardServiceHandler extends Handler {

    private final Runnable onDone;

    public CardServiceHandler(Runnable onDone) {
        this.onDone = onDone;
    }

    @Override
    protected void handleResponse(String response) {
        MBSResponseMessage answer = new MBSResponseMessage(response) {
            @Override
            protected void setIfSuccess(Vector<String> transactionData) {
            }
        };
        Activity activity = GeneralActivity.lastActivity;
        activity.runOnUiThread(() -> {
            if (!answer.isSuccess()) {
                new MessageBox.Builder(activity).setTitle(R.string.error).setMessage(answer.getNote())
                        .setNeutralButton(R.string.cmd_Ok, null).setCancelable(true).show();
                return;
            }
            if (onDone != null)
                onDone.run();
            new MessageBox.Builder(activity).setMessage(R.string.message_Code1)
                    .setNeutralButton(R.string.cmd_Ok, (dialog, which) -> activity.finish()).setCancelable(false).show();
        });
    }
}
