package mobile.banking.message;

/**
 * Asks the last state of a Paya (type 190) or Pol (type 191) transfer of a deposit, by its
 * reference (the receipt's document number); the answer gives [3] the state's code, [4] its text.
 */
public class TransferStateMessage extends TransactionMessage {

    private final String depositNumber;
    private final String referenceNumber;

    public TransferStateMessage(boolean pol, String depositNumber, String referenceNumber) {
        setTransactionType(pol ? 191 : 190);
        this.depositNumber = depositNumber;
        this.referenceNumber = referenceNumber;
    }

    @Override
    protected String getTransactionString() {
        return "#" + depositNumber + "#" + referenceNumber;
    }
}
