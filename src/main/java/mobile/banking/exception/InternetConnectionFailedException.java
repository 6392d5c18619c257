package mobile.banking.exception;

/**
 * A request could not be handed to the server over the internet.
 */
public class InternetConnectionFailedException extends Exception {

    public InternetConnectionFailedException(String message) {
        super(message);
    }
}
