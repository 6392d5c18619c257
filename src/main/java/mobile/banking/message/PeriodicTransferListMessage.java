package mobile.banking.message;

/**
 * Asks for the periodic deposit transfers of a source deposit (type 200) by amount range, transfer date range
 * and send date range ("yy/MM/dd"; an empty bound is open); the answer's records are the periodic transfers.
 */
public class PeriodicTransferListMessage extends TransactionMessage {

    private String depositNumber;
    private String minAmount;
    private String maxAmount;
    private String dateFrom;
    private String dateTo;
    private String dateSendFrom;
    private String dateSendTo;

    public PeriodicTransferListMessage() {
        setTransactionType(200);
    }

    @Override
    protected String getTransactionString() {
        return "#" + depositNumber + "#" + minAmount + "#" + maxAmount + "#" + dateFrom + "#" + dateTo + "#"
                + dateSendFrom + "#" + dateSendTo;
    }

    public void setDepositNumber(String depositNumber) {
        this.depositNumber = depositNumber;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public void setDateSendFrom(String dateSendFrom) {
        this.dateSendFrom = dateSendFrom;
    }

    public void setDateSendTo(String dateSendTo) {
        this.dateSendTo = dateSendTo;
    }
}
