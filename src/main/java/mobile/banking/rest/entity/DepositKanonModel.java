package mobile.banking.rest.entity;

import java.io.Serializable;

/**
 * The Kanon (savings circle) a deposit belongs to, as the loan request's deposit list gives it:
 * its code and name.
 */
public class DepositKanonModel implements Serializable {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
