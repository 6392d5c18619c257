/*
 * Pays a credit card debt from a bank deposit. The card details arrive as a
 * CreditCardAccountDetailModel in the "credit_card_detail" extra and fill the card number and
 * total debt fields. The user then picks a source deposit on a selection screen (request code
 * 1020) and types an amount. checkPolicy checks the deposit, then the card details, then the
 * amount. handleOk sends a SetCreditCardPaymentRequest with the card PAN, the deposit number and
 * the amount, with its commas removed and its digits passed through FarsiUtil.getEngNumber.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import mob.banking.android.R;

import mobile.banking.entity.Deposit;
import mobile.banking.enums.DepositType;
import mobile.banking.model.CreditCardAccountDetailModel;
import mobile.banking.request.SetCreditCardPaymentRequest;
import mobile.banking.util.CardUtil;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.Util;

public class CreditCardRequestActivity extends GeneralActivity {

    private TextView accountTitleTextView;
    private TextView accountIdTextView;
    private TextView accountBalanceTextView;
    private TextView accountBalanceTitleTextView;
    private LinearLayout layout_2;
    private Button layoutDeposit;
    /**
     * Card details from the previous screen; null when the intent had no "credit_card_detail"
     * extra, which checkPolicy reports.
     */
    private CreditCardAccountDetailModel accountDetailModel;
    /**
     * Set from the deposit selection screen; null until a deposit is chosen.
     */
    private Deposit currentDeposit;
    protected EditText amountEditText;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.creditCard_pay_request);
    }

    @Override
    protected void initForm() {
        setContentView(R.layout.activity_creditcard_request);

        okButton = (Button) findViewById(R.id.pay_ok_button);

        amountEditText = (EditText) findViewById(R.id.transfer_amount_value);
        layoutDeposit = (Button) findViewById(R.id.pay_source_deposit_button);
        layout_2 = (LinearLayout) findViewById(R.id.layout);
        accountTitleTextView = (TextView) findViewById(R.id.accountTitleTextView);
        accountIdTextView = (TextView) findViewById(R.id.accountIdTextView);
        accountBalanceTextView = (TextView) findViewById(R.id.accountBalanceTextView);
        accountBalanceTitleTextView = (TextView) findViewById(R.id.accountBalanceTitleTextView);

        if (getIntent().hasExtra("credit_card_detail")) {
            accountDetailModel = (CreditCardAccountDetailModel) getIntent().getSerializableExtra("credit_card_detail");
            setInfo(accountDetailModel);
        }

    }

    /**
     * Any exception while filling the fields is swallowed, leaving whichever fields were already
     * set.
     */
    public void setInfo(CreditCardAccountDetailModel creditCardAccountDetailModel) {
        try {
            accountBalanceTitleTextView.setText(getString(R.string.creditCard_total));

            accountTitleTextView.setText(getString(R.string.creditCard_number));
            accountIdTextView.setText(CardUtil.getSeparatedCardNumber(creditCardAccountDetailModel.getCardPAN()));
            // The total debt is cast to long, dropping any fraction, before grouping separators
            // are added.
            accountBalanceTextView.setText(Util.getSeparatedValueSupportOther(String.valueOf((long) creditCardAccountDetailModel.getTotalDebitAmt())));

        } catch (Exception e) {
        }
    }

    protected void setupForm() {
        super.setupForm();

        layoutDeposit.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    /**
     * Taps on anything other than the deposit button are left to the base class onClick.
     */
    public void onClick(View v) {
        super.onClick(v);

        if (layoutDeposit == v)
            openSourceDepositSelect();


    }

    private void setCreditCardPayment() {
        try {
            // The amount text is cleaned in two steps: commas are removed, so "2,500,000" becomes
            // "2500000", then getEngNumber converts the digits. Any exception while building or
            // sending the request is swallowed.
            new SetCreditCardPaymentRequest(accountDetailModel.getCardPAN(), currentDeposit.getNumber(), FarsiUtil.getEngNumber(Util.remove(amountEditText.getText().toString(), ','))).handleOk();

        } catch (Exception e) {
        }

    }

    protected void openSourceDepositSelect() {
        Intent intent = new Intent(this, EntitySourceDepositSelectActivity.class);
        intent.putExtra("depositType", DepositType.PayInstallmentWithoutSatchel);
        startActivityForResult(intent, 1020);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1020) {
            if (resultCode == RESULT_OK) {
                // The chosen deposit is handed over through a static field; it is cloned, then the
                // static is cleared so a later return does not pick it up again.
                currentDeposit = EntitySourceDepositSelectActivity.selectedSourceDeposit.clone();
                setDepositInfo();
                EntitySourceDepositSelectActivity.selectedSourceDeposit = null;
            }

        }
    }

    private void setDepositInfo() {
        layoutDeposit.setText(this.currentDeposit.getAliasORNumber());
    }

    @Override
    public void handleOk() {
        super.handleOk();
        setCreditCardPayment();

    }

    /**
     * Returns the alert text for the first check that fails, or the base class result when all
     * pass. For example, "1,000" becomes "1000", which is numeric and above zero, so the base
     * policy decides. "0" or non-numeric text gives loan_Alert8, and an empty field gives
     * loan_Alert9. A missing deposit is reported before missing card details.
     */
    protected String checkPolicy() {
        if (currentDeposit != null && currentDeposit.getNumber().length() != 0) {
            if (accountDetailModel == null) {
                return this.getString(R.string.creditCard_Alert);
            } else {
                // amountEditText.length() counts the raw characters, commas included.
                if (amountEditText.length() > 0) {
                    if (Util.isNumber(Util.remove(amountEditText.getText().toString(), ',')))
                        if (Long.valueOf(Util.remove(amountEditText.getText().toString(), ',')) > 0)
                            return super.checkPolicy();
                        else
                            return getString(R.string.loan_Alert8);
                    else
                        return getString(R.string.loan_Alert8);
                } else
                    return getString(R.string.loan_Alert9);
            }
        } else {
            return this.getString(R.string.loan_Alert5);
        }

    }
}
