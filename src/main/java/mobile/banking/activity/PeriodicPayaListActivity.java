/*
 * Lists periodic Paya transfers with the list screen of PeriodicTransferListActivity, opens
 * PeriodicPayaReportActivity for details, and cancels an entry through an inner request object.
 * cancelRequest builds a PeriodicPayaCancelRequest for the entry and calls its base onClick with a
 * view tagged "ok". The request then sends a PeriodicPayaCancelMessage and handles the answer with
 * a PeriodicTransferCancelHandler, and both are keyed by the entry's unique ID.
 */
package mobile.banking.activity;

import android.view.View;

import mob.banking.android.R;

import mobile.banking.message.handler.Handler;
import mobile.banking.message.handler.PeriodicTransferCancelHandler;
import mobile.banking.entity.TransactionReport;
import mobile.banking.message.PeriodicPayaCancelMessage;
import mobile.banking.session.PeriodicTransferDetail;

public class PeriodicPayaListActivity extends PeriodicTransferListActivity
{
    @Override
    protected String getActivityTitle()
    {
        return getString(R.string.server_report_periodic_transfer_paya);
    }

    /**
     * Never started through an Intent; cancelRequest constructs it and drives it directly.
     */
    private class PeriodicPayaCancelRequest extends TransactionWithSubTypeActivity
    {
        PeriodicTransferDetail detail;

        public PeriodicPayaCancelRequest(PeriodicTransferDetail detail) {
            this.detail = detail;
        }

        @Override
        protected String getActivityTitle()
        {return null;}

        @Override
        protected TransactionReport getReport()
        {
            TransactionReport transactionReport = super.getReport();
            // The entry's unique ID is stored as the report's note.
            transactionReport.setNote(detail.getUniqueID());
            return transactionReport;
        }

        @Override
        protected PeriodicPayaCancelMessage getMessage() {
            PeriodicPayaCancelMessage message = new PeriodicPayaCancelMessage();
            message.setUniqueID(detail.getUniqueID());
            return message;
        }

        @Override
        protected Handler getHandler() {
            return new PeriodicTransferCancelHandler(detail.getUniqueID());
        }
    }

    protected void cancelRequest(PeriodicTransferDetail detail) {
        // The view uses GeneralActivity.lastActivity as its context, and its "ok" tag goes to the
        // request's onClick.
        View v = new View(GeneralActivity.lastActivity);
        v.setTag("ok");
        new PeriodicPayaCancelRequest(detail).onClick(v);
    }

    protected Class<? extends PeriodicTransferReportActivity> getReportDetailActivity()
    {
        return PeriodicPayaReportActivity.class;
    }
}
