package mobile.banking.message;

/**
 * Asks for a one-time password, proven by the token of this device's activation; the answer gives it and its minutes of validity.
 */
public class OTPMBSMessage extends TransactionMessage {

    private String token;

    public OTPMBSMessage() {
        setTransactionType(221);
    }

    @Override
    protected String getTransactionString() {
        return "#" + token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
