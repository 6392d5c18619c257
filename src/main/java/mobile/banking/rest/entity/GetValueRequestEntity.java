package mobile.banking.rest.entity;

/**
 * The key asked of the key-value service.
 */
public class GetValueRequestEntity extends BaseRestMessage {

    private String key;

    public void setKey(String key) {
        this.key = key;
    }
}
