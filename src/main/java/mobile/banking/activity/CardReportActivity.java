package mobile.banking.activity;

/**
 * The stored report of a card transaction (its manager from getReportManager), given as the
 * "report" extra.
 */
public abstract class CardReportActivity extends SimpleReportActivity {

    /**
     * Whether the transaction was paid from a deposit rather than a card.
     */
    protected boolean isDepositSource() {
        return false;
    }
}
