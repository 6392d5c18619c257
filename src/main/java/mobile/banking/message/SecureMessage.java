/*
 * Wraps a TransactionMessage. Each call to getMessage builds its plain text for the given channel,
 * encodes it with Config.CRYPTO_CODING and encrypts it with Symmetric.
 */
package mobile.banking.message;

import mob.banking.lib.Config;
import mobile.banking.security.Symmetric;

/**
 * A request ready for sending: the encrypted bytes of its TransactionMessage.
 */
public class SecureMessage {

    private final TransactionMessage transactionMessage;

    public SecureMessage(TransactionMessage transactionMessage) {
        this.transactionMessage = transactionMessage;
    }

    public TransactionMessage getTransactionMessage() {
        return transactionMessage;
    }

    /**
     * The text is rebuilt on every call, so the session key is read at send time. tryNumber
     * becomes the channel field (1 internet, 0 SMS), and any failure is rethrown as
     * IllegalStateException.
     */
    public byte[] getMessage(int tryNumber) {
        try {
            return Symmetric.encrypt(transactionMessage.getMessageString(tryNumber).getBytes(Config.CRYPTO_CODING));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
