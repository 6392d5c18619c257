/*
 * Runs the Paya list search under a Satna title, sends a PeriodicSatnaListMessage, and points
 * ReportListHandler at PeriodicSatnaListActivity. The form, the deposit check and the field
 * copying come unchanged from PeriodicListTransferActivity.
 */
package mobile.banking.activity;

import mob.banking.android.R;

import mobile.banking.message.PeriodicSatnaListMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.session.PeriodicTransferDetail;
import mobile.banking.message.handler.ReportListHandler;
import mobile.banking.message.handler.Handler;

public class PeriodicListSatnaActivity extends PeriodicListPayaActivity
{
    @Override
    protected String getActivityTitle() {
        return getString(R.string.server_report_periodic_transfer_satna2);
    }

    @Override
    protected TransactionMessage getMessage() {
        return new PeriodicSatnaListMessage();
    }

    @Override
    protected Handler getHandler() {
        // Uses the same static result list as the Paya and deposit list screens.
        return new ReportListHandler<>(PeriodicTransferListActivity.periodicTransferDetails, PeriodicTransferDetail::new,
                PeriodicSatnaListActivity.class);
    }
}
