package mobile.banking.message;

/**
 * Buys a Hamrah Avval (MCI) charge by card.
 */
public class HamrahChargeCardMessage extends ICChargeCardMessage {

    public HamrahChargeCardMessage() {
        setTransactionType(19);
    }
}
