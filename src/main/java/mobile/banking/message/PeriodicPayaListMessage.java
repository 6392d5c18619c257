package mobile.banking.message;

/**
 * The periodic transfer list's filters for the periodic Paya transfers of a source deposit (type 201).
 */
public class PeriodicPayaListMessage extends PeriodicTransferListMessage {

    public PeriodicPayaListMessage() {
        setTransactionType(201);
    }
}
