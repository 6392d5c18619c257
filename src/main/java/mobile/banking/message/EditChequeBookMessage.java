package mobile.banking.message;

/**
 * Changes a server cheque reminder by its id: the same cheque fields as SetChequeBookMessage, its
 * alerts kept.
 */
public class EditChequeBookMessage extends SetChequeBookMessage {

    private int chequeId;

    public EditChequeBookMessage() {
        setTransactionType(361);
    }

    public void setChequeId(int chequeId) {
        this.chequeId = chequeId;
    }

    @Override
    protected String getTransactionString() {
        return "#" + chequeId + getChequeString();
    }
}
