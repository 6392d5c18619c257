package mobile.banking.message;

/**
 * Asks for a deposit's statement (type 174): the card it is asked with, by the last count of
 * transactions (type 1) or between two dates (type 2), within maxDays days.
 */
public class DepositInvoiceMessage extends DepositTransactionMessage {

    private String cardNumber = "";
    private int invoiceType;
    private String dateFrom = "";
    private String dateTo = "";
    private String count = "";
    private String maxDays = "";

    public DepositInvoiceMessage() {
        setTransactionType(174);
    }

    @Override
    protected String getTransactionString() {
        return super.getTransactionString() + "#" + cardNumber + "#" + invoiceType + "#" + dateFrom + "#" + dateTo
                + "#" + count + "#" + maxDays;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setMaxDays(String maxDays) {
        this.maxDays = maxDays;
    }
}
