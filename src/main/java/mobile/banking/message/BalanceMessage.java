package mobile.banking.message;

/**
 * A card's balance inquiry (type 310): the card's fields only. The answer carries [3] the available
 * balance of the card's deposit and [4] its whole balance.
 */
public class BalanceMessage extends CardTransactionMessage {

    public BalanceMessage() {
        setTransactionType(310);
    }
}
