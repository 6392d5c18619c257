/*
 * Reuses the periodic transfer search form but sends a PeriodicPayaListMessage. Its handler gives
 * ReportListHandler the shared static list PeriodicTransferListActivity.periodicTransferDetails,
 * the PeriodicTransferDetail constructor, and PeriodicPayaListActivity as the screen class.
 */
package mobile.banking.activity;

import mob.banking.android.R;

import mobile.banking.message.PeriodicPayaListMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.session.PeriodicTransferDetail;
import mobile.banking.message.handler.ReportListHandler;
import mobile.banking.message.handler.Handler;

public class PeriodicListPayaActivity extends PeriodicListTransferActivity
{
    @Override
    protected String getActivityTitle()
    {
        return getString(R.string.server_report_periodic_transfer_paya2);
    }

    @Override
    protected TransactionMessage getMessage() {
        return new PeriodicPayaListMessage();
    }

    @Override
    protected Handler getHandler() {
        // The list is static, so it is the same object that the deposit and Satna list screens
        // pass.
        return new ReportListHandler<>(PeriodicTransferListActivity.periodicTransferDetails, PeriodicTransferDetail::new,
                PeriodicPayaListActivity.class);
    }
}
