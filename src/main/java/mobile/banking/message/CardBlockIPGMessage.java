package mobile.banking.message;

/**
 * Blocks one of the customer's cards given with its second PIN, CVV2 and expiry date.
 */
public class CardBlockIPGMessage extends CardTransactionMessage {

    public CardBlockIPGMessage() {
        setTransactionType(320);
    }
}
