package mobile.banking.message;

/**
 * Approves (type 92) or rejects (type 93) a registered Satna transfer of a deposit, by its reference number;
 * the answer gives its new state and the state's text.
 */
public class SatnaTransferStateMessage extends TransactionMessage {

    private final String depositNumber;
    private final String referenceNumber;

    public SatnaTransferStateMessage(boolean approve, String depositNumber, String referenceNumber) {
        setTransactionType(approve ? 92 : 93);
        this.depositNumber = depositNumber;
        this.referenceNumber = referenceNumber;
    }

    @Override
    protected String getTransactionString() {
        return "#" + depositNumber + "#" + referenceNumber;
    }
}
