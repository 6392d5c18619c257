package mobile.banking.rest.entity;

/**
 * A value of the key-value service: an HTML page, a rule text or a single setting.
 */
public class KeyValueResponseEntity {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
