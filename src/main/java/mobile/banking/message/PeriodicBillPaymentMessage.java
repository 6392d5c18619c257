package mobile.banking.message;

/**
 * Sets up the periodic payment of a mobile number's bills from a deposit (type 137): after the
 * deposit number, the mobile number, start date, most to pay per bill, number of bills and comment.
 */
public class PeriodicBillPaymentMessage extends DepositTransactionMessage {

    private String mobileNumber;
    private String startDate;
    private String maxBillAmount;
    private String billCount;
    private String comment;

    public PeriodicBillPaymentMessage() {
        setTransactionType(137);
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setMaxBillAmount(String maxBillAmount) {
        this.maxBillAmount = maxBillAmount;
    }

    public void setBillCount(String billCount) {
        this.billCount = billCount;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    protected String getTransactionString() {
        return super.getTransactionString() + "#" + mobileNumber + "#" + startDate + "#" + maxBillAmount + "#"
                + billCount + "#" + comment;
    }
}
