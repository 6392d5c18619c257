/*
 * Removes a reminder by id and updates the screen from the answer. The id is kept both in the
 * message and in a field so the handler can tell the list which row to drop. A failure shows the
 * note; a success changes the screen only when the last activity is the cheque reminder list.
 */
package mobile.banking.request;

import mobile.banking.activity.ChequeReminderListMBSActivity;
import mobile.banking.message.ReportListResponseMessage;
import mobile.banking.message.RemoveChequeReminderMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;

/**
 * Removes a server cheque reminder; on the answer the list in front drops its row.
 */
public class RemoveChequeReminderRequest extends BaseRequest {

    private final RemoveChequeReminderMessage message = new RemoveChequeReminderMessage();
    private int chequeId;

    /**
     * Both copies are written here, so this setter is the only way to keep the message and the row
     * to remove in agreement.
     */
    public void setChequeId(int chequeId) {
        this.chequeId = chequeId;
        message.setChequeId(chequeId);
    }

    @Override
    protected TransactionMessage getMessage() {
        return message;
    }

    @Override
    protected Handler getHandler() {
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                ReportListResponseMessage answer = new ReportListResponseMessage(response);
                // When the last activity is another screen, a successful removal shows nothing.
                if (!answer.isSuccess())
                    lastActivity.runOnUiThread(() -> showErrorInFront(answer.getNote()));
                else if (lastActivity instanceof ChequeReminderListMBSActivity)
                    ((ChequeReminderListMBSActivity) lastActivity).refreshChequeListAfterDelete(chequeId);
            }
        };
    }
}
