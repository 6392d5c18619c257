/*
 * Lists saved loan installment payment reports from the installment report store and opens
 * PayInstallmentReportActivity for a chosen item. Each item's description joins a pay-type label
 * with the amount in Farsi digits, digit-grouped.
 */
package mobile.banking.activity;

import java.util.ArrayList;
import java.util.Arrays;

import mob.banking.android.R;

import mobile.banking.entity.Entity;
import mobile.banking.entity.PayInstallmentReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;

public class PayInstallmentReportListActivity extends ReportListActivity {
    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getPayInstallmentReportManager();
    }

    @Override
    protected String getItemDescription(TransactionReport report) {
        PayInstallmentReport payInstallmentReport = (PayInstallmentReport) report;

        String planActionName;
        // Only a pay type of exactly "1" picks the first label; any other value, including an
        // empty or invalid one, picks the second. For example, pay type "1" with amount 250000
        // gives the first label, a space, then the grouped amount.
        if (ValidationUtil.hasValidValue(payInstallmentReport.getPayType())
                && payInstallmentReport.getPayType().equals("1"))
            planActionName = getString(R.string.report_Desc_PayInstalment_12);
        else
            planActionName = getString(R.string.report_Desc_PayInstalment_0);

        return planActionName + " " + Util.getSeparatedValue(FarsiUtil.getFarsiNumber(payInstallmentReport.getAmount()));
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.loan_PayInstallment);
    }

    @Override
    protected Class<?> getReportActivity() {
        return PayInstallmentReportActivity.class;
    }

    @Override
    protected ArrayList<Entity> getReports() {
        // A new report object is made only to supply its class to getEntities. The returned array
        // is copied into a new ArrayList, so the list can be changed, unlike the fixed-size
        // Arrays.asList view.
        PayInstallmentReport report = new PayInstallmentReport();
        return new ArrayList<Entity>(Arrays.asList(getReportManager().getEntities(report.getClass(), null)));
    }
}
