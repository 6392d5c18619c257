package mobile.banking.message;

/**
 * The first step of a transfer from a card to a deposit of this bank (the destination field holds
 * the deposit number).
 */
public class CardToDepositTransferMessage extends CardTransferMessage {

    public CardToDepositTransferMessage() {
        setTransactionType(44);
    }
}
