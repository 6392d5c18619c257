package mobile.banking.message;

/**
 * Asks the bank to check through Shahkar that the mobile number belongs to the user and, if so,
 * to send an activation code to it; the answer's data is that number.
 */
public class ShahkarValidateWithPhoneMessage extends TransactionMessage {

    private final String phoneNumber;

    public ShahkarValidateWithPhoneMessage(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        setTransactionType(162);
    }

    @Override
    protected String getTransactionString() {
        return "#" + phoneNumber;
    }
}
