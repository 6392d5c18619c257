package mobile.banking.message;

/**
 * The first step of a transfer from a card to an IBAN (the destination field holds the IBAN with
 * its "IR"); the answer carries the reference that the confirmation sends back.
 */
public class CardToShebaTransferMessage extends CardTransferMessage {

    public CardToShebaTransferMessage() {
        setTransactionType(16);
    }
}
