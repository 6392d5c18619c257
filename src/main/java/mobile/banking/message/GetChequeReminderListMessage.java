package mobile.banking.message;

/**
 * Asks for the customer's server cheque reminders due between two dates, optionally of a cheque
 * number, an amount range, a type (0 all, 1 paid, 2 received) and an issuer bank code (empty: any
 * bank); the answer has one line each: id, issuer bank code, type (its
 * position in MBSChequeType), cheque number, amount, due date, payee, description.
 */
public class GetChequeReminderListMessage extends TransactionMessage {

    private String chequeNumber = "";
    private String minAmount = "";
    private String maxAmount = "";
    private String startDate;
    private String endDate;
    private String type = "0";
    private String issuerBankCode = "";

    public GetChequeReminderListMessage() {
        setTransactionType(229);
    }

    @Override
    protected String getTransactionString() {
        return "#" + startDate + "#" + endDate + "#" + chequeNumber + "#" + minAmount + "#" + maxAmount + "#" + type + "#" + issuerBankCode;
    }

    public void setChequeNumber(String chequeNumber) {
        this.chequeNumber = chequeNumber;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIssuerBankCode(String issuerBankCode) {
        this.issuerBankCode = issuerBankCode;
    }
}
