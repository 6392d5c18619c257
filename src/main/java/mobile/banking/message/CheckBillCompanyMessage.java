package mobile.banking.message;

/**
 * Asks the bank about a bill (type 134): bill id, payment id and whether they were scanned (1) or
 * typed (0). The answer describes the bill (see BillInfoHandler).
 */
public class CheckBillCompanyMessage extends TransactionMessage {

    private final String billId;
    private final String paymentId;
    private final boolean scanned;

    public CheckBillCompanyMessage(String billId, String paymentId, boolean scanned) {
        setTransactionType(134);
        this.billId = billId;
        this.paymentId = paymentId;
        this.scanned = scanned;
    }

    @Override
    protected String getTransactionString() {
        return "#" + billId + "#" + paymentId + "#" + (scanned ? "1" : "0");
    }
}
