/*
 * Shows the full record of one open merging-bank loan as label and value rows. initForm reads the
 * MergingLoanModel from the "MERGING_LOAN" extra, which MergingLoanListActivity sets when a cell
 * is tapped. addElements then adds the contract, amount, rate, date and branch rows in a fixed
 * order.
 */
package mobile.banking.activity;

import android.widget.LinearLayout;

import mob.banking.android.R;

import mobile.banking.model.MergingLoanModel;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;

public class MergingLoanDetailActivity extends SimpleReportActivity {

    public MergingLoanModel loan;

    @Override
    protected void initForm() {
        super.initForm();

        loan = (MergingLoanModel) getIntent().getExtras().get("MERGING_LOAN");

    }

    @Override
    protected void addElements(LinearLayout layout) {
        super.addElements(layout);

        Util.addTRowToLayout(layout, getString(R.string.loan_Number), String.valueOf(loan.getContractNumber()));
        // The total and remaining amounts get grouping separators through Util.getSeparatedValue.
        Util.addTRowToLayout(layout, getString(R.string.loan_TotalAmount), Util.getSeparatedValue(loan.getOriginalValueOfLoan()), R.drawable.rial);
        Util.addTRowToLayout(layout, getString(R.string.loan_RemainAmount), Util.getSeparatedValue(loan.getDebtBalance()), R.drawable.rial);
        // The installment amount is passed through String.valueOf only, so it appears without
        // grouping separators.
        Util.addTRowToLayout(layout, getString(R.string.merging_loan_installment), String.valueOf(loan.getInstallmentAmount()), R.drawable.rial);
        Util.addTRowToLayout(layout, getString(R.string.loan_interest), Util.getSeparatedValue(String.valueOf(loan.getInterest())), R.drawable.rial);
        Util.addTRowToLayout(layout, getString(R.string.merging_loan_count), String.valueOf(loan.getInstallmentCount()));
        Util.addTRowToLayout(layout, getString(R.string.merging_loan_gap), String.valueOf(loan.getInstallmentGap()));
        Util.addTRowToLayout(layout, getString(R.string.loan_Type), String.valueOf(loan.getFacilitiesProductType()));
        Util.addTRowToLayout(layout, getString(R.string.loan_rate), String.valueOf(loan.getRate()));
        // The three date rows are added only when hasValidValue accepts the date, so a missing
        // date leaves out the whole row instead of showing an empty value.
        if(ValidationUtil.hasValidValue(loan.getReceiveDate()))
            Util.addTRowToLayout(layout, getString(R.string.loan_receiveDate), String.valueOf(loan.getReceiveDate()));
        if(ValidationUtil.hasValidValue(loan.getFirstInstallmentDate()))
        Util.addTRowToLayout(layout, getString(R.string.loan_StartDate), String.valueOf(loan.getFirstInstallmentDate()));
        if(ValidationUtil.hasValidValue(loan.getFinishDate()))
            Util.addTRowToLayout(layout, getString(R.string.loan_EndDate), String.valueOf(loan.getFinishDate()));
        // The branch code and name rows are always added.
        Util.addTRowToLayout(layout, getString(R.string.loan_branchCode), String.valueOf(loan.getBranchCode()));
        Util.addTRowToLayout(layout, getString(R.string.loan_branchName), String.valueOf(loan.getBranchName()));


        setTransactionElements(layout);

    }

    /**
     * The empty body means the call at the end of addElements adds nothing more.
     */
    @Override
    protected void setTransactionElements(LinearLayout layout) {

    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.loan_Detail);
    }



}
