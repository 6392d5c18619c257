/*
 * Builds the type 362 request whose only field, after the common header, is the id of the cheque
 * reminder to remove.
 */
package mobile.banking.message;

/**
 * Removes a server cheque reminder by its id.
 */
public class RemoveChequeReminderMessage extends TransactionMessage {

    private int chequeId;

    public RemoveChequeReminderMessage() {
        setTransactionType(362);
    }

    public void setChequeId(int chequeId) {
        this.chequeId = chequeId;
    }

    @Override
    protected String getTransactionString() {
        // An id that was never set stays 0, so the request then reads "#0".
        return "#" + chequeId;
    }
}
