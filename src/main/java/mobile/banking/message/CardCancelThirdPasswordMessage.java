package mobile.banking.message;

/**
 * Removes the third password of one of the customer's cards, named by its number.
 */
public class CardCancelThirdPasswordMessage extends TransactionMessage {

    private String cardNumber = "";

    public CardCancelThirdPasswordMessage() {
        setTransactionType(182);
    }

    @Override
    protected String getTransactionString() {
        return "#" + cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
