package mobile.banking.dialog;

import android.content.DialogInterface;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.activity.TransactionActivity;
import mobile.banking.model.BaseMenuModel;

/**
 * A confirmation shown as a dialog over its screen: the rows of getItems, OK to send the request
 * (sendMessage), Cancel or back to drop it (handleCancel).
 */
public abstract class ConfirmDialog extends TransactionActivity {

    protected MessageBox.Builder dialog;

    public abstract ArrayList<BaseMenuModel> getItems();

    @Override
    protected void onResume() {
        super.onResume();
        // Built once, so coming back to the screen does not show it twice.
        if (dialog == null) {
            dialog = new MessageBox.Builder(this)
                    .setTitle(getResources().getString(R.string.transfer_Confirm_title))
                    .setMessage(getResources().getString(R.string.transfer_Confirm))
                    .setCancelable(true)
                    .setItems(getItems(), null)
                    .setRowLayout(R.layout.view_transaction4)
                    .setPositiveButton(R.string.cmd_Ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            fire();
                        }
                    })
                    .setNegativeButton(R.string.cmd_Cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            handleCancel();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                            handleCancel();
                        }
                    });
            dialog.show();
        }
    }

    /**
     * Whether the report is made anew before the request is sent: never here, a confirmation holds
     * the report of the screen before it.
     */
    protected boolean shouldInitializeBasicReportValues() {
        return false;
    }

    /**
     * OK sends the request through sendMessage.
     */
    @Override
    protected void handleOk() {
        sendMessage();
    }

    /**
     * Sends the request of getMessage; a confirmation sent by a rest service sends it here instead.
     */
    protected void sendMessage() {
        super.handleOk();
    }

    protected void handleCancel() {
        finish();
    }
}
