package mobile.banking.message;

/**
 * Asks for the deposit and IBAN of a card, deposit or IBAN number; the answer gives the deposit
 * number, its IBAN and its owner's name.
 */
public class ConvertCardShebaDepositMessage extends TransactionMessage {

    private String number;

    public ConvertCardShebaDepositMessage() {
        setTransactionType(227);
    }

    @Override
    protected String getTransactionString() {
        return "#" + number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
