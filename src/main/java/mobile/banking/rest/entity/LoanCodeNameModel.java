package mobile.banking.rest.entity;

import java.io.Serializable;

/**
 * A named item of a loan request as the loan request service gives it (the loan's type, its
 * helper, its economic section): its name.
 */
public class LoanCodeNameModel implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
