package mobile.banking.message;

/**
 * Cancels a periodic Paya transfer of the user by its unique id (type 206).
 */
public class PeriodicPayaCancelMessage extends TransactionMessage {

    private String uniqueID;

    public PeriodicPayaCancelMessage() {
        setTransactionType(206);
    }

    @Override
    protected String getTransactionString() {
        return "#" + uniqueID;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }
}
