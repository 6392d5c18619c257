package mobile.banking.entity;

import java.io.Serializable;

/**
 * A credit card of the customer, as the bank's credit card list gives it.
 */
public class CreditCard implements Serializable, Cloneable {

    private final String number;
    private final String name;

    public CreditCard(String number, String name) {
        this.number = number;
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    @Override
    public CreditCard clone() {
        return new CreditCard(number, name);
    }
}
