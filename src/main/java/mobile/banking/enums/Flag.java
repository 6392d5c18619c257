package mobile.banking.enums;

/**
 * Where a statement was asked from, handed on as its code ("flag" extra): a deposit's statement,
 * a deposit's statement asked with its card, or a card's statement from the services menu.
 */
public enum Flag {
    DepositInvoice("0"),
    DepositInvoiceForCard("1"),
    InvoiceFromTopServices("2");

    private final String code;

    Flag(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public int toInteger() {
        return Integer.parseInt(code);
    }

    /**
     * The flag of the code or name; a deposit's statement for any other text.
     */
    public static Flag fromString(String text) {
        for (Flag flag : values())
            if (flag.code.equals(text) || flag.name().equals(text))
                return flag;
        return DepositInvoice;
    }
}
