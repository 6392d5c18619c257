package mobile.banking.message;

/**
 * Confirms the card-to-deposit transfer that the last inquiry of the session left waiting.
 */
public class CardToDepositTransferConfirmMessage extends CardTransferConfirmMessage {

    public CardToDepositTransferConfirmMessage() {
        setTransactionType(45);
    }
}
