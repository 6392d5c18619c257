package mobile.banking.message;

/**
 * Asks the bank for the bill now due under a bill id (type 135). The answer describes the bill
 * (see BillInfoHandler).
 */
public class BillInquiryMessage extends TransactionMessage {

    private final String billId;

    public BillInquiryMessage(String billId) {
        setTransactionType(135);
        this.billId = billId;
    }

    @Override
    protected String getTransactionString() {
        return "#" + billId;
    }
}
