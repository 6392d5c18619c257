package mobile.banking.message;

/**
 * Asks for the user's Satna transfers by reference number, state ("" for all), amount range and date range
 * ("yy/MM/dd"; an empty bound is open); the answer's records are SatnaInfo.
 */
public class SatnaListMessage extends TransactionMessage {

    private String referenceNmber;
    private String status;
    private String amountFrom;
    private String amountTo;
    private String dateFrom;
    private String dateTo;

    public SatnaListMessage() {
        setTransactionType(91);
    }

    @Override
    protected String getTransactionString() {
        return "#" + referenceNmber + "#" + status + "#" + amountFrom + "#" + amountTo + "#" + dateFrom + "#" + dateTo;
    }

    public void setReferenceNmber(String referenceNmber) {
        this.referenceNmber = referenceNmber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAmountFrom(String amountFrom) {
        this.amountFrom = amountFrom;
    }

    public void setAmountTo(String amountTo) {
        this.amountTo = amountTo;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }
}
