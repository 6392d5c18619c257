/*
 * Collects the inputs for a mobile charge purchase: an operator, a charge amount, a charge method
 * (direct top-up or card PIN, called indirect here) and, for direct charges, a mobile number. The
 * operator list is rebuilt from ChargeUtil's config for the selected method, and the amount list
 * from ChargeUtil's charge list for the selected operator and method. The selections live in the
 * tags of two buttons: the operator id as a string and the raw amount string. checkPolicy requires
 * both tags. Typing a number, picking a contact or choosing a suggestion can switch the operator
 * on its own through afterTextChanged.
 */
package mobile.banking.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.List;

import mob.banking.android.R;

import mobile.banking.adapter.AutoCompleteAdapter;
import mobile.banking.adapter.AutoCompleteMobileAdapter;
import mobile.banking.dialog.MessageBox;
import mobile.banking.enums.ChargeType;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.util.ChargeMobileUtil;
import mobile.banking.util.ChargeUtil;
import mobile.banking.util.DimensionUtil;
import mobile.banking.util.MobileUtil;
import mobile.banking.util.Util;
import mobile.banking.view.CustomAutoCompleteTextView;
import mobile.banking.view.SegmentedRadioGroup;

/**
 * Paying for charge cards
 *
 */
public class ChargeDepositActivity2 extends ChargeDepositTransactionActivity implements TextWatcher {
    
    /**
     * Its tag holds the chosen operator id as a decimal string, or null when no operator is
     * chosen; getOperatorType and afterTextChanged parse it.
     */
    protected Button operatorButton;
    /**
     * Its tag holds the raw amount string of the chosen charge, while its text shows the
     * money-formatted form; a null tag means no amount is chosen yet.
     */
    protected Button chargeCardTypeButton;
    /**
     * Inflated container holding the method radio group, the mobile input and the contact button;
     * isDirect also requires this view to be visible.
     */
    protected View viewChargeMethod;
    protected SegmentedRadioGroup chargeMethodSegmentedRadioGroup;
    protected CustomAutoCompleteTextView mobileEditText;
    protected RelativeLayout mobileRelativeLayout;
    protected TextView mobileTextView;
    protected RadioButton directRadioButton;
    protected RadioButton indirectRadioButton;
    protected ImageButton contactButton;
    /**
     * Created only when stored mobile suggestions exist, so it may stay null.
     */
    protected AutoCompleteAdapter mAutoCompleteAdapter;

    protected MessageBox.Builder operatorDialog;
    protected MessageBox.Builder chargeTypeDialog;

    /**
     * Cached result of the last getOperators call; getOperatorByID searches only this array, so it
     * can be stale until getOperators runs again.
     */
    protected BaseMenuModel[] operatorModels;
    /**
     * Amount choices for the current operator and method, in the same order as the charge type
     * dialog rows; null right after an operator change until refreshChargeTypes fills it.
     */
    protected BaseMenuModel[] chargeAmountModels;

    /**
     * Filled from intent extras by getContent; when an extra is absent the field keeps the int
     * default of 0.
     */
    protected int intentOperator;
    protected int intentAmount;
    protected String intentMobile;
    /**
     * Raw amount strings last loaded by setupChargeAmountModels, one per entry of
     * chargeAmountModels.
     */
    List<String> operatorChargeList;

    /**
     * The item index points into the array that getOperators builds, so it matches only while the
     * method selection is the same as when the dialog items were set.
     */
    protected DialogInterface.OnClickListener operatorOnClickListener =
            new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int item) {
                    changeOperator(item);
                }
            };

    /**
     * Builds the extra views and wires their listeners, then applies any prefill from the intent;
     * super.setupForm runs last, after all views are in place.
     */
    @Override
    protected void setupForm(){

        okButton.setText(getString(R.string.cmd_continue));

        // Inflated without a parent, so the layout params are set here by hand before the view is
        // added to transactionExtraLayout.
        operatorButton = (Button) getLayoutInflater().inflate(R.layout.styled_button, null);
        operatorButton.setLayoutParams(DimensionUtil.getButtonTitleMargin(this));
        operatorButton.setHeight(getResources().getDimensionPixelSize(R.dimen.button_size_height));
        Util.setCompoundDrawables(this, operatorButton, R.drawable.empty, 0,
                R.drawable.operator, 0, true);

        chargeCardTypeButton = (Button) getLayoutInflater().inflate(R.layout.styled_button, null);
        chargeCardTypeButton.setLayoutParams(DimensionUtil.getButtonTitleMargin(this));
        chargeCardTypeButton.setHeight(getResources().getDimensionPixelSize(R.dimen.button_size_height));
        chargeCardTypeButton.setText(getString(R.string.charge_ChargeType_Select));
        Util.setCompoundDrawables(this, chargeCardTypeButton, R.drawable.empty, 0,
                R.drawable.charge_amount, 0, true);
        
        viewChargeMethod = getLayoutInflater().inflate(R.layout.view_transaction_charge_method, null);
        chargeMethodSegmentedRadioGroup = viewChargeMethod.findViewById(R.id.chargeMethodSegmentedRadioGroup);
        indirectRadioButton = viewChargeMethod.findViewById(R.id.indirectRadioButton);
        directRadioButton = viewChargeMethod.findViewById(R.id.directRadioButton);
        contactButton = viewChargeMethod.findViewById(R.id.contactButton);
        mobileEditText = viewChargeMethod.findViewById(R.id.mobileEditText);
        mobileRelativeLayout = viewChargeMethod.findViewById(R.id.mobileRelativeLayout);
        mobileTextView = viewChargeMethod.findViewById(R.id.mobileTextView);

        operatorButton.setOnClickListener(this);
        chargeCardTypeButton.setOnClickListener(this);
        contactButton.setOnClickListener(this);

        // The operator rows come from getOperators for whichever method button is checked at this
        // point; the method listener below rebuilds them on every method change.
        operatorDialog = this.createAlertDialogBuilder();
        operatorDialog.setTitle(R.string.charge_Operator_Select)
                .setRowLayout(R.layout.view_simple_row)
                .setItems(getOperators(), operatorOnClickListener)
                .setNeutralButton(R.string.cmd_Cancel, null).setCancelable(true);
        // Sets both buttons to their prompt text, clears their tags and empties chargeAmountModels
        // through refreshChargeTypes(-1).
        changeToDefaultState();
        transactionExtraLayout.addView(viewChargeMethod);
        transactionExtraLayout.addView(operatorButton);
        transactionExtraLayout.addView(chargeCardTypeButton);
        // On a method change the operator list, the mobile input's visibility and the chosen
        // amount are all brought in line with the new method.
        chargeMethodSegmentedRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The available operators differ between the top-up and card configs, so the
                // dialog items must be rebuilt before the next time it is shown.
                operatorDialog.setItems(getOperators(), operatorOnClickListener);

                if(chargeMethodSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.directRadioButton) {
                    // Under the direct method, the operator whose id refreshChargeTypes maps to
                    // TALIA clears the whole selection back to the prompts.
                    if(operatorButton.getTag()!=null && operatorButton.getTag().toString().equals("4")) {
                        changeToDefaultState();
                    }

                    mobileRelativeLayout.setVisibility(View.VISIBLE);
                    mobileTextView.setVisibility(View.VISIBLE);
                    // Rebuilds the amount list for the new method and clears the chosen amount if
                    // that method does not offer it.
                    checkingTypeCharge(true);
                } else {
                    mobileRelativeLayout.setVisibility(View.GONE);
                    mobileTextView.setVisibility(View.GONE);
                    checkingTypeCharge(false);
                }
            }

        });
        // Every text change, including setText from a picked contact, goes to afterTextChanged for
        // operator detection.
        mobileEditText.addTextChangedListener(this);
        // The suggestion list is read after the stored numbers are loaded; with no suggestions no
        // adapter is attached.
        ChargeMobileUtil.loadMobileFromSharedPreferences();
        final List<String> temp = ChargeMobileUtil.getMobileSuggestionList();
        if(temp != null && temp.size() != 0) {
            // Deleting a suggestion removes the number at that position in temp from storage;
            // failures are only logged.
            mAutoCompleteAdapter = new AutoCompleteMobileAdapter(ChargeDepositActivity2.this, temp, true, new AutoCompleteAdapter.onDeleteListener() {
                @Override
                public void onDeleteClick(int position) {

                    try {
                        ChargeMobileUtil.removeMobile(temp.get(position));
                    } catch (Exception e) {
                        Log.e(null, e.getMessage()) ;
                    }
                }
            });
            mobileEditText.setAdapter(mAutoCompleteAdapter);
            mobileEditText.setDropDownBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.autocomplete_popup, null));
        }
        // The method selector is hidden and indirect is checked, so the form opens in card mode;
        // if this changes the checked button, the listener above runs.
        chargeMethodSegmentedRadioGroup.setVisibility(View.GONE);
        indirectRadioButton.setChecked(true);
        // Prefill from the intent: select the operator by id, then pick the amount model whose
        // value string equals the amount. For example, an amount of 20000 selects the model whose
        // value is "20000", and the search stops at the first match.
        if(intentOperator > -1) {
            changeOperatorById(intentOperator);
            // chargeAmountModels is filled by changeOperatorById only when the operator id was
            // found; otherwise it stays as it was and no amount is preset.
            if (intentAmount > 0 && chargeAmountModels != null) {
                for (int i = 0; i < chargeAmountModels.length; i++) {
                    if (chargeAmountModels[i].getValue().toString().equals("" + intentAmount)) {
                        chargeCardTypeButton.setText(chargeAmountModels[i].getText1());
                        chargeCardTypeButton.setTag(chargeAmountModels[i].getValue().toString());
                        break;
                    }
                }
            }
        }
        // An amount given without a mobile number keeps the form in indirect mode.
        if (intentAmount>0&&(intentMobile==null || intentMobile.length()==0)){
            indirectRadioButton.setChecked(true);
        }
        // Runs after the extra views are added, so the base setup can see them.
        super.setupForm();
    }

    /**
     * Reads the prefill values that setupForm uses; because it calls super.getContent first, the
     * base class fields are set before these.
     */
    @Override
    protected void getContent() {
        super.getContent();
        if (this.getIntent() != null) {
            if (this.getIntent().hasExtra("mobileNumber"))
                this.intentMobile = this.getIntent().getStringExtra("mobileNumber");
            if (this.getIntent().hasExtra("operator"))
                this.intentOperator = this.getIntent().getIntExtra("operator", -1);
            if (this.getIntent().hasExtra("amount"))
                this.intentAmount = this.getIntent().getIntExtra("amount", -1);
        }
    }


    @Override
    protected String getActivityTitle() {
        return getString(R.string.main_ChargeCard);
    }

    /**
     * Resolves the dialog index against a fresh getOperators array; an index out of range throws,
     * is logged and gives false.
     */
    protected boolean changeOperator(int index){
        try {
            changeOperator(getOperators()[index]);
            return true;
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
            return false;
        }
    }

    /**
     * Linear search for the position of the operator with this id; returns false when no listed
     * operator has it or when the change fails.
     */
    protected boolean changeOperatorById(int id){
        try{
            BaseMenuModel[] operators = getOperators();
            for(int i =0; i<operators.length;i++){
                if(operators[i].getId()==id){
                    return changeOperator(i);
                }
            }
        } catch(Exception e) {
            Log.e(null, e.getMessage(), e);
        }
        return false;
    }


    /**
     * Selects the operator and discards any chosen amount, because amounts differ per operator,
     * then loads that operator's amount list.
     */
    protected void changeOperator(BaseMenuModel opType) {

        try {
            this.operatorButton.setText(opType.getText1());
            this.operatorButton.setTag(String.valueOf(opType.getId()));

            // default charge type
            this.chargeCardTypeButton
                    .setText(getString(R.string.charge_ChargeType_Select));
            // Clearing the tag makes checkPolicy demand a new amount choice.
            this.chargeCardTypeButton.setTag(null);
            this.chargeAmountModels = null;

            // Shows the operator's own icon in place of the generic operator icon.
            Util.setCompoundDrawables(this, operatorButton, R.drawable.empty, 0, opType.getImageResource1(), 0, false);
            refreshChargeTypes(opType.getId());
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * Any operator id other than 1 to 4, here -1, leaves chargeAmountModels as an empty array.
     */
    protected void changeToDefaultState(){

        operatorButton.setText(getString(R.string.charge_Operator_Select));
        operatorButton.setTag(null);

        chargeCardTypeButton.setText(getString(R.string.charge_ChargeType_Select));
        chargeCardTypeButton.setTag(null);

        Util.setCompoundDrawables(this, operatorButton, R.drawable.empty, 0,
                R.drawable.operator, 0, true);
        Util.setCompoundDrawables(this, chargeCardTypeButton, R.drawable.empty, 0,
                R.drawable.charge_amount, 0, true);

        refreshChargeTypes(-1);

    }

    /**
     * Routes clicks after the base class handles them: operator button opens the operator dialog,
     * amount button opens the amount dialog only after an operator is chosen, and contact button
     * starts the system contact picker.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == this.operatorButton) {
            operatorDialog.show();

        } else if (v == this.chargeCardTypeButton) {
            if (operatorButton.getTag() != null) {
                this.showChargeTypeDialog();
            } else {
                showError(R.string.charge_Alert4);
            }
        } else if (v == this.contactButton) {
            // Asks the contacts app for a phone entry; the intent is only started when some
            // activity can handle it, so nothing happens on devices without one.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, 1029);
            }
        }
    }

    /**
     * Reads the picked contact's number for request code 1029 and hands it to setMobile; failures
     * while querying are logged and the input is left unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == 1029) {
                    Uri contactData = data.getData();
                    String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER};
                    // Only the number column is projected, and only the first row is used; the
                    // finally block closes the cursor even when reading fails.
                    Cursor cursor = getContentResolver().query(contactData, projection, null, null, null);
                    try {
                        if (cursor != null && cursor.moveToFirst()) {
                            setMobile(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else {
                    Log.w(null, "Warning: activity result not ok");
                }
            } catch (Exception e) {
                Log.e(null, e.getMessage(), e);
            }
        }
    }

    /**
     * Empty or null numbers are ignored. Otherwise the standardized number replaces the text,
     * which fires afterTextChanged, and the caret moves to the end.
     */
    protected void setMobile(String mobile) {
        if (mobile != null && mobile.length() > 0) {
            String stdMobile = MobileUtil.standardize(mobile, false);
            mobileEditText.setText(stdMobile);
            mobileEditText.setSelection(mobileEditText.getText().length());
        }
    }

    /**
     * Maps an operator id to its amount list: 1 MCI, 2 IRANCELL, 3 RIGHTEL, 4 TALIA. If loading
     * throws, the error is logged and chargeAmountModels keeps its previous value.
     */
    protected void refreshChargeTypes(int index) {

        try {
            switch (index) {
                case 1:
                    setupChargeAmountModels(mobile.banking.enums.OperatorType.MCI);
                    break;
                case 2:
                    setupChargeAmountModels(mobile.banking.enums.OperatorType.IRANCELL);
                    break;
                case 3:
                    setupChargeAmountModels(mobile.banking.enums.OperatorType.RIGHTEL);
                    break;
                case 4:
                    setupChargeAmountModels(mobile.banking.enums.OperatorType.TALIA);
                    break;
                default:
                    chargeAmountModels = new BaseMenuModel[0];
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * Checks run in order (operator, then amount, then a valid mobile when direct), and the first
     * failure's message is returned; only when all pass does the base policy decide.
     */
    @Override
    protected String checkPolicy() {
        if (operatorButton.getTag()==null) {
            return getString(R.string.charge_Alert4);
        } else if (chargeCardTypeButton.getTag() == null) {

            return getString(R.string.charge_Alert5);
        } else if (isDirect() && !MobileUtil.validate(mobileEditText.getText().toString())) {

            return getString(R.string.charge_Alert3);
        }

        return super.checkPolicy();
    }

    /**
     * Lists only operators that have a non-empty amount list in the config for the checked method:
     * card amounts for indirect, top-up amounts for direct. The order is always Irancell, MCI,
     * Talia, Rightel. Each call replaces operatorModels.
     */
    protected BaseMenuModel[] getOperators() {
        List<BaseMenuModel> list = new ArrayList<>();

        // Indirect means card PIN purchase, so the card amount lists decide which operators
        // appear.
        if (chargeMethodSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.indirectRadioButton) {
            if (ChargeUtil.getConfigInstance().getChargeCardIrancellAmounts() != null&&
                    ChargeUtil.getConfigInstance().getChargeCardIrancellAmounts().size()>0) {
                list.add(new BaseMenuModel(mobile.banking.enums.OperatorType.IRANCELL.getValue(),
                        getResources().getString(R.string.charge_Irancell),R.drawable.irancell, null));
            }
            if (ChargeUtil.getConfigInstance().getChargeCardMciAmounts() != null&&
                    ChargeUtil.getConfigInstance().getChargeCardMciAmounts().size()>0) {
                list.add(new BaseMenuModel(mobile.banking.enums.OperatorType.MCI.getValue(),
                        getResources().getString(R.string.charge_Hamrah), R.drawable.mci, null));
            }
        if (ChargeUtil.getConfigInstance().getChargeCardTaliaAmounts() != null&&
                ChargeUtil.getConfigInstance().getChargeCardTaliaAmounts().size()>0) {
            list.add(new BaseMenuModel(mobile.banking.enums.OperatorType.TALIA.getValue(),
                    getResources().getString(R.string.charge_Talia), R.drawable.talia, null));
        }
        if (ChargeUtil.getConfigInstance().getChargeCardRightelAmounts() != null&&
                ChargeUtil.getConfigInstance().getChargeCardRightelAmounts().size()>0) {
            list.add(new BaseMenuModel(mobile.banking.enums.OperatorType.RIGHTEL.getValue(),
                    getResources().getString(R.string.charge_Rightel), R.drawable.rightel,
                    null));
        }
        }else {
            // Direct means top-up to a number, so the top-up amount lists decide instead.
            if (ChargeUtil.getConfigInstance().getChargeTopUpIrancellAmounts() != null&&
                    ChargeUtil.getConfigInstance().getChargeTopUpIrancellAmounts().size()>0) {
                list.add(new BaseMenuModel(mobile.banking.enums.OperatorType.IRANCELL.getValue(),
                        getResources().getString(R.string.charge_Irancell), R.drawable.irancell, null));
            }
            if (ChargeUtil.getConfigInstance().getChargeTopUpMciAmounts() != null&&
                    ChargeUtil.getConfigInstance().getChargeTopUpMciAmounts().size()>0) {
                list.add(new BaseMenuModel(mobile.banking.enums.OperatorType.MCI.getValue(),
                        getResources().getString(R.string.charge_Hamrah), R.drawable.mci, null));
            }
            if (ChargeUtil.getConfigInstance().getChargeTopUpTaliaAmounts() != null&&
                    ChargeUtil.getConfigInstance().getChargeTopUpTaliaAmounts().size()>0) {
                list.add(new BaseMenuModel(mobile.banking.enums.OperatorType.TALIA.getValue(),
                        getResources().getString(R.string.charge_Talia), R.drawable.talia, null));
            }
            if (ChargeUtil.getConfigInstance().getChargeTopUpRightelAmounts() != null&&
                    ChargeUtil.getConfigInstance().getChargeTopUpRightelAmounts().size()>0) {
                list.add(new BaseMenuModel(mobile.banking.enums.OperatorType.RIGHTEL.getValue(),
                        getResources().getString(R.string.charge_Rightel), R.drawable.rightel,
                        null));
            }
        }
        operatorModels = new BaseMenuModel[list.size()];
        for (int i = 0; i < list.size(); i++) {
            operatorModels[i] = list.get(i);
        }

        return operatorModels;
    }

    /**
     * Searches only the cached operatorModels, so an operator hidden under the current method
     * gives null.
     */
    protected BaseMenuModel getOperatorByID(int id) {
        for (int i = 0; i < operatorModels.length; i++) {
            if (operatorModels[i].getId() == id)
                return operatorModels[i];
        }
        return null;
    }

    /**
     * True only when the method view is shown and the direct button is checked.
     */
    @Override
    protected boolean isDirect() {
        if (viewChargeMethod.getVisibility() == View.VISIBLE && chargeMethodSegmentedRadioGroup != null
                && chargeMethodSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.directRadioButton) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Detects the operator from the typed number. If that operator is listed and differs from the
     * current one, it is selected, which clears the chosen amount. If no operator is detected, the
     * selection is reset only for null or near-empty input, so a half-typed number keeps a manual
     * choice.
     */
    @Override
    public void afterTextChanged(Editable s) {
        try {
            // An id with no listed operator, for example one missing from the current method's
            // config, gives null below and goes to the not-detected branch.
            int operatorId = MobileUtil.detectOperator(String.valueOf(s));
            BaseMenuModel opTypeByMobile = getOperatorByID(operatorId);

            // process operator changes
            if (opTypeByMobile != null) {
                BaseMenuModel opTypeFromButtonTag = null;
                if (operatorButton.getTag() != null
                        && operatorButton.getTag().toString().length() > 0) {
                    opTypeFromButtonTag = getOperatorByID(Integer
                            .valueOf(operatorButton.getTag().toString()));
                }

                // A tag that does not match any listed operator counts as different, so detection
                // overrides it.
                if (opTypeFromButtonTag == null
                        || opTypeFromButtonTag.getId() != opTypeByMobile.getId()) {
                    operatorButton.setTag(String.valueOf(opTypeByMobile.getId()));
                    changeOperator(opTypeByMobile);
                }
            } else {
                if (s == null) {
                    changeToDefaultState();
                } else {
                    // operator not detected; reset only for very short numbers
                    String mobNo = MobileUtil.standardize(s.toString(), true);
                    // For example, with a standardized number of three characters or fewer, the
                    // operator and amount go back to the prompts.
                    if (mobNo == null || mobNo.length() < 4) {
                        changeToDefaultState();
                    }

                }
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * Direct charges continue through the base transaction flow. Card charges open
     * ChargeDepositConfirmActivity with request code 1111, passing the deposit, operator, raw
     * mobile text, amount and method flag. Both tags must be set, which checkPolicy ensures.
     */
    @Override
    public void handleOk() {

        if(isDirect()) {

            super.handleOk();

        } else {
            Intent intent = new Intent(GeneralActivity.lastActivity, ChargeDepositConfirmActivity.class);
            intent.putExtra("deposit", mDeposit);
            intent.putExtra("keyOperatorType", getOperatorType());
            intent.putExtra("mobileNumber", mobileEditText.getText().toString());
            intent.putExtra("amount", getAmount());
            intent.putExtra("isDirectCharge", isDirect());
            intent.putExtra("depositNumber", mDeposit.getNumber());
            startActivityForResult(intent, 1111);
        }
    }

    /**
     * No one-time password is supplied from this form.
     */
    @Override
    protected String getOtp() {
        return null;
    }

    /**
     * Parses the operator tag; called with no operator chosen, the null tag throws.
     */
    @Override
    protected int getOperatorType() {
        return Integer.valueOf(this.operatorButton.getTag().toString());
    }

    /**
     * Returns the raw amount string, not the formatted button text.
     */
    @Override
    protected String getAmount() {
        return this.chargeCardTypeButton.getTag().toString();
    }

    /**
     * Unlike setMobile, this uses the true flag of MobileUtil.standardize when returning the
     * entered number.
     */
    @Override
    protected String getMobile() {
        return MobileUtil.standardize(mobileEditText.getText().toString(), true);
    }



    /**
     * Decides whether the chosen amount must be cleared after a method change, using the same
     * id-to-operator mapping as refreshChargeTypes. Unknown ids always require a reset.
     */
    private boolean isRequireReset(int op, boolean isDirect){
        switch (op){
            case 1:
                return  isDirect ? isUnequalAmount(ChargeUtil.getChargeList(
                        mobile.banking.enums.OperatorType.MCI, ChargeType.Direct)):
                        isUnequalAmount(ChargeUtil.getChargeList(
                                mobile.banking.enums.OperatorType.MCI, ChargeType.Pin));
            case 2:
                return  isDirect ? isUnequalAmount(ChargeUtil.getChargeList(
                        mobile.banking.enums.OperatorType.IRANCELL, ChargeType.Direct)):
                        isUnequalAmount(ChargeUtil.getChargeList(
                                mobile.banking.enums.OperatorType.IRANCELL, ChargeType.Pin));
            case 3:
                return  isDirect ? isUnequalAmount(ChargeUtil.getChargeList(
                        mobile.banking.enums.OperatorType.RIGHTEL, ChargeType.Direct)):
                        isUnequalAmount(ChargeUtil.getChargeList(
                                mobile.banking.enums.OperatorType.RIGHTEL, ChargeType.Pin));
            case 4:
                return  isDirect ? isUnequalAmount(ChargeUtil.getChargeList(
                        mobile.banking.enums.OperatorType.TALIA, ChargeType.Direct)):
                        isUnequalAmount(ChargeUtil.getChargeList(
                                mobile.banking.enums.OperatorType.TALIA, ChargeType.Pin));
            default:
                return true;
        }
    }
    /**
     * True when no amount is chosen or the chosen raw amount is not in chList. For example, a
     * chosen "50000" against a list of "10000" and "20000" gives true.
     */
    private boolean isUnequalAmount(List<String> chList){
        if (chargeCardTypeButton.getTag()==null)
            return true;
        for (String chargeTypeTemp :chList) {
            if (chargeTypeTemp.equals(chargeCardTypeButton.getTag().toString()))
                return false;
        }
        return true;
    }

    /**
     * Builds a new dialog on every call from the current chargeAmountModels, so the rows always
     * match the latest operator and method.
     */
    private void showChargeTypeDialog() {

        chargeTypeDialog = this.createAlertDialogBuilder();
        chargeTypeDialog.setTitle(R.string.charge_ChargeType_Select).setRowLayout(R.layout.view_simple_row)
                .setItems(chargeAmountModels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        int choice = arg1;
                        chargeCardTypeButton.setText(chargeAmountModels[choice].getText1());
                        // The tag takes the model's value, the raw amount string, because
                        // getAmount and isUnequalAmount compare against raw strings.
                        chargeCardTypeButton.setTag(chargeAmountModels[choice].getValue().toString());
                    }
                }).setNeutralButton(R.string.cmd_Cancel, null).setCancelable(true).show();
    }

    /**
     * Runs only when an operator is chosen: reloads that operator's amounts for the new method and
     * resets the amount button, text, tag and icon, when the chosen amount is absent from the new
     * list.
     */
    private void checkingTypeCharge(boolean isDirect){
        if(operatorButton.getTag() != null) {
            refreshChargeTypes(getOperatorType());
            refreshChargeTypes(getOperatorType());
            if(isRequireReset(getOperatorType(),isDirect)) {
                chargeCardTypeButton.setText(getString(R.string.charge_ChargeType_Select));
                chargeCardTypeButton.setTag(null);
                Util.setCompoundDrawables(this,
                        chargeCardTypeButton,
                        R.drawable.empty,
                        0,
                        R.drawable.charge_amount,
                        0,
                        true);
            }
        }
    }

    /**
     * Reads the checked method button, so it must run after the method changes to pick the
     * matching list. Each model's id is its position, its text the money-formatted amount and its
     * value the raw amount string.
     */
    private void setupChargeAmountModels(mobile.banking.enums.OperatorType operator) throws Exception {

        if (chargeMethodSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.indirectRadioButton){
            operatorChargeList = ChargeUtil.getChargeList(operator, ChargeType.Pin);
        } else {
            operatorChargeList = ChargeUtil.getChargeList(operator, ChargeType.Direct);
        }

        chargeAmountModels = new BaseMenuModel[operatorChargeList.size()];
        for (int i = 0; i < operatorChargeList.size(); i++) {
            // Model ids are positions, which is why the amount dialog's click index can address
            // chargeAmountModels directly.
            chargeAmountModels[i] = new BaseMenuModel(i,
                    Util.DisplayInMoneyFormat(operatorChargeList.get(i), true, this), 0, operatorChargeList.get(i));
        }
    }
}
