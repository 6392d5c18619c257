package mobile.banking.message;

/**
 * The Paya list's filters (dates as "yyyy/MM/dd") for the Pol transfers of one source deposit; the answer's
 * records are PolInfo.
 */
public class PolListMessage extends PayaListMessage {

    public PolListMessage() {
        setTransactionType(95);
    }
}
