package mobile.banking.message;

/**
 * An operation on a satchel (multi-signature) request (type 340): 2 cancel it, 3 sign it, 4 take the
 * signature back, 5 execute it; the request's last operation time shows the bank what the user saw.
 */
public class SatchelOperationMessage extends TransactionMessage {

    private String satchelId;
    private String satchelOperation;
    private String satchelLastOperationTime;

    public SatchelOperationMessage() {
        setTransactionType(340);
    }

    @Override
    protected String getTransactionString() {
        return "#" + satchelId + "#" + satchelOperation + "#" + satchelLastOperationTime;
    }

    public void setSatchelId(String satchelId) {
        this.satchelId = satchelId;
    }

    public void setSatchelOperation(String satchelOperation) {
        this.satchelOperation = satchelOperation;
    }

    public void setSatchelLastOperationTime(String satchelLastOperationTime) {
        this.satchelLastOperationTime = satchelLastOperationTime;
    }
}
