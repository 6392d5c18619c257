package mobile.banking.message;

/**
 * A request made with one of the user's cards: card number, PIN (static or dynamic), CVV2 and
 * expiry date (yyMM) are its first fields.
 */
public abstract class CardTransactionMessage extends TransactionMessage {

    private String cardNumber = "";
    private String pin = "";
    private String cvv2 = "";
    private String expireDate = "";

    @Override
    protected String getTransactionString() {
        return "#" + cardNumber + "#" + pin + "#" + cvv2 + "#" + expireDate;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getCvv2() {
        return cvv2;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }
}
