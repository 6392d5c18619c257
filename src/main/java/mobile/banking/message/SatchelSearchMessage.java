package mobile.banking.message;

/**
 * Asks for the satchel (multi-signature) requests of a deposit (type 204): by reference number, or by
 * request type (-1 for all) and state (0 for all), from a date ("yy/MM/dd").
 */
public class SatchelSearchMessage extends TransactionMessage {

    private String depositNumber;
    private int requestType;
    private int requestState;
    private String refNumber;
    private String requestFromDate;

    public SatchelSearchMessage() {
        setTransactionType(204);
    }

    @Override
    protected String getTransactionString() {
        return "#" + depositNumber + "#" + refNumber + "#" + requestType + "#" + requestState + "#" + requestFromDate;
    }

    public void setDepositNumber(String depositNumber) {
        this.depositNumber = depositNumber;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setRequestState(int requestState) {
        this.requestState = requestState;
    }

    public void setRefNumber(String refNumber) {
        this.refNumber = refNumber;
    }

    public void setRequestFromDate(String requestFromDate) {
        this.requestFromDate = requestFromDate;
    }
}
