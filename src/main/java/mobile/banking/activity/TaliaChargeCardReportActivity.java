/*
 * Adapts the charge card report screen for the Talia operator. It supplies the Talia report
 * manager, adds an operator row, and resends the charge as a USSD command with the report's PIN.
 */
package mobile.banking.activity;

import android.widget.LinearLayout;

import mob.banking.android.R;

import mobile.banking.entity.TaliaChargeCardReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.util.ChargeUtil;
import mobile.banking.util.Util;

public class TaliaChargeCardReportActivity extends ChargeCardReportActivity {
	@Override
	protected ReportManager getReportManager() {
		return EntityManager.getInstance().getTaliaChargeCardReportManager();
	}

	@Override
	protected void setChargeCardTransactionElements(LinearLayout reportContentPanel) {
		Util.addTRowToLayout(reportContentPanel,
				getResources().getString(R.string.charge_Operator),
				getResources().getString(R.string.charge_Talia));
	}

	@Override
	protected void sendUSSDCommand() {
		// The cast fails unless transactionReport is a TaliaChargeCardReport.
		ChargeUtil.sendTaliaChargeCommand(((TaliaChargeCardReport) transactionReport).getPin(), false);
	}

}
