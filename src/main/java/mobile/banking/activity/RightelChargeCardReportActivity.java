/*
 * Shows a stored Rightel charge card report. It reads from the Rightel report manager, adds a row
 * naming the operator, and re-sends the USSD charge command using the stored PIN.
 */
package mobile.banking.activity;

import android.widget.LinearLayout;

import mob.banking.android.R;

import mobile.banking.entity.RightelChargeCardReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.util.ChargeUtil;
import mobile.banking.util.Util;

public class RightelChargeCardReportActivity extends ChargeCardReportActivity {

    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getRightelChargeCardReportManager();
    }

    @Override
    protected void setChargeCardTransactionElements(LinearLayout layout) {
        Util.addTRowToLayout(layout,
                getResources().getString(R.string.charge_Operator),
                getResources().getString(R.string.charge_Rightel));
    }

    @Override
    protected void sendUSSDCommand() {
        // transactionReport must be a RightelChargeCardReport here, since it is cast before the
        // PIN is read.
        ChargeUtil.sendRightelChargeCommand(
                ((RightelChargeCardReport) transactionReport).getPin(), false);

    }
}
