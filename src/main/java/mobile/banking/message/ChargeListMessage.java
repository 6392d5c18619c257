/*
 * Builds the type-74 charge report request. Six String fields are set through setters and written
 * in a fixed order, each after '#': dates, source kind, source, operator and charge kind.
 */
package mobile.banking.message;

/**
 * Asks for the charges bought between two dates from one source (a deposit or a card, or all);
 * answered by ChargeListResponseMessage.
 */
public class ChargeListMessage extends TransactionMessage {

    /**
     * The dates go to the bank exactly as given, with no format check here.
     */
    private String fromDate;
    private String toDate;
    private String chargeSourceType;
    private String sourcePayment;
    private String chargeOperator;
    private String chargeKind;

    public ChargeListMessage() {
        setTransactionType(74);
    }

    @Override
    protected String getTransactionString() {
        // All six fields start null, and a field left unset is written as the text null. So each
        // setter has to be called before the text is built, or the request carries that word.
        return "#" + fromDate + "#" + toDate + "#" + chargeSourceType + "#" + sourcePayment + "#" + chargeOperator
                + "#" + chargeKind;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setChargeSourceType(String chargeSourceType) {
        this.chargeSourceType = chargeSourceType;
    }

    public void setSourcePayment(String sourcePayment) {
        this.sourcePayment = sourcePayment;
    }

    public void setChargeOperator(String chargeOperator) {
        this.chargeOperator = chargeOperator;
    }

    public void setChargeKind(String chargeKind) {
        this.chargeKind = chargeKind;
    }
}
