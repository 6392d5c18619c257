package mobile.banking.message;

/**
 * The activation code request of the core's self authentication; tells whether the device already
 * holds a client token.
 */
public class ActivationCodeRequestInCoreMessage extends TransactionMessage {

    private boolean clientHasToken;

    public ActivationCodeRequestInCoreMessage() {
        setTransactionType(85);
    }

    @Override
    protected String getTransactionString() {
        return "#" + (clientHasToken ? "1" : "0");
    }

    public void setClientHasToken(boolean clientHasToken) {
        this.clientHasToken = clientHasToken;
    }
}
