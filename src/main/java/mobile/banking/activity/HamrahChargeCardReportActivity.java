/*
 * Specializes the charge-card report screen for the Hamrah operator: reports come from the Hamrah
 * charge-card report manager, the detail layout gets an operator row, and the USSD command is sent
 * using the report's PIN.
 */
package mobile.banking.activity;

import android.widget.LinearLayout;

import mob.banking.android.R;

import mobile.banking.entity.HamrahChargeCardReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.util.ChargeUtil;
import mobile.banking.util.Util;

public class HamrahChargeCardReportActivity extends ChargeCardReportActivity {
    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getHamrahChargeCardReportManager();
    }

    @Override
    protected void setChargeCardTransactionElements(LinearLayout layout) {
        Util.addTRowToLayout(layout, getResources().getString(R.string.charge_Operator), getResources().getString(R.string.charge_Hamrah));
    }

    @Override
    protected void sendUSSDCommand() {
        // The inherited transactionReport is cast to HamrahChargeCardReport to read its PIN, which
        // is passed with false to ChargeUtil.
        ChargeUtil.sendHamrahChargeCommand(((HamrahChargeCardReport) transactionReport).getPin(), false);
    }
}
