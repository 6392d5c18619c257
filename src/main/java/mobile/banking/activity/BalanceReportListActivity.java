/*
 * Lists stored balance reports and describes each one for the list. Reports come from the balance
 * report manager, and BalanceReportActivity is the detail screen class returned for an item. The
 * description changes with the report state, adding the balance amount only for state "S".
 */
package mobile.banking.activity;

import java.util.ArrayList;
import java.util.Arrays;

import mob.banking.android.R;

import mobile.banking.entity.BalanceReport;
import mobile.banking.entity.Entity;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.util.CardUtil;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.Util;

public class BalanceReportListActivity extends ReportListActivity {

    @Override
    protected String getItemDescription(TransactionReport report) {

        String desc;
        // State "S" gives the balance amount, converted to Farsi digits and grouped, plus the
        // abbreviated card number; any other state gives only the abbreviated card number. This
        // uses getBalanceAmount, not the total amount.
        if (report.getState().equals("S")) {
            desc = getString(R.string.report_Desc_Balance_2) + " " + Util.getSeparatedValue(FarsiUtil.getFarsiNumber(((BalanceReport) report).getBalanceAmount())) + " ";
            desc += getString(R.string.report_Desc_Balance_1) + " " + CardUtil.getAbbrivatedCardNumber(((BalanceReport) report).getCardNumber());
        } else {
            desc = getString(R.string.report_Desc_Balance_0) + " " + CardUtil.getAbbrivatedCardNumber(((BalanceReport) report).getCardNumber());
        }

        return desc;
    }

    @Override
    protected ReportManager getReportManager() {
        EntityManager entityManager = EntityManager.getInstance();
        return entityManager.getBalanceReportManager();
    }

    @Override
    protected Class<?> getReportActivity() {
        return BalanceReportActivity.class;
    }

    @Override
    protected ArrayList<Entity> getReports() {
        // getEntities is filtered by the BalanceReport class with a null second argument; the
        // array is copied into a new ArrayList, so the returned list can grow, unlike the
        // fixed-size Arrays.asList view.
        Entity[] reports = getReportManager().getEntities(BalanceReport.class, null);
        return new ArrayList<Entity>(Arrays.asList(reports));
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.report_Balance);
    }
}
