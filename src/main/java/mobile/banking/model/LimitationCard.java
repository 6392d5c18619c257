package mobile.banking.model;

import java.io.Serializable;

/**
 * A spending limitation of a card as the bank lists it: its id, the amount, its currency's name,
 * the cycle it counts over and the operations and terminals it holds for (their codes).
 */
public class LimitationCard implements Serializable {
    private String uniqueId;
    private String amountOrCount;
    private String currencyName;
    private String cycle;
    private String[] cardTransactionType;
    private String[] terminalType;

    public LimitationCard(String uniqueId, String amountOrCount, String currencyName, String cycle,
                          String[] cardTransactionType, String[] terminalType) {
        this.uniqueId = uniqueId;
        this.amountOrCount = amountOrCount;
        this.currencyName = currencyName;
        this.cycle = cycle;
        this.cardTransactionType = cardTransactionType;
        this.terminalType = terminalType;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getAmountOrCount() {
        return amountOrCount;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public String getCycle() {
        return cycle;
    }

    public String[] getCardTransactionType() {
        return cardTransactionType;
    }

    public String[] getTerminalType() {
        return terminalType;
    }
}
