package mobile.banking.message;

/**
 * Buys a Talia charge by card.
 */
public class TaliaChargeCardMessage extends ICChargeCardMessage {

    public TaliaChargeCardMessage() {
        setTransactionType(30);
    }
}
