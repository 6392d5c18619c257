/*
 * Lists periodic Satna transfers by reusing PeriodicPayaListActivity and replacing its title,
 * detail screen and cancel request. Because cancelRequest replaces the parent's version, a cancel
 * sends a PeriodicSatnaCancelMessage instead of the Paya one. The inner PeriodicSatnaCancelRequest
 * otherwise mirrors the Paya request: it puts the entry's unique ID in the report note, the
 * message and the PeriodicTransferCancelHandler.
 */
package mobile.banking.activity;

import android.view.View;

import mob.banking.android.R;

import mobile.banking.message.handler.Handler;
import mobile.banking.message.handler.PeriodicTransferCancelHandler;
import mobile.banking.entity.TransactionReport;
import mobile.banking.message.PeriodicSatnaCancelMessage;
import mobile.banking.session.PeriodicTransferDetail;

public class PeriodicSatnaListActivity extends PeriodicPayaListActivity
{
    @Override
    protected String getActivityTitle()
    {
        return getString(R.string.server_report_periodic_transfer_satna);
    }

    /**
     * Never started through an Intent; cancelRequest constructs it and drives it directly.
     */
    private class PeriodicSatnaCancelRequest extends TransactionWithSubTypeActivity
    {
        PeriodicTransferDetail detail;

        public PeriodicSatnaCancelRequest(PeriodicTransferDetail detail) {
            this.detail = detail;
        }

        @Override
        protected String getActivityTitle()
        {return null;}

        @Override
        protected TransactionReport getReport()
        {
            TransactionReport transactionReport = super.getReport();
            transactionReport.setNote(detail.getUniqueID());
            return transactionReport;
        }

        @Override
        protected PeriodicSatnaCancelMessage getMessage() {
            PeriodicSatnaCancelMessage message = new PeriodicSatnaCancelMessage();
            message.setUniqueID(detail.getUniqueID());
            return message;
        }

        @Override
        protected Handler getHandler() {
            return new PeriodicTransferCancelHandler(detail.getUniqueID());
        }
    }

    protected void cancelRequest(PeriodicTransferDetail detail) {
        // The view's context is GeneralActivity.lastActivity, and its "ok" tag is passed to the
        // request's onClick.
        View v = new View(GeneralActivity.lastActivity);
        v.setTag("ok");
        new PeriodicSatnaCancelRequest(detail).onClick(v);
    }

    protected Class<? extends PeriodicTransferReportActivity> getReportDetailActivity()
    {
        // Details are shown by PeriodicSatnaReportActivity, which keeps the destination row of its
        // Paya parent.
        return PeriodicSatnaReportActivity.class;
    }
}
