package mobile.banking.message;

/**
 * Asks the bank to text the one-time code of a transfer from a deposit (type 342; a Pol transfer's,
 * 343): the amount and the destination as the confirmation will send it.
 */
public class DepositTransferOTPMessage extends DepositTransactionMessage {

    private final String amount;
    private final String destination;

    public DepositTransferOTPMessage(int type, String depositNumber, String amount, String destination) {
        setTransactionType(type);
        setDepositNumber(depositNumber);
        this.amount = amount;
        this.destination = destination;
    }

    @Override
    protected String getTransactionString() {
        return super.getTransactionString() + "#" + amount + "#" + destination;
    }
}
