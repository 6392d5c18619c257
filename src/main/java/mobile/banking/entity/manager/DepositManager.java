package mobile.banking.entity.manager;

/**
 * The record store of the user's own deposits (their order and alias survive the session).
 */
public class DepositManager extends AccountManager {

    public DepositManager() {
        super("Deposit");
    }
}
