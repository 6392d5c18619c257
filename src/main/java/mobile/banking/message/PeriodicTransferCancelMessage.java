package mobile.banking.message;

/**
 * Cancels a periodic deposit transfer of the user by its unique id (type 205).
 */
public class PeriodicTransferCancelMessage extends TransactionMessage {

    private String uniqueID;

    public PeriodicTransferCancelMessage() {
        setTransactionType(205);
    }

    @Override
    protected String getTransactionString() {
        return "#" + uniqueID;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }
}
