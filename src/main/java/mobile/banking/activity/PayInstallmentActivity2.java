/*
 * Fills the loan installment payment screen from a loan and a loan detail passed in the launching
 * intent, for the base payment screen that calls setExtra and setLoanInfo and asks for loan
 * numbers. Either object may be absent. Rows for a missing loan or detail, or for an empty debt,
 * penalty or installment amount, are hidden rather than shown. The installment amount also
 * pre-fills the payment amount field when it is a positive number.
 */
package mobile.banking.activity;

import android.os.Bundle;
import android.view.View;

import mob.banking.android.R;

import mobile.banking.session.Loan;
import mobile.banking.session.LoanDetail;
import mobile.banking.util.Log;
import mobile.banking.util.Util;

public class PayInstallmentActivity2 extends BasePayInstallmentActivity {

    /**
     * Both stay null unless the matching extra was present, and setLoanInfo checks each before
     * use.
     */
    protected Loan loan;
    protected LoanDetail loanDetail;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.loan_PayInstallment);
    }

    @Override
    protected void setExtra() {
        Bundle extra = getIntent().getExtras();

        if (extra != null) {
            if (extra.containsKey("loan_detail")) {
                // loan_detail is read as a Parcelable. loan uses the generic Bundle.get with a
                // cast, which accepts any stored type.
                loanDetail = (LoanDetail) extra.getParcelable("loan_detail");
            }
            if (extra.containsKey("loan")) {
                loan = (Loan) extra.get("loan");
            }
        }
    }

    @Override
    protected void setLoanInfo() {

        try {
            // set loan information
            if (loan != null) {

                loanType.setText(loan.getLoanType());
                // getLoanNumber can be overridden, so a subclass can show its own number here.
                loanNumberTextView.setText(getLoanNumber());
                loanTotalAmount.setText(loan.getLoanTotalAmountWithCurrency());
                loanRemainAmount.setText(loan.getLoanRemainAmountWithCurrency());

            } else {
                // Without a loan, its type, number, total and remaining rows are all hidden.
                loanType.setVisibility(View.GONE);
                (findViewById(R.id.loan_pay_number_relative)).setVisibility(View.GONE);
                (findViewById(R.id.loan_pay_total_relative)).setVisibility(View.GONE);
                (findViewById(R.id.loan_pay_remain_relative)).setVisibility(View.GONE);
            }

            // set loan detail information
            if (loanDetail != null) {

                // set debt
                if (loanDetail.getDebt() != null && loanDetail.getDebt().length() > 0) {
                    // The debt row is shown only for a non-null, non-empty debt string, and the
                    // penalty below follows the same rule.
                    installmentDebtValueTextView.setText(loanDetail.getDebtWithCurrency());
                } else {
                    (findViewById(R.id.instalmentDebtRelative)).setVisibility(View.GONE);
                }

                // set panalty
                if (loanDetail.getPenalty() != null && loanDetail.getPenalty().length() > 0) {
                    installmentPenaltyValueTextView.setText(loanDetail.getPenaltyWithCurrency());
                } else {
                    (findViewById(R.id.instalmentPenaltyRelative)).setVisibility(View.GONE);
                }

                // set installment amount
                String instalmentAmountWithCurrency = loanDetail.getInstalmentAmountWithCurrency();
                // The text view is set even when the value is null or empty; in that case the
                // whole row is then hidden.
                installmentAmountValueTextView.setText(instalmentAmountWithCurrency);
                if (instalmentAmountWithCurrency != null && instalmentAmountWithCurrency.length() > 0) {
                    // The amount field is pre-filled only when the raw amount is numeric and above
                    // zero. For example, "1500000" fills the field with the currency-formatted
                    // string, not the raw digits, while "0" clears it.
                    if (Util.isNumber(loanDetail.getInstalmentAmount()) && Long.parseLong(loanDetail.getInstalmentAmount()) > 0) {
                        amountEditText.setText(instalmentAmountWithCurrency);
                    } else {
                        amountEditText.setText("");
                    }
                } else {
                    (findViewById(R.id.instalmentAmountRelative)).setVisibility(View.GONE);
                }
            } else {
                (findViewById(R.id.instalmentDebtRelative)).setVisibility(View.GONE);
                (findViewById(R.id.instalmentPenaltyRelative)).setVisibility(View.GONE);
                (findViewById(R.id.instalmentAmountRelative)).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure is logged, and the screen keeps whatever was set up to that point.
            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    protected String getLoanNumber() {
        // Both numbers come from the loan, so a non-null loan is required whenever these are
        // called.
        return loan.getLoanNumber();
    }

    @Override
    protected String getLoanNumber4Payment() {
        return loan.getLoanNumber();
    }
}
