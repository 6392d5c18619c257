package mobile.banking.message;

/**
 * Asks for a deposit's statement (type 174): the card it is asked with, by the last count of
 * transactions (type 1) or between two dates (type 2), within maxDays days; the new version adds
 * the currency and asks by a document id or a payment id too.
 */
public class DepositInvoiceMessage extends DepositTransactionMessage {

    private String cardNumber = "";
    private int invoiceType;
    private String dateFrom = "";
    private String dateTo = "";
    private String count = "";
    private String maxDays = "";
    private boolean newVersion;
    private String currency = "";
    private String documentId = "";
    private String paymentId = "";

    public DepositInvoiceMessage() {
        setTransactionType(174);
    }

    @Override
    protected String getTransactionString() {
        return super.getTransactionString() + "#" + cardNumber + "#" + invoiceType + "#" + dateFrom + "#" + dateTo
                + "#" + count + "#" + maxDays
                + (newVersion ? "#" + currency + "#" + documentId + "#" + paymentId : "");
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

    public void setNewVersion(boolean newVersion) {
        this.newVersion = newVersion;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setInvoiceCount(String count) {
        this.count = count;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }
}
