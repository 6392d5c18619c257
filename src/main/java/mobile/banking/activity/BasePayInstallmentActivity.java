/*
 * Lets the user pay a loan installment from a chosen source deposit, on top of the form, validate
 * and send flow of TransactionActivity. initForm binds the views, calling the subclass hook
 * setExtra first, and setupForm wires the two buttons and then asks the subclass to fill the loan
 * fields through setLoanInfo. A deposit picked in EntitySourceDepositSelectActivity becomes
 * currentDeposit, which checkPolicy requires and which setMessage and setReport then read.
 * Subclasses supply two loan numbers, one for the outgoing message and one for the saved report.
 */
package mobile.banking.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.javax.microedition.rms.RecordStoreException;

import mob.banking.android.R;

import mobile.banking.entity.Deposit;
import mobile.banking.entity.PayInstallmentReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.enums.DepositType;
import mobile.banking.manager.RouteManagerJava;
import mobile.banking.message.DepositTransactionMessage;
import mobile.banking.message.PayInstallmentBaseMessage;
import mobile.banking.message.PayInstallmentMergingMessage;
import mobile.banking.message.SatchelPayInstallmentMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.message.handler.PayInstallmentHandler;
import mobile.banking.util.Calender;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.Util;

public abstract class BasePayInstallmentActivity extends TransactionActivity {
    protected Button depositSource;
    protected EditText amountEditText;
    protected LinearLayout expireLayout;
    protected Button expireButton;
    /**
     * Stays null until the deposit selector returns RESULT_OK. checkPolicy returns an alert while
     * it is null or its number is empty.
     */
    private Deposit currentDeposit;
    protected TextView loanNumberTextView;
    protected TextView loanTotalAmount;
    protected TextView loanRemainAmount;
    protected TextView installmentDebtValueTextView;
    protected TextView installmentPenaltyValueTextView;
    protected TextView installmentAmountValueTextView;
    protected TextView loanType;


    @Override
    protected String getActivityTitle() {
        return getString(R.string.loan_PayInstallment);
    }

    /**
     * Called at the end of setupForm, after initForm has bound every text view, so subclasses can
     * write loan details into them.
     */
    protected abstract void setLoanInfo();

    @Override
    protected void initForm() {
        setContentView(R.layout.activity_pay_installment);
        // Runs right after setContentView and before the view lookups, so subclass state set here
        // is ready before setLoanInfo runs.
        setExtra();
        okButton = (Button) findViewById(R.id.loan_pay_ok_button);
        loanNumberTextView = (TextView) findViewById(R.id.loan_pay_number_value_textview);
        loanTotalAmount = (TextView) findViewById(R.id.loan_pay_total_value_textview);
        loanRemainAmount = (TextView) findViewById(R.id.loan_pay_remain_value_textview);
        installmentDebtValueTextView = (TextView) findViewById(R.id.instalmentDebtValueTextView);
        installmentPenaltyValueTextView = (TextView) findViewById(R.id.instalmentPenaltyValueTextView);
        installmentAmountValueTextView = (TextView) findViewById(R.id.instalmentAmountValueTextView);
        loanType = (TextView)findViewById(R.id.loan_type) ;
        depositSource = (Button) findViewById(R.id.loan_pay_source_deposit_button);
        amountEditText = (EditText) findViewById(R.id.transfer_amount_value);
        expireLayout = (LinearLayout) findViewById(R.id.loan_pay_expire_layout);
        expireButton = (Button) findViewById(R.id.loan_pay_expire_button);
        // Gives the expiry button a default date text, which is also the starting value passed to
        // the date picker in onClick.
        expireButton.setText(Calender.getDate(10));
    }

    protected abstract void setExtra();

    @Override
    protected void setupForm() {
        super.setupForm();
        depositSource.setOnClickListener(this);
        expireButton.setOnClickListener(this);

        setLoanInfo();
    }

    @Override
    public void onClick(View view) {
        // The base class handles its own click first, and then the two buttons added here are
        // dispatched.
        super.onClick(view);
        if (depositSource == view){
            openSourceDepositSelect();
        }else if (view == expireButton) {
            // The picker is seeded with the current button text and uses request code 301; its
            // result comes back through onActivityResult with result code 303.
            RouteManagerJava.getInstance(this).openDatePicker(expireButton.getText().toString(), 301);
        }
    }

    protected void openSourceDepositSelect() {
        Intent intent = new Intent(this, EntitySourceDepositSelectActivity.class);
        // Subclasses can override getDepositType to change the deposit type handed to the
        // selector.
        intent.putExtra("depositType", getDepositType());
        startActivityForResult(intent, 1020);
    }

    protected DepositType getDepositType() {
        return DepositType.PayInstallment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 303 is tested before the deposit branch, so a date result with any request
        // code other than 301 is dropped.
        if (resultCode == 303) {
            String date = data.getStringExtra("date");
            if (requestCode == 301)
                expireButton.setText(date);
        } else if (requestCode == 1020 && resultCode == Activity.RESULT_OK) {
            // The selector hands its choice back through a static field. A clone is kept here, and
            // the field is nulled at the end so a later return cannot reuse an old choice.
            currentDeposit = EntitySourceDepositSelectActivity.selectedSourceDeposit.clone();
            // The expiry row is shown only for deposits flagged satchel-active, the same flag that
            // supportSatchelPayment checks for the message and the policy.
            if (EntitySourceDepositSelectActivity.selectedSourceDeposit.isSatchelActive())
                expireLayout.setVisibility(View.VISIBLE);
            else
                expireLayout.setVisibility(View.GONE);
            depositSource.setText(EntitySourceDepositSelectActivity.selectedSourceDeposit.getAliasORNumber());
            EntitySourceDepositSelectActivity.selectedSourceDeposit = null;
        }
    }


    protected String getDepositNumber() {
        return currentDeposit.getNumber();
    }

    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getPayInstallmentReportManager();
    }

    @Override
    protected TransactionMessage getMessage() {
        return new PayInstallmentMergingMessage();
    }

    @Override
    protected void setMessage() {
        // For satchel deposits the message is cast to SatchelPayInstallmentMessage, so getMessage
        // has to return that type in that case. The expiry text loses its first two characters
        // before its digits are converted.
        if (supportSatchelPayment())
            ((SatchelPayInstallmentMessage) transactionMessage).setExpDate(FarsiUtil.getEngNumber(expireButton.getText().toString().substring(2)));
        ((PayInstallmentBaseMessage) transactionMessage).setLoanNumber(FarsiUtil.getEngNumber(getLoanNumber4Payment()));
        ((PayInstallmentBaseMessage) transactionMessage).setAmount(FarsiUtil.getEngNumber(Util.remove(amountEditText.getText().toString(), ',')));
        ((PayInstallmentBaseMessage) transactionMessage).setDepositNumber(currentDeposit.getNumber());
        // The payload fields are filled before the base class runs. Afterwards the deposit number
        // is set again through DepositTransactionMessage, and it is the empty string when
        // isShowDeposits returns false.
        super.setMessage();
        String depositNumber = isShowDeposits() ? FarsiUtil.getEngNumber(getDepositNumber()) : "";
        ((DepositTransactionMessage)transactionMessage).setDepositNumber(depositNumber);
    }

    @Override
    protected Handler getHandler() {
        return new PayInstallmentHandler((PayInstallmentReport) transactionReport);
    }

    protected abstract String getLoanNumber4Payment();

    @Override
    protected TransactionReport getReport() {
        return new PayInstallmentReport();
    }

    @Override
    protected void setReport() throws RecordStoreException {
        ((PayInstallmentReport) transactionReport).setSrcDeposit(currentDeposit.getNumber());
        ((PayInstallmentReport) transactionReport).setAmount(Util.remove(amountEditText.getText().toString(), ','));
        ((PayInstallmentReport) transactionReport).setLoanNumber(getLoanNumber());
        // The source deposit, the comma-free amount and the report loan number are stored before
        // the base report logic runs.
        super.setReport();
    }

    protected abstract String getLoanNumber();

    @Override
    protected String checkPolicy() {
        // Checks run in a fixed order: deposit, then expiry (satchel only), then amount. For
        // example "1,500" becomes 1500 and passes, "0" gives loan_Alert8 and an empty field gives
        // loan_Alert9. Only when all three pass does the base policy decide.
        if (currentDeposit == null || currentDeposit.getNumber().length() == 0) {
            return getString(R.string.loan_Alert5);
        } else if (supportSatchelPayment() && expireButton.length() == 0) {
            return getString(R.string.transfer_Alert15);
        } else if (amountEditText.length() > 0) {
            // Commas are stripped before both the numeric test and the parse, so grouped input
            // such as "12,000" is read as 12000.
            if (!Util.isNumber(Util.remove(amountEditText.getText().toString(), ',')) || Long.valueOf(Util.remove(amountEditText.getText().toString(), ',')) <= 0) {
                return getString(R.string.loan_Alert8);
            }
        } else {
            return getString(R.string.loan_Alert9);
        }
        return super.checkPolicy();
    }

    /**
     * Reads currentDeposit directly, so callers need a selected deposit; checkPolicy calls it only
     * after its null check.
     */
    protected boolean supportSatchelPayment() {
        return currentDeposit.isSatchelActive();
    }

    /**
     * Subclasses can return false so that setMessage sends an empty deposit number.
     */
    protected boolean isShowDeposits() {
        return true;
    }

}
