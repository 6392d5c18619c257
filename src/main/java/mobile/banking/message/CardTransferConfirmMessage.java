package mobile.banking.message;

/**
 * Confirms, with the card's PIN, CVV2 and expiry date, the card transfer that the last inquiry of
 * the session left waiting.
 */
public class CardTransferConfirmMessage extends CardTransactionMessage {

    public CardTransferConfirmMessage() {
        setTransactionType(15);
    }
}
