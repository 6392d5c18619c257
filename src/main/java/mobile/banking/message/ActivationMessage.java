package mobile.banking.message;

/**
 * Activates the card services of this device with the code the bank sent by SMS; an empty code
 * asks for the activation link.
 */
public class ActivationMessage extends TransactionMessage {

    private String activationCode = "";
    private String uniqueId = "";
    private String symmetricKey = "";

    public ActivationMessage() {
        setTransactionType(3);
    }

    @Override
    protected String getTransactionString() {
        return "#" + activationCode + "#" + uniqueId + "#" + symmetricKey;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setSymmetricKey(String symmetricKey) {
        this.symmetricKey = symmetricKey;
    }
}
