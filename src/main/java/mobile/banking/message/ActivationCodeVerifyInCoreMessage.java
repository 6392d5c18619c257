package mobile.banking.message;

/**
 * The activation code check of the core's self authentication.
 */
public class ActivationCodeVerifyInCoreMessage extends ActivationCodeVerifyInMBSMessage {

    public ActivationCodeVerifyInCoreMessage() {
        setTransactionType(86);
    }
}
