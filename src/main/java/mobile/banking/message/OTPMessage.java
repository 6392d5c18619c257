package mobile.banking.message;

/**
 * Asks for a one-time password of the card services; the answer gives it and its minutes of validity.
 */
public class OTPMessage extends TransactionMessage {

    public OTPMessage() {
        setTransactionType(220);
    }
}
