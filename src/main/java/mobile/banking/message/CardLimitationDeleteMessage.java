package mobile.banking.message;

/**
 * Cancels a spending limitation of one of the customer's cards by its id; answered by
 * CardLimitationDeleteResponseMessage.
 */
public class CardLimitationDeleteMessage extends TransactionMessage {
    private String cardNumber;
    private long uniqueId;

    public CardLimitationDeleteMessage() {
        setTransactionType(323);
    }

    @Override
    protected String getTransactionString() {
        return "#" + cardNumber + "#" + uniqueId;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }
}
