package mobile.banking.firebase.entity;

/**
 * A push message of the bank: its title and text.
 */
public class BaseFirebaseMessage {

    private String title;
    private String body;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
