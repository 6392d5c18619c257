/*
 * Pays loan installments with two extra fields, the installment number and the installment count.
 * It copies their raw text into both the outgoing message and the saved report before the parent's
 * handling runs. Checks on the extra fields run first, and the satchel option is turned off both
 * in the deposit picker and in supportSatchelPayment.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.android.javax.microedition.rms.RecordStoreException;

import mob.banking.android.R;

import mobile.banking.entity.PayInstallmentReport;
import mobile.banking.enums.DepositType;
import mobile.banking.message.PayInstallmentBaseMessage;

public class SepahPayInstallmentActivity extends PayInstallmentActivity2 {
    protected EditText installmentNumberEditText;
    protected EditText installmentCountEditText;

    @Override
    protected void initForm() {
        super.initForm();
        installmentNumberEditText = findViewById(R.id.installmentNumber);
        installmentCountEditText = findViewById(R.id.installmentCount);
        // Shows the panel that holds the installment number and count fields, which are bound just
        // above.
        findViewById(R.id.sepahPayment).setVisibility(View.VISIBLE);
    }

    @Override
    protected void setLoanInfo() {
        super.setLoanInfo();
        // Hides the remaining-amount row that the parent's setLoanInfo filled.
        findViewById(R.id.loan_pay_remain_relative).setVisibility(View.GONE);
    }

    @Override
    protected void setMessage() {
        ((PayInstallmentBaseMessage) transactionMessage).setInstallmentNumber(installmentNumberEditText.getText().toString());
        ((PayInstallmentBaseMessage) transactionMessage).setInstallmentCount(installmentCountEditText.getText().toString());
        // The two fields are set before the parent builds the rest of the message. The text is
        // passed as typed, and checkPolicy only ensures that it is not empty.
        super.setMessage();
    }

    @Override
    protected String getLoanNumber4Payment() {
        // Pays against the loan's Sepah static id, turned into a string.
        return String.valueOf(loan.getSepahStaticLoanId());
    }

    @Override
    protected void setReport() throws RecordStoreException {
        ((PayInstallmentReport) transactionReport).setInstallmentNumber(installmentNumberEditText.getText().toString());
        ((PayInstallmentReport) transactionReport).setInstallmentCount(installmentCountEditText.getText().toString());
        // Records the same number and count on the report before the parent saves it.
        super.setReport();
    }

    @Override
    protected String checkPolicy() {
        // Checks the installment number first and then the count, and returns the first alert that
        // applies. The parent's checks run only when both fields are non-empty.
        if (installmentNumberEditText.getText().length() == 0)
            return getString(R.string.loan_Alert12);
        else if (installmentCountEditText.getText().length() == 0)
            return getString(R.string.loan_Alert13);

        return super.checkPolicy();
    }

    @Override
    protected void openSourceDepositSelect() {
        // Opens the deposit picker with the without-satchel type. The result comes back under
        // request code 1020.
        Intent intent = new Intent(this, EntitySourceDepositSelectActivity.class);
        intent.putExtra("depositType", DepositType.PayInstallmentWithoutSatchel);
        startActivityForResult(intent, 1020);
    }

    @Override
    protected boolean supportSatchelPayment() {
        // Turns off satchel payment, which matches the deposit type sent to the picker.
        return false;
    }
}
