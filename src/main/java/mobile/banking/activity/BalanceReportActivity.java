/*
 * Detail screen for one stored balance receipt on the CardReportActivity template. It uses the
 * balance report manager, turns off the trace row, adds a share header, and adds a row for the
 * total balance and one for the real balance, each grouped through Util.getSeparatedValue with the
 * rial icon.
 */
package mobile.banking.activity;

import android.widget.LinearLayout;

import mob.banking.android.R;

import mobile.banking.entity.BalanceReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.util.Util;

public class BalanceReportActivity extends CardReportActivity {

    @Override
    protected ReportManager getReportManager() {
        EntityManager entityManager = EntityManager.getInstance();
        return entityManager.getBalanceReportManager();
    }

    /**
     * Returning false tells the base class to leave out the trace entry for balance receipts.
     */
    @Override
    protected boolean hasTrace() {
        return false;
    }

    @Override
    protected void addShareReportHeader(LinearLayout container) {
        Util.addTHeaderToLayout(container, getString(R.string.main_Title2), getString(R.string.report_Share_Balance), 0);
    }

    @Override
    protected void setTransactionElements(LinearLayout container) {

        // A row is added only if the amount is non-blank after trimming; for example "  " skips
        // the total row while a filled real balance still shows.
        if (((BalanceReport) transactionReport).getTotalBalanceAmount().trim().length() > 0)
            Util.addTRowToLayout(container,
                    getResources().getString(R.string.main_Balance),
                    Util.getSeparatedValue(((BalanceReport) transactionReport).getTotalBalanceAmount()),
                    R.drawable.rial);

        if (((BalanceReport) transactionReport).getBalanceAmount().trim().length() > 0)
            Util.addTRowToLayout(container,
                    getResources().getString(R.string.realBalanceAmount),
                    Util.getSeparatedValue(((BalanceReport) transactionReport).getBalanceAmount()),
                    R.drawable.rial);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.main_Balance);
    }

}
