package mobile.banking.entity.manager;

/**
 * The record store of the loan book (LoanBook).
 */
public class LoanBookManager extends AccountManager {

    public LoanBookManager() {
        super("LoanBook");
    }
}
