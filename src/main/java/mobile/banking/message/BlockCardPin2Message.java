package mobile.banking.message;

/**
 * Blocks the second PIN of one of the customer's cards by its number.
 */
public class BlockCardPin2Message extends CardTransactionMessage {

    public BlockCardPin2Message() {
        setTransactionType(CardServiceMessage.BLOCK_PIN2);
    }
}
