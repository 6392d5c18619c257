/*
 * An immutable pair of a charity's name and the deposit number its payments go to. It is
 * Serializable, so it can be put in an Intent or a Bundle.
 */
package mobile.banking.model;

import java.io.Serializable;

/**
 * A charity that takes payments to its deposit.
 */
public class Charity implements Serializable {

    private final String name;
    private final String depositNumber;

    public Charity(String name, String depositNumber) {
        this.name = name;
        this.depositNumber = depositNumber;
    }

    public String getName() {
        return name;
    }

    public String getDepositNumber() {
        return depositNumber;
    }
}
