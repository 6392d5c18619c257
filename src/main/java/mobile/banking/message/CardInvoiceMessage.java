package mobile.banking.message;

/**
 * Asks for the last transactions of a card, with its PIN2, CVV2 and expiry (type 173).
 */
public class CardInvoiceMessage extends CardTransactionMessage {

    public CardInvoiceMessage() {
        setTransactionType(173);
    }
}
