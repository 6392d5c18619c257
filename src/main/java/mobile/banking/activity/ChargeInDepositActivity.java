/*
 * Buys a charge paid from a deposit instead of a card. getContent takes an optional source deposit
 * from the Intent, and setupForm hides the card PIN and CVV2 inputs and turns the source button
 * into a deposit picker. Picking goes through EntitySourceDepositSelectActivity with request code
 * 1020. handleOk then fires a BuyChargeInDepositRequest with the operator code, deposit number and
 * charge type tag, adding the standardized mobile number for direct charges.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import mob.banking.android.R;

import mobile.banking.entity.Deposit;
import mobile.banking.enums.OperatorType;
import mobile.banking.request.BuyChargeInDepositRequest;
import mobile.banking.util.Log;
import mobile.banking.util.MobileUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;

public class ChargeInDepositActivity extends ChargeActivity implements
        TextWatcher {

    protected Deposit deposit;

    @Override
    protected void getContent() {
        super.getContent();
        // source deposit
        deposit = (Deposit) getIntent().getSerializableExtra("deposit");
    }

    /**
     * Initializes controls and variables
     */
    @Override
    protected void setupForm() {
        try {
            super.setupForm();

            layoutPin.setVisibility(View.GONE);
            layoutCVV2.setVisibility(View.GONE);

            accountIdTextView.setText(deposit != null ? deposit.getNumber() : "");
            accountTitleTextView.setText(getString(R.string.deposit_Number));
            // With no deposit, the source info block is hidden.
            if (deposit == null) {
                accountSourceInfoLayout.setVisibility(View.GONE);
            }

            // icon on source button
            Util.setCompoundDrawables(ChargeInDepositActivity.this, sourceButton, R.drawable.empty, 0, R.drawable.white_coin, 0, true);
            // title of source button
            sourceButton.setText(R.string.deposit_Select);

        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    protected String getBalanceValue() {
        // Falls back to the need-to-update message when no deposit is set or its amount is empty.
        if (deposit != null && !ValidationUtil.isEmpty(deposit.getAmount())) {
            return Util.getSeparatedValue(deposit.getAmount());
        } else {
            return getString(R.string.card_neetToUpdate);
        }
    }

    /**
     * response of events
     */
    @Override
    public void handleOk() {
        // construct the request
        BuyChargeInDepositRequest request = isDirect() ? new BuyChargeInDepositRequest(getOperatorType(), deposit.getNumber(), chargeCardTypeButton.getTag().toString(), MobileUtil.standardize(mobileEditText.getText().toString(), true)) :
                new BuyChargeInDepositRequest(getOperatorType(), deposit.getNumber(), chargeCardTypeButton.getTag().toString());
        // The request reads deposit.getNumber() and the charge type button's tag, so both must be
        // set by this point. The mobile number is added only when isDirect() is true.
        request.fire();
    }

    /**
     * Maps operator button tags 1 to 4 onto the MCI, IRANCELL, RIGHTEL and TALIA values, and any
     * other number gives 0. A non-numeric tag makes Integer.parseInt throw NumberFormatException.
     */
    private int getOperatorType() {
        switch (Integer.parseInt(operatorButton.getTag().toString())) {
            case 1:
                return OperatorType.MCI.getValue();
            case 2:
                return OperatorType.IRANCELL.getValue();
            case 3:
                return OperatorType.RIGHTEL.getValue();
            case 4:
                return OperatorType.TALIA.getValue();
            default:
                return 0;
        }
    }

    @Override
    protected String checkPolicy() {
        // A missing deposit returns the transfer_Alert26 message before any base check runs.
        if (deposit != null) {
            return super.checkPolicy();
        } else {
            return getResources().getString(R.string.transfer_Alert26);
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs for every click; only the source button also opens the deposit
        // picker.
        super.onClick(v);

        if (v == sourceButton) {
            Intent intent = new Intent(this, EntitySourceDepositSelectActivity.class);
            startActivityForResult(intent, 1020);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1020) {
            try {
                // The choice is read from the picker's static selectedSourceDeposit field rather
                // than from the returned data. When that field is null, the current deposit stays
                // as it is.
                if (EntitySourceDepositSelectActivity.selectedSourceDeposit != null) {
                    // set source deposit object
                    deposit = EntitySourceDepositSelectActivity.selectedSourceDeposit;
                    // set text of source button
                    sourceButton.setText(deposit.getNumber());
                    // The tag holds the Deposit object itself, not its number.
                    sourceButton.setTag(deposit);
                }
            } catch (Exception e) {
                Log.e(null,e.getMessage(),e);
            }
        }
    }
}
