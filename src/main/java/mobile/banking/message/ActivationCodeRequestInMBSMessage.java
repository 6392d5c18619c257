package mobile.banking.message;

/**
 * Asks the bank to send an activation code (OTP) by SMS to the logged-in user's mobile number;
 * the answer's data is that number.
 */
public class ActivationCodeRequestInMBSMessage extends TransactionMessage {

    public ActivationCodeRequestInMBSMessage() {
        setTransactionType(83);
    }
}
