package mobile.banking.message;

/**
 * Sets a third password on one of the customer's cards: card number, password, and the date
 * (yyyy/MM/dd, Persian) until which it holds.
 */
public class CardThirdPasswordMessage extends TransactionMessage {

    private String cardNumber = "";
    private String password = "";
    private String expireDate = "";

    public CardThirdPasswordMessage() {
        setTransactionType(181);
    }

    @Override
    protected String getTransactionString() {
        return "#" + cardNumber + "#" + password + "#" + expireDate;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }
}
