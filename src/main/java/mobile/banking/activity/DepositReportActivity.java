package mobile.banking.activity;

/**
 * The stored report of a deposit transaction (its manager from getReportManager), given as the
 * "report" extra.
 */
public abstract class DepositReportActivity extends SimpleReportActivity {
}
