package mobile.banking.model;

import mobile.banking.util.CardLimitationUtil;

/**
 * An operation a card's limitation can be put on: its name shown and its kind.
 */
public class CardTransactionModel {
    private String name;
    private CardLimitationUtil.CardTransactionType type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CardLimitationUtil.CardTransactionType getType() {
        return type;
    }

    public void setType(CardLimitationUtil.CardTransactionType type) {
        this.type = type;
    }
}
