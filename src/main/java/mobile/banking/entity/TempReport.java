package mobile.banking.entity;

/**
 * The report of a request that leaves no receipt: kept only until its answer is handled.
 */
public class TempReport extends TransactionReport {

    private static final long serialVersionUID = 1L;
}
