/*
 * Lists saved deposit charge reports from the charge deposit report manager and opens
 * ChargeDepositReportActivity for the chosen one. Each row's text combines two string resources
 * with the Farsi, digit-grouped amount and the operator name.
 */
package mobile.banking.activity;

import java.util.ArrayList;
import java.util.Arrays;

import mob.banking.android.R;

import mobile.banking.entity.ChargeDepositReport;
import mobile.banking.entity.Entity;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.util.ChargeUtil;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.Util;

public class ChargeDepositReportListActivity extends ReportListActivity {

    @Override
    protected String getItemDescription(TransactionReport transactionReport) {
        String desc = getString(R.string.report_Desc_Charge_0);
        ChargeDepositReport chargeDepositReport = (ChargeDepositReport) transactionReport;
        // Produces: first resource, space, amount, space, second resource, space, operator name.
        desc += " " + Util.getSeparatedValue(FarsiUtil.getFarsiNumber(chargeDepositReport.getAmount())) + " " + getString(R.string.report_Desc_Charge_1) + " " +
                ChargeUtil.getOperatorTypeString(chargeDepositReport.getOperatorType());
        return desc;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.main_ChargeDeposit);
    }

    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getChargeDepositReportManager();
    }

    @Override
    protected void afterDeleteAll() {
        refreshList();
    }

    @Override
    protected Class<?> getReportActivity() {
        return ChargeDepositReportActivity.class;
    }

    @Override
    protected ArrayList<Entity> getReports() {
        // The manager's array, fetched with a null second argument, is copied into a new
        // ArrayList, so the returned list can change size independently of that array.
        return new ArrayList<>(Arrays.asList(getReportManager().getEntities(ChargeDepositReport.class, null)));
    }

}
