package mobile.banking.finger.exception;

/**
 * Its message is the text shown to the user; the cause is the keystore's own exception.
 */
public class CipherDecryptException extends Exception {

    public CipherDecryptException(String message, Throwable cause) {
        super(message, cause);
    }
}
