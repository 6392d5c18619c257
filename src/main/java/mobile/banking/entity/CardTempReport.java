package mobile.banking.entity;

/**
 * The report of a card request that leaves no receipt: kept only until its answer is handled.
 */
public class CardTempReport extends TempReport {

    private static final long serialVersionUID = 1L;
}
