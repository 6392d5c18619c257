package mobile.banking.message;

/**
 * Asks for the customer's cards; answered by CardListResponseMessage.
 */
public class CardListMessage extends TransactionMessage {

    public CardListMessage() {
        setTransactionType(130);
    }
}
