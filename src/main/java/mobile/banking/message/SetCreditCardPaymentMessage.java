package mobile.banking.message;

/**
 * Pays toward a credit card's debt from a deposit (type 292); the answer gives [3] the reference,
 * [4] the debt left.
 */
public class SetCreditCardPaymentMessage extends TransactionMessage {

    private final String cardNumber;
    private final String depositNumber;
    private final String amount;

    public SetCreditCardPaymentMessage(String cardNumber, String depositNumber, String amount) {
        setTransactionType(292);
        this.cardNumber = cardNumber;
        this.depositNumber = depositNumber;
        this.amount = amount;
    }

    @Override
    protected String getTransactionString() {
        return "#" + cardNumber + "#" + depositNumber + "#" + amount;
    }
}
