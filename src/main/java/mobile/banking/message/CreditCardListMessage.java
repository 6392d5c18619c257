package mobile.banking.message;

/**
 * Asks for the customer's credit cards; the answer has one line each: card number, name.
 */
public class CreditCardListMessage extends TransactionMessage {

    public CreditCardListMessage() {
        setTransactionType(224);
    }
}
