package mobile.banking.message;

/**
 * Asks the bank for the bill now due on a mobile number of the operator MCI (type 136). The answer
 * describes the bill (see BillInfoHandler).
 */
public class MCIBillMessage extends TransactionMessage {

    private final String mobileNumber;

    public MCIBillMessage(String mobileNumber) {
        setTransactionType(136);
        this.mobileNumber = mobileNumber;
    }

    @Override
    protected String getTransactionString() {
        return "#" + mobileNumber;
    }
}
