package mobile.banking.message;

/**
 * The periodic transfer list's filters for the periodic bill payments of a source deposit (type 203).
 */
public class ReportPeriodicBillPaymentMessage extends PeriodicTransferListMessage {

    public ReportPeriodicBillPaymentMessage() {
        setTransactionType(203);
    }
}
