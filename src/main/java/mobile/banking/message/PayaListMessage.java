package mobile.banking.message;

/**
 * The Satna list's filters for the Paya transfers of one source deposit; the answer's records are PayaInfo.
 */
public class PayaListMessage extends SatnaListMessage {

    private String depositNumber;

    public PayaListMessage() {
        setTransactionType(94);
    }

    @Override
    protected String getTransactionString() {
        return super.getTransactionString() + "#" + depositNumber;
    }

    public void setDepositNumber(String depositNumber) {
        this.depositNumber = depositNumber;
    }
}
