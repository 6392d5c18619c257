package mobile.banking.rest.entity;

import java.io.Serializable;

/**
 * One field of a special organization's bill: the field's key and the value entered.
 */
public class BillNumberGeneratorKeyValuesModel implements Serializable {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
