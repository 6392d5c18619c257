package mobile.banking.message;

/**
 * Asks for the customer's server cheque reminders due between two dates, optionally of a cheque
 * number and an amount range; the answer has one line each: id, issuer bank code, type (its
 * position in MBSChequeType), cheque number, amount, due date, payee, description.
 */
public class GetChequeReminderListMessage extends TransactionMessage {

    private String chequeNumber = "";
    private String minAmount = "";
    private String maxAmount = "";
    private String startDate;
    private String endDate;

    public GetChequeReminderListMessage() {
        setTransactionType(229);
    }

    @Override
    protected String getTransactionString() {
        return "#" + startDate + "#" + endDate + "#" + chequeNumber + "#" + minAmount + "#" + maxAmount;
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
}
