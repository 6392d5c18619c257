/*
 * Card balance inquiry built on the CardTransactionActivity template. It supplies a BalanceMessage
 * to send, a BalanceReport to record the result, a BalanceHandler for the reply, the balance
 * report manager for storage, the title, and a fixed action string for the base class.
 */
package mobile.banking.activity;

import mob.banking.android.R;

import mobile.banking.entity.BalanceReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.message.BalanceMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.BalanceHandler;
import mobile.banking.message.handler.Handler;

public class BalanceActivity extends CardTransactionActivity {

    @Override
    protected String getActivityTitle() {
        return getString(R.string.main_Balance);
    }

    @Override
    protected TransactionMessage getMessage() {
        return new BalanceMessage();
    }

    @Override
    protected TransactionReport getReport() {
        return new BalanceReport();
    }

    /**
     * The answer fills the stored receipt, which then opens.
     */
    @Override
    protected Handler getHandler() {
        // The cast is sound only because getReport returns a BalanceReport, which the base stores
        // in transactionReport.
        return new BalanceHandler((BalanceReport) transactionReport);
    }

    @Override
    protected ReportManager getReportManager() {
        EntityManager entityManager = EntityManager.getInstance();
        return entityManager.getBalanceReportManager();
    }

    @Override
    protected String getHarimAction() {
        // Fixed action code handed to the base class as a string.
        return "4";
    }
}
