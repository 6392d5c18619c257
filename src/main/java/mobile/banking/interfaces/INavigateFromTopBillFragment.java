package mobile.banking.interfaces;

/**
 * Told by the recent bills strip, inside the bill screen, to move on to the mobile bill inquiry.
 */
public interface INavigateFromTopBillFragment {

    void navigate();
}
