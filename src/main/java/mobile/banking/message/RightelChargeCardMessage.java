package mobile.banking.message;

/**
 * Buys a Rightel charge by card.
 */
public class RightelChargeCardMessage extends ICChargeCardMessage {

    public RightelChargeCardMessage() {
        setTransactionType(29);
    }
}
