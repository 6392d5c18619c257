/*
 * Reuses the mobile-charge form to buy an internet package. setupForm hides the charge-type views
 * and adds a SIM-type radio group and a package button. The button validates the operator and
 * mobile number, then opens the package list for request 1113 with the operator and SIM type. The
 * chosen InternetPackageModel returns in onActivityResult. Changing the operator or SIM type, or
 * returning to the default state, clears the selection. checkPolicy also requires a selection, and
 * handleOk stores the mobile number and opens confirmation with the package's price data.
 */
package mobile.banking.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import mob.banking.android.R;

import mobile.banking.model.InternetPackageModel;
import mobile.banking.util.ChargeMobileUtil;
import mobile.banking.util.DimensionUtil;
import mobile.banking.util.MobileUtil;
import mobile.banking.util.Util;

public class InternetCardActivity extends ChargeCardActivity2 {
    private RadioGroup radioGroup;

    private Button selectPackageLayout;
    private RadioButton radioCredit;
    private RadioButton radioPermanent;
    private InternetPackageModel selectedInternetPackage;

    /**
     * Any SIM-type change clears the chosen package, because the list is requested per SIM type.
     */
    RadioGroup.OnCheckedChangeListener onRadioSimCardTypeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            resetPackageSelect();
        }
    };

    View.OnClickListener onSelectPackageClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Validation runs before leaving, so the package list always receives a chosen
            // operator and a valid number.
            String error = checkPolicyPackage();
            if (error != null) {
                showError(error);
                return;
            }

            Intent intent = new Intent(GeneralActivity.lastActivity, InternetPackageListActivity.class);

            intent.putExtra("keyOperatorType", getOperatorType());
            // Credit maps to "2"; otherwise, including when neither button is checked, the value
            // is "1".
            String simCardType = (radioCredit.isChecked() ? "2" : "1");
            intent.putExtra("key_simcard_type", simCardType);

            // The request code 1113 is the one onActivityResult matches.
            startActivityForResult(intent, 1113);
        }

    };


    @Override
    protected String getActivityTitle() {
        return getString(R.string.card_Internet);
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        try {
            viewTopCharge.setVisibility(View.GONE);
            chargeCardTypeButton.setVisibility(View.GONE);
            chargeMethodSegmentedRadioGroup.setVisibility(View.GONE);

            // Both views are inflated without a parent, so their layout params are set explicitly
            // before they are added to the extra layout.
            radioGroup = (RadioGroup) getLayoutInflater().inflate(R.layout.layout_radiogroup, null);
            selectPackageLayout = (Button) getLayoutInflater().inflate(R.layout.styled_button, null);

            radioGroup.setLayoutParams(DimensionUtil.getTextTitleMargin(this));
            selectPackageLayout.setLayoutParams(DimensionUtil.getButtonTitleMargin(this));

            Util.setCompoundDrawables(this, selectPackageLayout, 0, 0, 0, 0, true);

            transactionExtraLayout.addView(radioGroup);
            transactionExtraLayout.addView(selectPackageLayout);
            Util.setFont(transactionExtraLayout);

            radioCredit = (RadioButton) radioGroup.findViewById(R.id.radio_credit);
            radioPermanent = (RadioButton) radioGroup.findViewById(R.id.radio_permanent);
            okButton.setText(R.string.cmd_continue);
            radioGroup.setOnCheckedChangeListener(onRadioSimCardTypeListener);
            selectPackageLayout.setOnClickListener(onSelectPackageClicked);
            // No package is selected yet, so this shows the placeholder prompt.
            setSelectPackageText();
        } catch (Exception ex) {
            Log.e(null, ex.getMessage());
        }

    }


    @Override
    protected boolean changeOperator(int operator) {
        // The selection is cleared before delegating, whatever the superclass returns.
        resetPackageSelect();
        return super.changeOperator(operator);
    }

    private void setSelectPackageText() {
        try {
            // Guards calls that arrive before setupForm has created the button, such as resets
            // triggered by operator changes.
            if (selectPackageLayout == null)
                return;

            if (selectedInternetPackage == null) {
                selectPackageLayout.setText(R.string.internet_package_select);
            } else {
                selectPackageLayout.setText(selectedInternetPackage.getDescription());
            }
        } catch (Exception ex) {
            Log.e(null, ex.getMessage());
        }

    }

    private void resetPackageSelect() {
        selectedInternetPackage = null;
        setSelectPackageText();

    }


    @Override
    protected void changeToDefaultState() {
        super.changeToDefaultState();

        resetPackageSelect();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for request 1113 are handled. A missing extra keeps the current
        // selection, and a null intent throws inside the try and is only logged.
        if (requestCode == 1113 && resultCode == Activity.RESULT_OK) {
            try {
                if (data.hasExtra("key_pckage_select")) {
                    Bundle extras = data.getExtras();
                    selectedInternetPackage = (InternetPackageModel) extras.get("key_pckage_select");
                    setSelectPackageText();
                }
            } catch (Exception ex) {
                Log.e(null, ex.getMessage());
            }
        }


    }

    private void openConfirmActivity(InternetPackageModel item) {
        try {
            Intent intent = new Intent(GeneralActivity.lastActivity, InternetChargeConfirmActivity.class);
            intent.putExtra("card", mCard);
            intent.putExtra("keyOperatorType", getOperatorType());
            intent.putExtra("mobileNumber", mobileEditText.getText().toString());
            // Sends both the tax-inclusive price as "amount" and the pre-tax price, and the
            // confirmation screen is started for request 1111.
            intent.putExtra("amount", item.getPriceWithTax());
            intent.putExtra("key_amount_without_tax", item.getPrice());
            intent.putExtra("key_product_code", item.getProductCode());
            intent.putExtra("key_package_dec", item.getDescription());
            startActivityForResult(intent, 1111);
        } catch (Exception ex) {
            Log.e(null, ex.getMessage());
        }

    }

    @Override
    public void handleOk() {
        // With no package selected, item is null in openConfirmActivity. The resulting
        // NullPointerException is caught and logged, so nothing opens.
        ChargeMobileUtil.addMobile(getMobile());

        openConfirmActivity(selectedInternetPackage);
    }

    @Nullable
    private String checkPolicyPackage() {
        String error = null;

        try {
            // The operator check runs first, so a missing operator is reported even when the
            // number is also invalid. Any exception becomes the generic error.
            if (operatorButton.getTag() == null) {
                error = getString(R.string.charge_Alert4);
            } else if (!MobileUtil.validate(mobileEditText.getText().toString())) {
                error = getString(R.string.charge_Alert3);
            }
        } catch (Exception ex) {
            error = getString(R.string.error);
        }

        return error;
    }


    @Nullable
    @Override
    protected String checkPolicy() {
        String error = null;

        try {
            error = checkPolicyPackage();
            // The package check runs only after the operator and number checks pass, so those
            // errors take precedence.
            if (error == null && selectedInternetPackage == null) {
                error = getString(R.string.package_alert2);
            }
        } catch (Exception ex) {
            error = getString(R.string.error);
        }

        return error;
    }


}
