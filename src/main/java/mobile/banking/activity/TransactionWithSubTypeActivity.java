package mobile.banking.activity;

import mobile.banking.entity.TempReport;
import mobile.banking.entity.TransactionReport;

/**
 * A screen whose request leaves no receipt: its report is a TempReport, kept only for the handler
 * of the answer.
 */
public abstract class TransactionWithSubTypeActivity extends TransactionActivity {

    @Override
    protected TransactionReport getReport() {
        return new TempReport();
    }
}
