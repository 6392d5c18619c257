/*
 * Shows one periodic bill payment's details through the base report screen and relabels its
 * fields. The destination appears as a mobile-number row, the amount is titled as a maximum
 * amount, and the source description is titled as a description.
 */
package mobile.banking.activity;

import android.widget.LinearLayout;

import mob.banking.android.R;

import mobile.banking.util.Util;

public class PeriodicBillReportDetailActivity extends PeriodicTransferReportActivity {

    @Override
    protected String getActivityTitle() {
        return getString(R.string.periodicBillPayment);
    }

    @Override
    protected void setTransactionElements(LinearLayout transactionTable) {
        Util.addTRowToLayout(transactionTable, getString(R.string.bill_MobNumber), String.valueOf(periodicTransferDetail.getDestination()));
    }

    @Override
    protected String getAmountTitle() {
        return getString(R.string.maxAmountTitle);
    }

    @Override
    protected String getSourceDescriptionTitle() {
        return getString(R.string.description);
    }
}
