package mobile.banking.message;

/**
 * Asks for the operations done on a satchel request (type 341), by its reference number and type.
 */
public class SatchelDetailMessage extends TransactionMessage {

    private String satchelId;
    private String requestType;

    public SatchelDetailMessage() {
        setTransactionType(341);
    }

    @Override
    protected String getTransactionString() {
        return "#" + satchelId + "#" + requestType;
    }

    public void setSatchelId(String satchelId) {
        this.satchelId = satchelId;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }
}
