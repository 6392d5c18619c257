/*
 * Shows a read-only report of one loan: its number, start and end dates, total and remaining
 * amounts (each with a rial icon) and type, each as a labelled row. The data comes from the static
 * field loan, which addElements dereferences without a check.
 */
package mobile.banking.activity;

import android.widget.LinearLayout;

import mob.banking.android.R;

import mobile.banking.session.Loan;
import mobile.banking.util.Util;

public class LoanDetailActivity extends SimpleReportActivity {

    /**
     * Must be non-null when addElements runs, because every row reads from it.
     */
    public static Loan loan;

    @Override
    protected void addElements(LinearLayout layout) {
        super.addElements(layout);
        Util.addTRowToLayout(layout, getString(R.string.loan_Number), String.valueOf(loan.getLoanNumber()));
        Util.addTRowToLayout(layout, getString(R.string.loan_StartDate), String.valueOf(loan.getLoanStartDate()));
        Util.addTRowToLayout(layout, getString(R.string.loan_EndDate), String.valueOf(loan.getLoanEndDate()));
        Util.addTRowToLayout(layout, getString(R.string.loan_TotalAmount), loan.getLoanTotalAmountWithCurrency(), R.drawable.rial);
        Util.addTRowToLayout(layout, getString(R.string.loan_RemainAmount), loan.getLoanRemainAmountWithCurrency(), R.drawable.rial);
        Util.addTRowToLayout(layout, getString(R.string.loan_Type), String.valueOf(loan.getLoanType()));
        setTransactionElements(layout);
    }

    /**
     * Overridden to add nothing, so the call at the end of addElements adds no rows after the loan
     * rows.
     */
    @Override
    protected void setTransactionElements(LinearLayout layout) {
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.loan_Detail);
    }

}
