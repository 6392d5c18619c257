/*
 * Shows one installment contract as a column of label and value rows. initForm reads the contract
 * model from the "MERGING_LOAN" extra, and addElements adds its amount and date rows. Amounts are
 * passed through Util.getSeparatedValue and shown with the rial icon, while dates are shown as
 * plain text.
 */
package mobile.banking.activity;

import android.widget.LinearLayout;

import mob.banking.android.R;

import mobile.banking.model.MergingLoanContractModel;
import mobile.banking.util.Util;

public class MergingLoanContractDetailActivity extends SimpleReportActivity {

    public MergingLoanContractModel loan;

    @Override
    protected void initForm() {
        super.initForm();

        // Uses the same extra key under which MergingLoanContractActivity.openDetail places the
        // contract.
        loan = (MergingLoanContractModel) getIntent().getExtras().get("MERGING_LOAN");

    }

    @Override
    protected void addElements(LinearLayout layout) {
        super.addElements(layout);

        Util.addTRowToLayout(layout, getString(R.string.merging_loan_installment), Util.getSeparatedValue(loan.getInstallmentAmount()), R.drawable.rial);
        Util.addTRowToLayout(layout, getString(R.string.merging_loan_installment_origin), Util.getSeparatedValue(loan.getInstallmentRatioFromOrigin()), R.drawable.rial);
        // The commission ratio and the delay are turned into strings with String.valueOf before
        // separation, while the other amounts are passed to getSeparatedValue directly.
        Util.addTRowToLayout(layout, getString(R.string.merging_loan_installment_comission), Util.getSeparatedValue(String.valueOf(loan.getInstallmentRatioFromCommission())), R.drawable.rial);
        Util.addTRowToLayout(layout, getString(R.string.merging_loan_delay), Util.getSeparatedValue(String.valueOf(loan.getDelay())), R.drawable.rial);
        Util.addTRowToLayout(layout, getString(R.string.merging_loan_installment_date), String.valueOf(loan.getPaymentDate()));
        Util.addTRowToLayout(layout, getString(R.string.merging_loan_installment_due_date), String.valueOf(loan.getDueDate()));


        setTransactionElements(layout);

    }

    /**
     * The empty body means the setTransactionElements call in addElements adds no rows of its own.
     */
    @Override
    protected void setTransactionElements(LinearLayout layout) {

    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.loan_Detail);
    }



}
