package mobile.banking.message;

/**
 * Asks for the spending limitations of one of the customer's cards; answered by
 * CardLimitationListResponseMessage.
 */
public class CardLimitationListMessage extends TransactionMessage {
    private String cardNumber;

    public CardLimitationListMessage() {
        setTransactionType(321);
    }

    @Override
    protected String getTransactionString() {
        return "#" + cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
