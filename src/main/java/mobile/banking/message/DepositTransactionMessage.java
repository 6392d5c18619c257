package mobile.banking.message;

/**
 * A request made on one of the user's deposits; the deposit number is its first field.
 */
public abstract class DepositTransactionMessage extends TransactionMessage {

    private String depositNumber;

    @Override
    protected String getTransactionString() {
        return "#" + depositNumber;
    }

    public String getDepositNumber() {
        return depositNumber;
    }

    public void setDepositNumber(String depositNumber) {
        this.depositNumber = depositNumber;
    }
}
