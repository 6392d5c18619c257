package mobile.banking.model;

import java.io.Serializable;

/**
 * A bank as the app shows it: its code (the digits a card's BIN or a Sheba number carries), name and logo.
 */
public class BankModel implements Serializable {

    private final String code;
    private final String name;
    private final int logo;

    public BankModel(String code, String name, int logo) {
        this.code = code;
        this.name = name;
        this.logo = logo;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getLogo() {
        return logo;
    }

    /**
     * False for the unknown bank, whose code is empty.
     */
    public boolean isValid() {
        return code != null && !code.isEmpty();
    }
}
