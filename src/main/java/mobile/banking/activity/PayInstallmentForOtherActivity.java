/*
 * Adapts the installment payment screen to paying a loan identified by a number, not a loan
 * object. An optional loan name and a maximum amount, read from the "loan_amount" extra, also come
 * in as intent extras. After the parent fills its rows, setLoanInfo shows the number and name rows
 * when present, hides the installment-amount row and toggles a top spacer. checkPolicy rejects an
 * amount above the passed maximum before the parent's checks run, and setReport copies the loan
 * name into the report.
 */
package mobile.banking.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.javax.microedition.rms.RecordStoreException;

import mob.banking.android.R;

import mobile.banking.entity.PayInstallmentReport;
import mobile.banking.util.Log;
import mobile.banking.util.Util;
import mobile.banking.util.Utils;

public class PayInstallmentForOtherActivity extends PayInstallmentActivity2 {

    String loanNumber;
    private TextView qrAmountTitle;
    private TextView qrPaymentTitle;
    private String loanAmountFromQR;
    String loanName;

    @Override
    protected void initForm() {
        // super.initForm runs first so that findViewById below can find the views.
        super.initForm();

        qrAmountTitle = findViewById(R.id.instalmentAmountTitleTextView);
        qrPaymentTitle = findViewById(R.id.loan_pay_amount_title_textview);

        if (getIntent().hasExtra("loan_number")) {
            loanNumber = getIntent().getExtras().getString("loan_number");
        }

        if (getIntent().hasExtra("loan_name")) {
            loanName = getIntent().getExtras().getString("loan_name");
        }

        if (getIntent().hasExtra("loan_amount")) {
            loanAmountFromQR = getIntent().getExtras().getString("loan_amount");
        }
    }

    @Override
    protected void setLoanInfo() {
        // The parent fills rows from a loan extra if there is one; the steps below then override
        // or hide what it set.
        super.setLoanInfo();
        try {

            //set loan number
            if (loanNumber != null && loanNumber.length() > 0) {
                loanNumberTextView.setText(loanNumber);
                findViewById(R.id.loan_pay_number_relative).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.loan_pay_number_relative).setVisibility(View.GONE);
            }

            Util.hasValidValue(loanAmountFromQR);

            // The installment-amount row is hidden in every case, even if the parent showed it.
            findViewById(R.id.instalmentAmountRelative).setVisibility(View.GONE);

            // set loan name
            LinearLayout layoutLoanName = findViewById(R.id.layoutLoanName);
            if (loanName != null && loanName.length() > 0) {
                layoutLoanName.setVisibility(View.VISIBLE);
                String loanNameTitle = getString(R.string.loan_Name);
                // The name is added as a new title/value row inside the name layout.
                Util.addTRowToLayout(false, layoutLoanName, loanNameTitle, loanName);
            } else {
                layoutLoanName.setVisibility(View.GONE);
            }

            // set margin top by visibility criteria
            if (findViewById(R.id.loan_pay_number_relative).getVisibility() == View.VISIBLE ||
                    layoutLoanName.getVisibility() == View.VISIBLE) {
                // The spacer is shown when the number row or the name row is visible; for example,
                // with no number but a name, it is still shown.
                findViewById(R.id.layoutMarginTop).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.layoutMarginTop).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":setLoanInfo",
                    e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void setReport() throws RecordStoreException {
        ((PayInstallmentReport) transactionReport).setLoanName(loanName);
        super.setReport();
    }

    @Override
    protected String checkPolicy() {
        // The maximum is checked only when the field is non-empty, a maximum was passed, and the
        // field is numeric once commas are removed. For example, "1,200,000" becomes 1200000 and,
        // against a maximum of "1000000", returns an error showing the formatted maximum. In all
        // other cases the parent's checks decide.
        if (amountEditText.length() > 0 && ((Util.hasValidValue(loanAmountFromQR)) &&
                (Util.isNumber(Util.remove(amountEditText.getText().toString(), ','))))) {

            if (Long.parseLong(Util.remove(amountEditText.getText().toString(), ',')) > Long.parseLong(loanAmountFromQR)) {
                return getString(R.string.pay_for_others_for_loans_max_amount_error, Utils.INSTANCE.getCurrencyValue(loanAmountFromQR));
            }
        }
        return super.checkPolicy();
    }

    @Override
    public String getLoanNumber() {
        // Both return the number from the extras rather than from a loan object, and null when no
        // loan_number extra was given.
        return loanNumber;
    }

    @Override
    protected String getLoanNumber4Payment() {
        return loanNumber;
    }
}
