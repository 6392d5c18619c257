package mobile.banking.message;

/**
 * Asks the bank for a deposit's details (type 170): the deposit number and how much to tell
 * (DETAIL_TYPE_FULL: holder, kind, currency, balance, IBAN, branch and type). The answer is read
 * by DepositDetailHandler.
 */
public class DepositDetailMessage extends DepositTransactionMessage {

    public static final String DETAIL_TYPE_FULL = "1";

    private final String detailType;

    public DepositDetailMessage(String depositNumber, String detailType) {
        setTransactionType(170);
        setDepositNumber(depositNumber);
        this.detailType = detailType;
    }

    @Override
    protected String getTransactionString() {
        return super.getTransactionString() + "#" + detailType;
    }
}
