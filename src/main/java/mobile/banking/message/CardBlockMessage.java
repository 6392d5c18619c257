package mobile.banking.message;

/**
 * Blocks one of the customer's cards by its number (the card's other fields stay empty).
 */
public class CardBlockMessage extends CardTransactionMessage {

    public CardBlockMessage() {
        setTransactionType(CardServiceMessage.BLOCK_CARD);
    }
}
