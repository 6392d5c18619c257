/*
 * Displays a read-only report of a single loan request received as a serialized
 * RequestLoanResponseMessage in the "loan_request_data" extra. initForm runs the base setup first
 * and then reads the loan. addElements appends one label/value row to the given layout for each
 * field that is present. Most rows are skipped when their value is null, the life-insurance row is
 * always added, and the description needs a value that ValidationUtil accepts.
 * setTransactionElements is overridden as empty, so it adds no rows of its own.
 */
package mobile.banking.activity;

import android.widget.LinearLayout;

import mob.banking.android.R;

import mobile.banking.rest.entity.RequestLoanResponseMessage;
import mobile.banking.util.Log;
import mobile.banking.util.RequestLoanUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;

public class LoanRequestDetailActivity extends SimpleReportActivity {
    RequestLoanResponseMessage loan;


    @Override
    protected void initForm() {
        super.initForm();

        // If the extra is absent, loan stays null.
        if (getIntent() != null && getIntent().hasExtra("loan_request_data")){
            loan = (RequestLoanResponseMessage) getIntent().getExtras().getSerializable("loan_request_data");
        }

    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.loan_request_Detail);
    }

    @Override
    protected void addElements(LinearLayout layout) {
        try {
            super.addElements(layout);
            // Customer name and number each need both the customer object and the field to be
            // non-null, so a missing customer skips both rows.
            if (loan.getCustomer()!= null && loan.getCustomer().getName() != null)
                Util.addTRowToLayout(layout, getString(R.string.loan_requesterName), String.valueOf(loan.getCustomer().getName()));

            if (loan.getCustomer()!= null && loan.getCustomer().getNumber() != null)
                Util.addTRowToLayout(layout, getString(R.string.loan_requesterNumber), String.valueOf(loan.getCustomer().getNumber()));

            if (loan.getSerialNumber() != null)
                Util.addTRowToLayout(layout, getString(R.string.loan_requestSerialNumber), String.valueOf(loan.getSerialNumber()));

            if (loan.getDepositNumber() != null)
                Util.addTRowToLayout(layout, getString(R.string.loan_Deposit), String.valueOf(loan.getDepositNumber()));

            // The state string is parsed to an int and mapped to a display name by
            // RequestLoanUtil.getName. A non-numeric state throws NumberFormatException, which the
            // catch below logs. All rows after this point, and the setTransactionElements call,
            // are then skipped.
            if (loan.getStateWithDefaultValue() != null)
                Util.addTRowToLayout(layout, getString(R.string.loan_request_status), String.valueOf(RequestLoanUtil.getName(this , Integer.parseInt(loan.getStateWithDefaultValue()))));

            // The amount is shown with digit separators through Util.getSeparatedValue and gets
            // the rial icon next to it.
            if (loan.getAmount() != null)
                Util.addTRowToLayout(layout, getString(R.string.loan_request_amount_detail), Util.getSeparatedValue(loan.getAmount()), R.drawable.rial);

            if (loan.getCreateTime() != null)
                Util.addTRowToLayout(layout, getString(R.string.loan_request_createTime), String.valueOf(loan.getCreateTime()));

            if (loan.getDuration() != null)
                Util.addTRowToLayout(layout, getString(R.string.loan_request_duration), String.valueOf(loan.getDuration()));

            if (loan.getInstallmentCount() != null)
                Util.addTRowToLayout(layout, getString(R.string.loan_request_count), String.valueOf(loan.getInstallmentCount()));

            if (loan.getLoanWagePercent() != null)
                Util.addTRowToLayout(layout, getString(R.string.loan_request_wage), String.valueOf(loan.getLoanWagePercent()));

            if (loan.getInstallmentPeriod() != null)
                Util.addTRowToLayout(layout, getString(R.string.loan_request_installmentPeriod), String.valueOf(loan.getInstallmentPeriod()));

            if (loan.getRequirementMoneyPercent() != null)
                Util.addTRowToLayout(layout, getString(R.string.loan_request_moneyPercent), String.valueOf(loan.getRequirementMoneyPercent()));

            // This row has no null check. The boolean picks either the has-insurance or the
            // has-no-insurance string.
            Util.addTRowToLayout(layout, getString(R.string.loan_request_bime), loan.isLifeInsurance()? getString(R.string.loan_request_hasLifeInsurance) : getString(R.string.loan_request_hasNotLifeInsurance));

            // ValidationUtil.hasValidValue decides whether the description row is added at all,
            // unlike the plain null checks above.
            if (ValidationUtil.hasValidValue(loan.getDescription())){
                Util.addTRowToLayout(layout, getString(R.string.loan_request_description), String.valueOf(loan.getDescription()));
            }

            setTransactionElements(layout);
        } catch (NumberFormatException e) {
            Log.e(null, e.getMessage());
        }
    }

    /**
     * This empty override means the call at the end of addElements adds no further rows.
     */
    @Override
    protected void setTransactionElements(LinearLayout layout) {

    }

}
