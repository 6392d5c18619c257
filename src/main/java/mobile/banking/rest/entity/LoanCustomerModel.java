package mobile.banking.rest.entity;

import java.io.Serializable;

/**
 * The customer a loan request is for: name and customer number.
 */
public class LoanCustomerModel implements Serializable {

    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
