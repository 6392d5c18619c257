/*
 * Requests the list of periodic bill payments. Its handler fills the shared periodic transfer
 * detail list and then opens the response screen that displays it.
 */
package mobile.banking.activity;

import mob.banking.android.R;

import mobile.banking.message.ReportPeriodicBillPaymentMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.session.PeriodicTransferDetail;
import mobile.banking.message.handler.ReportListHandler;
import mobile.banking.message.handler.Handler;

public class ReportPeriodicBillPaymentActivity extends PeriodicListTransferActivity {

    @Override
    protected String getActivityTitle() {
        return getString(R.string.periodicBillPayment);
    }

    @Override
    protected TransactionMessage getMessage() {
        return new ReportPeriodicBillPaymentMessage();
    }

    @Override
    protected Handler getHandler() {
        // The handler gets the static list owned by PeriodicTransferListActivity, a constructor
        // reference for each entry, and the activity to open afterwards.
        return new ReportListHandler<>(PeriodicTransferListActivity.periodicTransferDetails, PeriodicTransferDetail::new,
                ReportPeriodicBillPaymentResponseActivity.class);
    }
}
