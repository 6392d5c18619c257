package mobile.banking.message;

/**
 * The activation code check of a phone number verified by Shahkar.
 */
public class ActivationCodeVerifyWithShahkarMessage extends ActivationCodeVerifyInMBSMessage {

    public ActivationCodeVerifyWithShahkarMessage() {
        setTransactionType(87);
    }
}
