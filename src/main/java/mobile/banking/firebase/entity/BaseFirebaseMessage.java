package mobile.banking.firebase.entity;

/**
 * A push message of the bank: its title and text. It travels to its screen in a bundle.
 */
public class BaseFirebaseMessage implements java.io.Serializable {

    private String title;
    private String body;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
