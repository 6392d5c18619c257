/*
 * Shows the periodic bill payment list with a bill-specific adapter and opens the bill detail
 * screen for an entry. It cancels an entry by running an inner transaction object that sends a
 * cancel message keyed by that entry's unique ID.
 */
package mobile.banking.activity;

import android.view.View;

import mob.banking.android.R;

import mobile.banking.message.handler.Handler;
import mobile.banking.message.handler.PeriodicTransferCancelHandler;
import mobile.banking.adapter.PeriodicBillTransferAdapter;
import mobile.banking.adapter.PeriodicTransferAdapter;
import mobile.banking.entity.TransactionReport;
import mobile.banking.message.PeriodicBillCancelMessage;
import mobile.banking.session.PeriodicTransferDetail;

public class ReportPeriodicBillPaymentResponseActivity extends PeriodicTransferListActivity {

    @Override
    protected PeriodicTransferAdapter getAdapter() {
        return new PeriodicBillTransferAdapter(toShow, this, R.layout.view_periodic_transfer);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.periodicBillPayment);
    }

    @Override
    protected void cancelRequest(PeriodicTransferDetail periodicTransferDetail) {
        // The request is driven through the inherited onClick, called directly with a new view on
        // GeneralActivity.lastActivity that is tagged "ok", instead of being launched as an
        // activity.
        View view = new View(GeneralActivity.lastActivity);
        view.setTag("ok");
        new PeriodicBillCancelRequest(periodicTransferDetail).onClick(view);
    }

    @Override
    protected Class<? extends PeriodicTransferReportActivity> getReportDetailActivity() {
        return PeriodicBillReportDetailActivity.class;
    }

    /**
     * Builds the cancel transaction for one periodic bill. The report note, the message and the
     * handler all carry the same unique ID, so the stored report and the response both point to
     * that payment.
     */
    private class PeriodicBillCancelRequest extends TransactionWithSubTypeActivity {

        PeriodicTransferDetail periodicBillTransferDetail;

        public PeriodicBillCancelRequest(PeriodicTransferDetail periodicTransferDetail) {
            periodicBillTransferDetail = periodicTransferDetail;
        }

        @Override
        protected TransactionReport getReport() {
            TransactionReport trReport = super.getReport();
            trReport.setNote(periodicBillTransferDetail.getUniqueID());
            return trReport;
        }

        @Override
        protected PeriodicBillCancelMessage getMessage() {
            PeriodicBillCancelMessage requestMessage = new PeriodicBillCancelMessage();
            requestMessage.setUniqueID(periodicBillTransferDetail.getUniqueID());
            return requestMessage;
        }

        @Override
        protected Handler getHandler() {
            return new PeriodicTransferCancelHandler(periodicBillTransferDetail.getUniqueID());
        }

        @Override
        protected String getActivityTitle() {
            // No title is needed because this object is never shown as a screen.
            return null;
        }
    }
}
