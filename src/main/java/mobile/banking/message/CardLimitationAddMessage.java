/*
 * Builds the type-322 request that puts a spending limitation on a card. Setters fill the eight
 * fields, and getTransactionString writes them in a fixed order, each after '#', with the two code
 * arrays joined by commas.
 */
package mobile.banking.message;

/**
 * Puts a spending limitation on one of the customer's cards: its kind, amount, currency, cycle,
 * the operations and the terminals (codes joined with commas); answered by
 * CardLimitationAddResponseMessage.
 */
public class CardLimitationAddMessage extends TransactionMessage {
    private String cardNumber;
    private String limitationType;
    private String amountOrCount;
    /**
     * Written as a decimal int. It is 0 if setCurrency is never called.
     */
    private int currency;
    private String cycleType;
    private String cycleCount;
    private String[] cardTransactionTypes;
    private String[] terminalTypes;

    public CardLimitationAddMessage() {
        setTransactionType(322);
    }

    @Override
    protected String getTransactionString() {
        // Every setter has to be called first. An unset String field is written as the text null,
        // and an unset array makes String.join throw NullPointerException. For example, types
        // {"1","2"} and terminals {"5"} end the text with "#1,2#5".
        return "#" + cardNumber + "#" + limitationType + "#" + amountOrCount + "#" + currency + "#" + cycleType + "#"
                + cycleCount + "#" + String.join(",", cardTransactionTypes) + "#" + String.join(",", terminalTypes);
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setLimitationType(String limitationType) {
        this.limitationType = limitationType;
    }

    public void setAmountOrCount(String amountOrCount) {
        this.amountOrCount = amountOrCount;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public void setCycleType(String cycleType) {
        this.cycleType = cycleType;
    }

    public void setCycleCount(String cycleCount) {
        this.cycleCount = cycleCount;
    }

    public void setCardTransactionTypes(String[] cardTransactionTypes) {
        this.cardTransactionTypes = cardTransactionTypes;
    }

    public void setTerminalTypes(String[] terminalTypes) {
        this.terminalTypes = terminalTypes;
    }
}
