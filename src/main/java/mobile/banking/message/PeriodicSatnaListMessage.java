package mobile.banking.message;

/**
 * The periodic transfer list's filters for the periodic Satna transfers of a source deposit (type 202).
 */
public class PeriodicSatnaListMessage extends PeriodicTransferListMessage {

    public PeriodicSatnaListMessage() {
        setTransactionType(202);
    }
}
