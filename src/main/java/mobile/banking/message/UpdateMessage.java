package mobile.banking.message;

/**
 * Asks whether the app's version (sent in every request) must or may be updated; answered by
 * UpdateResponseMessage.
 */
public class UpdateMessage extends TransactionMessage {

    public UpdateMessage() {
        setTransactionType(160);
    }
}
