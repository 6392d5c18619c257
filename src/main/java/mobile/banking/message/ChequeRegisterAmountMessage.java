/*
 * Builds the type-262 request that records an issued cheque's amount and date. Four String fields
 * are set through setters and written after '#' in order: deposit, cheque, amount, date.
 */
package mobile.banking.message;

/**
 * Registers the amount and date of an issued cheque of a deposit.
 */
public class ChequeRegisterAmountMessage extends TransactionMessage {

    private String depositNumber;
    private String chequeNumber;
    /**
     * Kept as text, so the amount goes exactly as the caller typed it.
     */
    private String chequeAmount;
    private String chequeDate;

    public ChequeRegisterAmountMessage() {
        setTransactionType(262);
    }

    @Override
    protected String getTransactionString() {
        // Nothing is formatted or checked here. A field whose setter was never called is written
        // as the text null.
        return "#" + depositNumber + "#" + chequeNumber + "#" + chequeAmount + "#" + chequeDate;
    }

    public void setDepositNumber(String depositNumber) {
        this.depositNumber = depositNumber;
    }

    public void setChequeNumber(String chequeNumber) {
        this.chequeNumber = chequeNumber;
    }

    public void setChequeAmount(String chequeAmount) {
        this.chequeAmount = chequeAmount;
    }

    public void setChequeDate(String chequeDate) {
        this.chequeDate = chequeDate;
    }
}
