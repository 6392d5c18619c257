/*
 * Shows one periodic Paya transfer's details through PeriodicTransferReportActivity under its own
 * title, adding a single row that shows the destination under the transfer_Sheba label.
 */
package mobile.banking.activity;

import android.widget.LinearLayout;

import mob.banking.android.R;

import mobile.banking.util.Util;

public class PeriodicPayaReportActivity extends PeriodicTransferReportActivity
{
    @Override
    protected String getActivityTitle()
    {
        return getString(R.string.server_report_periodic_transfer_paya);
    }

    @Override
    protected void setTransactionElements(LinearLayout transactionTable) {
        Util.addTRowToLayout(transactionTable, getString(R.string.transfer_Sheba), String.valueOf(periodicTransferDetail.getDestination()));
    }
}
