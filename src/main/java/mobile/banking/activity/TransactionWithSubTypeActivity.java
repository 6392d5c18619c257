package mobile.banking.activity;

import mobile.banking.entity.TempReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;

/**
 * A screen whose request leaves no receipt: its report is a TempReport, kept only for the handler
 * of the answer.
 */
public abstract class TransactionWithSubTypeActivity extends TransactionActivity {

    @Override
    protected TransactionReport getReport() {
        return new TempReport();
    }

    /**
     * The TempReport is kept in the store of temporary reports until its answer is handled.
     */
    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getTempReportManager();
    }
}
