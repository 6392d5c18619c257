package mobile.banking.enums;

/**
 * What a transfer's destination deposit picker is opened for: a card transfer, a deposit transfer
 * (its own deposits need the fingerprint service), or a destination deposit alone.
 */
public enum SourceTransactionType {
    Card,
    Deposit,
    DestinationDepositWithOutFingerPrint;

    /**
     * The type of this name, or null.
     */
    public static SourceTransactionType fromString(String name) {
        for (SourceTransactionType type : values())
            if (type.name().equalsIgnoreCase(name))
                return type;
        return null;
    }
}
