package mobile.banking.interfaces;

/**
 * Told when the card list asked for a card statement has come, so the statement can open.
 */
public interface InvoiceDelegation {

    void cardsFetched();
}
