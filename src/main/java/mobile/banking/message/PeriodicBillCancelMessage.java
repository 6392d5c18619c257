package mobile.banking.message;

/**
 * Cancels a periodic bill payment of the user by its unique id (type 208).
 */
public class PeriodicBillCancelMessage extends TransactionMessage {

    private String uniqueID;

    public PeriodicBillCancelMessage() {
        setTransactionType(208);
    }

    @Override
    protected String getTransactionString() {
        return "#" + uniqueID;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }
}
