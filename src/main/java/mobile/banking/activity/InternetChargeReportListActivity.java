/*
 * Lists stored internet-package purchase reports. Each row is described by a fixed label followed
 * by the package description. Tapping a row opens InternetReportActivity. The list reloads after
 * all reports are deleted.
 */
package mobile.banking.activity;

import java.util.ArrayList;
import java.util.Arrays;

import mob.banking.android.R;

import mobile.banking.entity.Entity;
import mobile.banking.entity.InternetChargeReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;

public class InternetChargeReportListActivity extends ReportListActivity {

    @Override
    protected String getItemDescription(TransactionReport report) {
        InternetChargeReport pcReport = (InternetChargeReport) report;
        // A null description is printed as the text "null" by string concatenation.
        return getString(R.string.report_Desc_Internet_0) + " " + pcReport.getDesc() + " ";
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.main_ChargeInternet);
    }

    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getInternetChargeReportManager();
    }

    @Override
    protected void afterDeleteAll() {
        // Reloads the list so the deleted rows disappear at once.
        refreshList();
    }

    @Override
    protected Class<?> getReportActivity() {
        return InternetReportActivity.class;
    }

    @Override
    protected ArrayList<Entity> getReports() {
        // A null filter is passed, and the returned array is wrapped in a new mutable list.
        return new ArrayList<>(
                Arrays.asList(getReportManager().getEntities(InternetChargeReport.class, null)));
    }

}
