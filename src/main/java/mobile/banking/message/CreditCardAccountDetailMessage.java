package mobile.banking.message;

/**
 * Asks a credit card's account detail (type 290); the answer gives [3] the card number, [4] its total debt.
 */
public class CreditCardAccountDetailMessage extends TransactionMessage {

    private final String cardNumber;

    public CreditCardAccountDetailMessage(String cardNumber) {
        setTransactionType(290);
        this.cardNumber = cardNumber;
    }

    @Override
    protected String getTransactionString() {
        return "#" + cardNumber;
    }
}
