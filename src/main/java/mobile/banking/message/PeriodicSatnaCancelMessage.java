package mobile.banking.message;

/**
 * Cancels a periodic Satna transfer of the user by its unique id (type 207).
 */
public class PeriodicSatnaCancelMessage extends TransactionMessage {

    private String uniqueID;

    public PeriodicSatnaCancelMessage() {
        setTransactionType(207);
    }

    @Override
    protected String getTransactionString() {
        return "#" + uniqueID;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }
}
