/*
 * Adapts the base installment-payment screen to merging-bank loans. setExtra reads the loan and
 * the bank id from the intent. setLoanInfo shows the contract number and the total and remaining
 * amounts, and hides the debt, penalty, amount and loan-type views. setMessage adds the bank code,
 * the installment count and an installment number of "1" to the message the base class builds. The
 * deposit type is always PayInstallmentWithoutSatchel.
 */
package mobile.banking.activity;

import android.os.Bundle;
import android.view.View;

import mob.banking.android.R;

import mobile.banking.enums.DepositType;
import mobile.banking.message.PayInstallmentMergingMessage;
import mobile.banking.model.MergingLoanModel;
import mobile.banking.util.Log;
import mobile.banking.util.Util;

public class MergingLoanPayInstallmentActivity extends BasePayInstallmentActivity {

    private MergingLoanModel loan;
    /**
     * Stays 0 when the "merging_loan_bank_id" extra is absent, and is then sent as the bank code
     * "0".
     */
    private int bankId ;
    @Override
    protected void setExtra() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            if (bundle.containsKey("MERGING_LOAN"))
                loan = (MergingLoanModel) bundle.get("MERGING_LOAN");

            if (bundle.containsKey("merging_loan_bank_id"))
                bankId = bundle.getInt("merging_loan_bank_id");
        }
    }

    @Override
    protected DepositType getDepositType() {
        return DepositType.PayInstallmentWithoutSatchel;
    }

    @Override
    protected void setLoanInfo() {


        try {


            // With no loan the text fields stay unset, but the rows below are still hidden.
            if (loan != null) {

                loanNumberTextView.setText(getLoanNumber());
                loanTotalAmount.setText(Util.getSeparatedValue(loan.getOriginalValueOfLoan()));
                loanRemainAmount.setText(Util.getSeparatedValue(loan.getDebtBalance()));


            }

            findViewById(R.id.instalmentDebtRelative).setVisibility(View.GONE);
            findViewById(R.id.instalmentPenaltyRelative).setVisibility(View.GONE);
            findViewById(R.id.instalmentAmountRelative).setVisibility(View.GONE);

            loanType.setVisibility(View.GONE);

        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }

    }

    @Override
    protected void setMessage() {
        // The base class builds transactionMessage first, and the casts below expect it to be a
        // PayInstallmentMergingMessage.
        super.setMessage();

        ((PayInstallmentMergingMessage)transactionMessage).setBankCode(String.valueOf(bankId));
        ((PayInstallmentMergingMessage)transactionMessage).setInstallmentCount(loan.getInstallmentCount());
        ((PayInstallmentMergingMessage)transactionMessage).setInstallmentNumber("1");
    }

    @Override
    protected String getLoanNumber() {
        // Both loan-number methods return the contract number, so display and payment use the same
        // value.
        return loan.getContractNumber();
    }

    @Override
    protected String getLoanNumber4Payment() {
        return loan.getContractNumber();
    }


}
