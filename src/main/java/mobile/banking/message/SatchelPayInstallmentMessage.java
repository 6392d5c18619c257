package mobile.banking.message;

/**
 * An installment payment that may come from a satchel deposit, whose payments carry an expiry
 * date (yy/MM/dd; empty for other deposits) after the other fields.
 */
public abstract class SatchelPayInstallmentMessage extends PayInstallmentBaseMessage {

    private String expDate = "";

    @Override
    protected String getTransactionString() {
        return super.getTransactionString() + "#" + expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }
}
