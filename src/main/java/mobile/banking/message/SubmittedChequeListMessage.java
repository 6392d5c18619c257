/*
 * Builds the type 260 search for cheques submitted to a deposit. Its eleven filter values are
 * filled only through setters and written after the common header in one fixed order. Only the
 * deposit number can be read back.
 */
package mobile.banking.message;

/**
 * Asks for the cheques submitted to one deposit, filtered by number, state, amount range, cheque
 * date and submission date (an empty filter matches all); the answer has one ChequeInfo record a
 * line.
 */
public class SubmittedChequeListMessage extends TransactionMessage {

    private String depositNumber;
    private String chequeNumber;
    private String chequeStatus;
    private String count;
    private String bankName;
    private String amountFrom;
    private String amountTo;
    /**
     * The cheque date and the submission date each form a from/to range, held in their own pair of
     * fields.
     */
    private String chequeDateFrom;
    private String chequeDateTo;
    private String submitionDateFrom;
    private String submitionDateTo;

    public SubmittedChequeListMessage() {
        setTransactionType(260);
    }

    @Override
    protected String getTransactionString() {
        // The server reads these fields by position, so this order must not change. A field that
        // was never set is written as the text "null", because string concatenation turns a null
        // reference into that. A value containing "#" would shift every field after it.
        return "#" + depositNumber + "#" + chequeNumber + "#" + chequeStatus + "#" + count + "#" + bankName
                + "#" + amountFrom + "#" + amountTo + "#" + chequeDateFrom + "#" + chequeDateTo
                + "#" + submitionDateFrom + "#" + submitionDateTo;
    }

    /**
     * Lets a caller read back which deposit this search was built for.
     */
    public String getDepositNumber() {
        return depositNumber;
    }

    public void setDepositNumber(String depositNumber) {
        this.depositNumber = depositNumber;
    }

    public void setChequeNumber(String chequeNumber) {
        this.chequeNumber = chequeNumber;
    }

    public void setChequeStatus(String chequeStatus) {
        this.chequeStatus = chequeStatus;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setAmountFrom(String amountFrom) {
        this.amountFrom = amountFrom;
    }

    public void setAmountTo(String amountTo) {
        this.amountTo = amountTo;
    }

    public void setChequeDateFrom(String chequeDateFrom) {
        this.chequeDateFrom = chequeDateFrom;
    }

    public void setChequeDateTo(String chequeDateTo) {
        this.chequeDateTo = chequeDateTo;
    }

    public void setSubmitionDateFrom(String submitionDateFrom) {
        this.submitionDateFrom = submitionDateFrom;
    }

    public void setSubmitionDateTo(String submitionDateTo) {
        this.submitionDateTo = submitionDateTo;
    }
}
