package mobile.banking.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.List;

import mob.banking.android.R;

import mobile.banking.enums.ChargeType;
import mobile.banking.enums.OperatorType;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.util.ChargeUtil;
import mobile.banking.util.Log;
import mobile.banking.util.MobileUtil;
import mobile.banking.util.Util;

/**
 * The older charge form that ChargeCardActivity (paid by card) and ChargeInDepositActivity (paid from a
 * deposit) share: the source (sourceButton and its info), the charge method (a top-up of the mobile number
 * or a charge PIN), the operator (operatorButton, its tag the operator id 1 MCI, 2 Irancell, 3 Rightel,
 * 4 Talia) and the amount (chargeCardTypeButton, its tag the amount offered for that operator and method),
 * then the PIN and CVV2 of a card. The subclass gives the balance of its source and sends the request in
 * handleOk.
 */
public abstract class ChargeActivity extends GeneralActivity implements TextWatcher {

    /**
     * Set when the form was opened to correct a request already sent ("correction").
     */
    protected boolean correction;

    protected Button sourceButton;
    protected View accountSourceInfoLayout;
    protected TextView accountTitleTextView;
    protected TextView accountIdTextView;
    protected TextView accountBalanceTextView;
    protected RadioGroup chargeMethodSegmentedRadioGroup;
    protected View mobileRelativeLayout;
    protected EditText mobileEditText;
    protected Button operatorButton;
    protected Button chargeCardTypeButton;
    protected View layoutPin;
    protected View layoutCVV2;
    protected View cvv2Layout;
    protected EditText cvv2EditText;
    protected TextView cvv2Title;
    protected View cvv2SaveLayout;
    protected CheckBox cvv2SaveCheckBox;

    /**
     * The balance of the chosen source, as shown under it.
     */
    protected abstract String getBalanceValue();

    @Override
    protected String getActivityTitle() {
        return getString(R.string.main_ChargeCard);
    }

    @Override
    protected void initForm() {
        setContentView(R.layout.activity_charge);
        okButton = findViewById(R.id.okButton);
        sourceButton = findViewById(R.id.sourceButton);
        accountSourceInfoLayout = findViewById(R.id.accountSourceInfoLayout);
        accountTitleTextView = findViewById(R.id.accountTitleTextView);
        accountIdTextView = findViewById(R.id.accountIdTextView);
        accountBalanceTextView = findViewById(R.id.accountBalanceTextView);
        chargeMethodSegmentedRadioGroup = findViewById(R.id.chargeMethodSegmentedRadioGroup);
        mobileRelativeLayout = findViewById(R.id.mobileRelativeLayout);
        mobileEditText = findViewById(R.id.mobileEditText);
        operatorButton = findViewById(R.id.operatorButton);
        chargeCardTypeButton = findViewById(R.id.chargeCardTypeButton);
        layoutPin = findViewById(R.id.layoutPin);
        layoutCVV2 = findViewById(R.id.layoutCVV2);
        getContent();
    }

    /**
     * Reads the intent: whether the form corrects a sent request ("correction").
     */
    protected void getContent() {
        correction = getIntent().getBooleanExtra("correction", false);
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        sourceButton.setOnClickListener(this);
        operatorButton.setOnClickListener(this);
        chargeCardTypeButton.setOnClickListener(this);
        mobileEditText.addTextChangedListener(this);
        // A charge PIN needs no number; the amounts offered differ between the two methods.
        chargeMethodSegmentedRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            mobileRelativeLayout.setVisibility(isDirect() ? View.VISIBLE : View.GONE);
            clearChargeType();
        });
        chargeMethodSegmentedRadioGroup.check(R.id.directRadioButton);
        accountBalanceTextView.setText(getBalanceValue());
    }

    /**
     * A top-up of the mobile number rather than a charge PIN.
     */
    protected boolean isDirect() {
        return chargeMethodSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.directRadioButton;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == operatorButton) {
            BaseMenuModel[] operators = getOperators();
            createAlertDialogBuilder().setTitle(R.string.charge_Operator_Select).setRowLayout(R.layout.view_simple_row)
                    .setItems(operators, (dialog, which) -> setOperator(operators[which]))
                    .setNeutralButton(R.string.cmd_Cancel, null).setCancelable(true).show();
        } else if (view == chargeCardTypeButton) {
            if (operatorButton.getTag() == null) {
                showError(getString(R.string.charge_Alert4));
                return;
            }
            BaseMenuModel[] amounts = getChargeTypes();
            createAlertDialogBuilder().setTitle(R.string.charge_ChargeType_Select).setRowLayout(R.layout.view_simple_row)
                    .setItems(amounts, (dialog, which) -> {
                        chargeCardTypeButton.setText(amounts[which].getText1());
                        chargeCardTypeButton.setTag(amounts[which].getValue().toString());
                    })
                    .setNeutralButton(R.string.cmd_Cancel, null).setCancelable(true).show();
        }
    }

    /**
     * The four operators, ids as the tag of operatorButton keeps them.
     */
    protected BaseMenuModel[] getOperators() {
        return new BaseMenuModel[]{
                new BaseMenuModel(OperatorType.MCI.getValue(), getString(R.string.charge_Hamrah), R.drawable.mci, null),
                new BaseMenuModel(OperatorType.IRANCELL.getValue(), getString(R.string.charge_Irancell), R.drawable.irancell, null),
                new BaseMenuModel(OperatorType.RIGHTEL.getValue(), getString(R.string.charge_Rightel), R.drawable.rightel, null),
                new BaseMenuModel(OperatorType.TALIA.getValue(), getString(R.string.charge_Talia), R.drawable.talia, null)};
    }

    /**
     * The amounts the bank offers for the chosen operator and method; each keeps its amount as value.
     */
    protected BaseMenuModel[] getChargeTypes() {
        List<String> amounts = ChargeUtil.getChargeList(
                OperatorType.parseByValue(Integer.parseInt(operatorButton.getTag().toString())),
                isDirect() ? ChargeType.Direct : ChargeType.Pin);
        BaseMenuModel[] models = new BaseMenuModel[amounts.size()];
        for (int i = 0; i < amounts.size(); i++)
            models[i] = new BaseMenuModel(i, Util.DisplayInMoneyFormat(amounts.get(i), true, this), 0, amounts.get(i));
        return models;
    }

    /**
     * Takes the operator; the amount chosen for another one is cleared.
     */
    protected void setOperator(BaseMenuModel operator) {
        operatorButton.setText(operator.getText1());
        operatorButton.setTag(String.valueOf(operator.getId()));
        Util.setCompoundDrawables(this, operatorButton, R.drawable.empty, 0, operator.getImageResource1(), 0, false);
        clearChargeType();
    }

    protected void clearChargeType() {
        chargeCardTypeButton.setText(R.string.charge_ChargeType_Select);
        chargeCardTypeButton.setTag(null);
    }

    /**
     * Checked in order: operator, amount, then the mobile number of a top-up.
     */
    @Override
    protected String checkPolicy() {
        if (operatorButton.getTag() == null)
            return getString(R.string.charge_Alert4);
        if (chargeCardTypeButton.getTag() == null)
            return getString(R.string.charge_Alert5);
        if (isDirect() && !MobileUtil.validate(mobileEditText.getText().toString()))
            return getString(R.string.charge_Alert3);
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The operator of the number typed is taken when it is another than the chosen one.
     */
    @Override
    public void afterTextChanged(Editable s) {
        try {
            int operatorId = MobileUtil.detectOperator(String.valueOf(s));
            if (operatorButton.getTag() != null && operatorButton.getTag().toString().equals(String.valueOf(operatorId)))
                return;
            for (BaseMenuModel operator : getOperators())
                if (operator.getId() == operatorId)
                    setOperator(operator);
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }
}
