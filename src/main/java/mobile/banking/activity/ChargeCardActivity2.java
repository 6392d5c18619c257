/*
 * Runs a mobile-charge purchase screen on top of the card transaction flow. The user picks a
 * charge method (direct top-up to a number, or PIN card), an operator and an amount, and the
 * chosen operator and amount are kept as tags on their buttons. Switching the method rebuilds the
 * operator list from app config and the amount list from ChargeUtil, and clears any selection that
 * no longer fits. Typing a number auto-selects its operator. The operator tag then picks the
 * message, report and report manager, and handleOk hands card, operator, number, amount and method
 * to a confirmation screen whose OK result closes this one.
 */
package mobile.banking.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.List;

import mob.banking.android.R;

import mobile.banking.adapter.AutoCompleteAdapter;
import mobile.banking.adapter.AutoCompleteMobileAdapter;
import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.HamrahChargeCardReport;
import mobile.banking.entity.ICChargeCardReport;
import mobile.banking.entity.RightelChargeCardReport;
import mobile.banking.entity.TaliaChargeCardReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.enums.ChargeType;
import mobile.banking.enums.OperatorType;
import mobile.banking.message.HamrahChargeCardMessage;
import mobile.banking.message.ICChargeCardMessage;
import mobile.banking.message.RightelChargeCardMessage;
import mobile.banking.message.TaliaChargeCardMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.model.TopChargeModel;
import mobile.banking.util.AndroidAppConfig;
import mobile.banking.util.ChargeMobileUtil;
import mobile.banking.util.ChargeUtil;
import mobile.banking.util.DimensionUtil;
import mobile.banking.util.Log;
import mobile.banking.util.MobileUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;
import mobile.banking.view.CustomAutoCompleteTextView;
import mobile.banking.view.SegmentedRadioGroup;
import mobile.banking.viewmodel.TopChargeViewModel;

/**
 * Acts as its own TextWatcher on the mobile field so each edit can re-detect the operator; form
 * selections live in the button tags rather than in separate fields.
 */
public class ChargeCardActivity2 extends CardTransactionActivity implements TextWatcher {
	protected Button chargeCardTypeButton;
	protected Button operatorButton;
	protected ImageButton contactButton;
	protected CustomAutoCompleteTextView mobileEditText;
	protected RelativeLayout mobileRelativeLayout;
	protected TextView mobileTextView;
	protected SegmentedRadioGroup chargeMethodSegmentedRadioGroup;
	protected RadioButton indirectRadioButton;
	protected RadioButton directRadioButton;
	/**
	 * Last list built by getOperators(); getOperatorByID searches only this array, so it reflects
	 * the charge method checked at that call.
	 */
	protected BaseMenuModel[] operatorModels;
	/**
	 * Amount choices for the selected operator and method; an empty array when no operator is
	 * chosen, and briefly null while an operator change is in progress.
	 */
	protected BaseMenuModel[] chargeAmountModels;
	protected MessageBox.Builder operatorDialog;
	protected MessageBox.Builder chargeTypeDialog;
	protected AutoCompleteAdapter mAutoCompleteAdapter;
	/**
	 * Values from the launching intent; operator defaults to -1 and amount to 0, both meaning
	 * nothing preset, and they are applied once in setupForm.
	 */
	protected String intentMobile;
	protected int intentOperator;
	protected int intentAmount;
	protected View viewTopCharge;
	protected View viewChargeMethod;
	/**
	 * True only while onTopChargeClicked fills the form and calls handleOk; the finally block
	 * resets it even when that throws.
	 */
	boolean isClickedTopChargeByUser = false;
	private LinearLayout layoutPin;
	private TopChargeViewModel topChargeViewModel;
	private LinearLayout linearTopCharges;

	/**
	 * Receives the row position from the operator dialog and resolves it against a freshly built
	 * operator list.
	 */
	protected DialogInterface.OnClickListener operatorOnClickListener = (di, i) -> changeOperator(i);

	/**
	 * Raw amount strings last loaded by setupChargeAmountModels, in the same order as
	 * chargeAmountModels.
	 */
	List<String> operatorChargeList;

	/**
	 * The operator tag holds the operator id as a string, set by changeOperator; parsing fails
	 * while no operator is chosen.
	 */
	protected int getOperatorType() {
		return Integer.parseInt(operatorButton.getTag().toString());
	}

	/**
	 * Returns the raw amount string stored as the amount button's tag, i.e. the chosen model's
	 * value rather than its money-formatted label; a null tag would throw here.
	 */
	protected String getAmount() {
		return chargeCardTypeButton.getTag().toString();
	}

	/**
	 * Reads the typed number through MobileUtil.standardize with true, while setMobile uses false
	 * when writing into the field.
	 */
	protected String getMobile() {
		return MobileUtil.standardize(mobileEditText.getText().toString(), true);
	}

	protected String getBalanceValue() {
		return "";
	}

	@Override
	protected String getHarimAction() {
		return "1";
	}

	@Override
	protected String getHarimAcceptorName() {

		// For a direct charge the target number stands in as acceptor name; PIN purchases fall
		// back to the parent's value.
		if (isDirect() && !ValidationUtil.isEmpty(getMobile()))
			return getMobile();
		return super.getHarimAcceptorName();
	}

	@Override
	protected String getHarimAmount() {
		return getAmount();
	}

	@Override
	protected String getHarimPayeeCard() {

		return super.getHarimPayeeCard();
	}

	@Override
	protected TransactionMessage getMessage() {
		ICChargeCardMessage msg = null;
		// Operator ids 1 to 4 each choose a message subclass; all share ICChargeCardMessage's
		// amount and mobile setters.
		switch (getOperatorType()) {
			case 1:// Hamrah Avval
				msg = new HamrahChargeCardMessage();
				break;
			case 2:// Irancell
				msg = new ICChargeCardMessage();
				break;
			case 3:// Rightel
				msg = new RightelChargeCardMessage();
				break;
			case 4:// Talia
				msg = new TaliaChargeCardMessage();
				break;
		}
		msg.setChargeCardType(getAmount());
		// Only direct charges with a non-empty standardized number carry it; PIN purchases are
		// sent without one.
		if (isDirect() && !ValidationUtil.isEmpty(getMobile()))
			msg.setMobileNumber(getMobile());
		return msg;
	}

	@Override
	protected TransactionReport getReport() {
		// Mirrors getMessage so the stored report subclass matches the sent message for the same
		// operator.
		ICChargeCardReport rpt = null;
		switch (getOperatorType()) {
			case 1:// Hamrah Avval
				rpt = new HamrahChargeCardReport();
				break;
			case 2:// Irancell
				rpt = new ICChargeCardReport();
				break;
			case 3:// Rightel
				rpt = new RightelChargeCardReport();
				break;
			case 4:// Talia
				rpt = new TaliaChargeCardReport();
				break;
		}
		rpt.setAmount(getAmount());
		if (isDirect() && !ValidationUtil.isEmpty(getMobile()))
			rpt.setMobileNumber(getMobile());
		return rpt;
	}

	@Override
	protected ReportManager getReportManager() {
		// Operator 2 has no case of its own, so it and any unexpected id fall to the default
		// getIccCardReportManager store.
		switch (getOperatorType()) {
			case 1://Hamrah Avval
				return EntityManager.getInstance().getHamrahChargeCardReportManager();
			case 3://Rightel
				return EntityManager.getInstance().getRightelChargeCardReportManager();
			case 4://Talia
				return EntityManager.getInstance().getTaliaChargeCardReportManager();
			default:
				return EntityManager.getInstance().getIccCardReportManager();
		}

	}

	@Override
	protected void doFinal() {
		// Runs after the parent's completion, then remembers a direct-charge number for future
		// suggestions unless it equals the user's core number; a failure while saving is only
		// logged and does not propagate.
		super.doFinal();
		try {
			if (isDirect() && !ValidationUtil.isEmpty(getMobile())
				&& !getMobile().equals(MobileUtil.getCoreMobileNumber()))
				ChargeMobileUtil.addMobile(getMobile());
		} catch (Exception e) {
			Log.e(null, e.getMessage(), e);
		}
	}

	@Override
	protected String checkPolicy() {
		// Checks run in order: operator, amount, then mobile validity for direct charges only; the
		// first failure's message is returned, and only a fully valid form reaches the parent's
		// checks.
		if (operatorButton.getTag() == null)
			return getString(R.string.charge_Alert4);
		if (chargeCardTypeButton.getTag() == null)
			return getString(R.string.charge_Alert5);
		if (isDirect() && !MobileUtil.validate(mobileEditText.getText().toString()))
			return getString(R.string.charge_Alert3);
		return super.checkPolicy();
	}

	@Override
	protected String checkHarimPolicy() {
		// Unlike checkPolicy this does not require an operator, only an amount and, for direct
		// charges, a valid number.
		if (chargeCardTypeButton == null || chargeCardTypeButton.getTag() == null || String.valueOf(chargeCardTypeButton.getTag()) == null)
			return getString(R.string.charge_Alert5);
		if (isDirect() && !MobileUtil.validate(mobileEditText.getText().toString()))
			return getString(R.string.charge_Alert3);
		return super.checkHarimPolicy();
	}

	@Override
	protected void initForm() {
		super.initForm();

	}

	@Override
	protected void getContent() {
		super.getContent();
		// Defaults: operator -1 and amount 0 mean nothing preset, and the source card button stays
		// shown unless the extra is false.
		intentMobile = getIntent().getStringExtra("mobileNumber");
		intentOperator = getIntent().getIntExtra("operator", -1);
		intentAmount = getIntent().getIntExtra("amount", 0);
		showSourceButton = getIntent().getBooleanExtra("showSourceButton", true);
	}

	@Override
	protected void setupForm() {

		// operator
		operatorButton = (Button) getLayoutInflater().inflate(R.layout.styled_button, null);
		operatorButton.setLayoutParams(DimensionUtil.getButtonTitleMargin(this));
		operatorButton.setHeight(getResources().getDimensionPixelSize(R.dimen.button_size_height));
		Util.setCompoundDrawables(this, operatorButton, R.drawable.empty, 0, R.drawable.operator, 0, true);
		// charge type(amount)
		chargeCardTypeButton = (Button) getLayoutInflater().inflate(R.layout.styled_button, null);
		chargeCardTypeButton.setLayoutParams(DimensionUtil.getButtonTitleMargin(this));
		chargeCardTypeButton.setHeight(getResources().getDimensionPixelSize(R.dimen.button_size_height));
		chargeCardTypeButton.setText(getString(R.string.charge_ChargeType_Select));
		Util.setCompoundDrawables(this, chargeCardTypeButton, R.drawable.empty, 0, R.drawable.charge_amount, 0, true);
		// Top Charge
		viewTopCharge = getLayoutInflater().inflate(R.layout.view_top_charge, null);
		// charge method
		viewChargeMethod = getLayoutInflater().inflate(R.layout.view_transaction_charge_method, null);

		// These lookups must come before the dialog setup below, because getOperators reads the
		// radio group's checked id.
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

		// Dialog items are built from the method checked at this moment and are rebuilt in the
		// method listener whenever the method changes.
		operatorDialog = createAlertDialogBuilder();
		operatorDialog.setTitle(R.string.charge_Operator_Select)
			.setRowLayout(R.layout.view_simple_row)
			.setItems(getOperators(), operatorOnClickListener)
			.setNeutralButton(R.string.cmd_Cancel, null).setCancelable(true);

		// Clears both tags and sets an empty amount list via refreshChargeTypes(-1), so the form
		// starts with nothing selected.
		changeToDefaultState();

		transactionExtraHeaderLayout.addView(viewTopCharge);
		transactionExtraLayout.addView(viewChargeMethod);
		transactionExtraLayout.addView(operatorButton);
		transactionExtraLayout.addView(chargeCardTypeButton);

		// Indirect uses the config's card amount lists and direct the top-up lists, so each switch
		// rebuilds the operator items, drops an operator that has no amounts for the new method,
		// and revalidates the chosen amount.
		chargeMethodSegmentedRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
			operatorDialog.setItems(getOperators(), operatorOnClickListener);
			if (chargeMethodSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.directRadioButton) {
				// Runs before checkingTypeCharge, so a reset operator (null tag) makes that later
				// call do nothing.
				resetOperatorIfNeeded(ChargeType.Direct);

				mobileRelativeLayout.setVisibility(View.VISIBLE);
				mobileTextView.setVisibility(View.VISIBLE);

				checkingTypeCharge(true);

			} else {
				mobileRelativeLayout.setVisibility(View.GONE);
				mobileTextView.setVisibility(View.GONE);

				resetOperatorIfNeeded(ChargeType.Pin);

				checkingTypeCharge(false);
			}
		});
		// Added after the default state is set, so later setText calls (setMobile, contact picks,
		// top charge fills) all run operator detection.
		mobileEditText.addTextChangedListener(this);
		ChargeMobileUtil.loadMobileFromSharedPreferences();
		List<String> mobileSuggestionList = ChargeMobileUtil.getMobileSuggestionList();
		// The suggestion adapter is attached only when saved numbers exist; a null or empty list
		// leaves plain text entry.
		if (mobileSuggestionList != null && mobileSuggestionList.size() != 0) {
			mAutoCompleteAdapter = new AutoCompleteMobileAdapter(this, mobileSuggestionList, true, position -> {
				try {
					// Removes the tapped suggestion from the stored numbers by its position in the
					// list captured here.
					ChargeMobileUtil.removeMobile(mobileSuggestionList.get(position));
				} catch (Exception e) {
					android.util.Log.e(null, e.getMessage());
				}
			});
			mobileEditText.setAdapter((AutoCompleteMobileAdapter) mAutoCompleteAdapter);
			mobileEditText.setDropDownBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.autocomplete_popup, null));
		}

		// Checking direct fires the method listener when it changes the selection, showing the
		// mobile field and building top-up operators before the intent values are applied.
		directRadioButton.setChecked(true);// Set Direct Radio Button
		// Setting the text triggers afterTextChanged, which may auto-select the operator matching
		// the number.
		setMobile(intentMobile);// Set Mobile Number
		accountBalanceTextView.setText(getBalanceValue());
		if (getBalanceValue().equals(getString(R.string.card_neetToUpdate))) {
			accountBalanceImageView.setVisibility(View.GONE);
		}

		// An explicit operator from the intent overrides any detected one; its amount is matched
		// by string, e.g. intentAmount 50000 matches a model whose value is "50000".
		if (intentOperator > -1) {
			changeOperatorById(intentOperator);

			if (intentAmount > 0 && chargeAmountModels != null)
				for (BaseMenuModel chargeAmount : chargeAmountModels)
					if (chargeAmount.getValue().toString().equals(intentAmount + "")) {
						chargeCardTypeButton.setText(chargeAmount.getText1());
						chargeCardTypeButton.setTag(chargeAmount.getValue().toString());
						break;
					}
		}

		// An amount without a number means a PIN purchase; switching to indirect reruns the method
		// listener, which can drop the operator or amount if the PIN lists lack them.
		if (intentAmount > 0 && (intentMobile == null || intentMobile.length() == 0)) {
			indirectRadioButton.setChecked(true);
		}
		if (!showSourceButton) {
			vSourceCard.setVisibility(View.GONE);
		}

		// The PIN entry layout is always hidden on this screen.
		layoutPin = findViewById(R.id.layoutPin);
		hidePinLayout();

		okButton.setText(R.string.cmd_buy);

		// The parent's setupForm runs last, after all extra views have been added to its layouts.
		super.setupForm();
	}

	// Fills the form from a selected top charge item and proceeds directly to confirmation
	private void onTopChargeClicked(TopChargeModel model) {
		try {
			if (model != null) {
				isClickedTopChargeByUser = true;
				setOperatorAndAmountAndPhoneNumber(model);
				handleOk();
			}
		} catch (Exception e) {
			android.util.Log.e(null, e.getMessage(), e);
		} finally {
			isClickedTopChargeByUser = false;
		}
	}

	///////////// Mobile /////////////

	// when already received topChargeModel!=null
	protected void setOperatorAndAmountAndPhoneNumber(TopChargeModel topChargeModel) {
		try {
			// Only operators offered for the currently checked method are searched; if none
			// matches, the form is left unchanged.
			for (BaseMenuModel operator : getOperators())
				if (operator.getId() == topChargeModel.getOperator()) {
					operatorButton.setText(operator.getText1());
					operatorButton.setTag(String.valueOf(operator.getId()));

					// changeOperator clears the amount and reloads chargeAmountModels, so the
					// amount can only be matched after it.
					changeOperator(operator);

					for (BaseMenuModel b : chargeAmountModels)
						if (b.getValue().toString().equals(String.valueOf(topChargeModel.getAmount()))) {
							chargeCardTypeButton.setText(b.getText1());
							chargeCardTypeButton.setTag(b.getValue().toString());
							break;
						}
					Util.setCompoundDrawables(this, operatorButton, R.drawable.empty, 0, operator.getImageResource1(), 0, false);
					// Setting the text reruns operator detection, and changing the radio reruns
					// the method listener, which can clear the amount just chosen if it is not
					// offered for that method.
					if (Util.hasValidValue(topChargeModel.getMobile())) {
						mobileEditText.setText(String.valueOf(topChargeModel.getMobile()));
						directRadioButton.setChecked(true);
					} else {
						indirectRadioButton.setChecked(true);
					}

					break;
				}
		} catch (Exception e) {
			android.util.Log.e(null, e.getMessage(), e);
		}
	}

	/**
	 * Returns false when no offered operator has this id or the change throws.
	 */
	protected boolean changeOperatorById(int operatorId) {
		try {
			BaseMenuModel[] operators = getOperators();
			for (int i = 0; i < operators.length; i++)
				if (operators[i].getId() == operatorId)
					return changeOperator(i);
		} catch (Exception e) {
			android.util.Log.e(null, e.getMessage(), e);
		}
		return false;
	}

	/**
	 * An out-of-range position throws inside the try and yields false after logging.
	 */
	protected boolean changeOperator(int index) {
		try {
			changeOperator(getOperators()[index]);
			return true;
		} catch (Exception ex) {
			android.util.Log.e(null, ex.getMessage(), ex);

			return false;
		}
	}

	/**
	 * Selecting an operator always discards the previous amount, because amount lists differ per
	 * operator and method.
	 */
	protected void changeOperator(BaseMenuModel operator) {
		try {
			operatorButton.setText(operator.getText1());
			operatorButton.setTag(String.valueOf(operator.getId()));
			// change charge type
			chargeCardTypeButton.setText(getString(R.string.charge_ChargeType_Select));
			chargeCardTypeButton.setTag(null);
			chargeAmountModels = null;
			Util.setCompoundDrawables(this, operatorButton, R.drawable.empty, 0, operator.getImageResource1(), 0, false);
			// The new amounts are loaded for operator.getId() under the charge method currently
			// checked.
			refreshChargeTypes(operator.getId());
		} catch (Exception ex) {
			android.util.Log.e(null, ex.getMessage(), ex);
		}
	}

	/**
	 * Used at start-up, when the typed digits no longer name an operator, and when the selected
	 * operator has no amounts for the chosen method.
	 */
	protected void changeToDefaultState() {
		operatorButton.setText(getString(R.string.charge_Operator_Select));
		operatorButton.setTag(null);
		chargeCardTypeButton.setText(getString(R.string.charge_ChargeType_Select));
		chargeCardTypeButton.setTag(null);
		Util.setCompoundDrawables(this, operatorButton, R.drawable.empty, 0, R.drawable.operator, 0, true);
		Util.setCompoundDrawables(this, chargeCardTypeButton, R.drawable.empty, 0, R.drawable.charge_amount, 0, true);
		refreshChargeTypes(-1);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		if (v == operatorButton)
			operatorDialog.show();
		else if (v == chargeCardTypeButton) {
			// Amounts are only offered once an operator is chosen, because the amount list depends
			// on it.
			if (operatorButton.getTag() != null) {
				showChargeTypeDialog();

			} else
				showError(R.string.charge_Alert4);
		} else if (v == contactButton) {
			// show contact content picker
			Intent intent = new Intent(Intent.ACTION_PICK);
			// Picks a phone entry; the result returns under request code 1029 to onActivityResult.
			intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
			if (intent.resolveActivity(getPackageManager()) != null) {
				startActivityForResult(intent, 1029);
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			try {
				// A picked contact's number is written through setMobile, which reruns operator
				// detection.
				if (requestCode == 1029) {
					String destNumber = MobileUtil.getContactFromIntentProvider(ChargeCardActivity2.this, data);
					setMobile(destNumber);
				}
				// Result 1111 comes from the confirmation screen started in handleOk; an OK there
				// closes this screen too.
				if (requestCode == 1111) {
					finish();
				} else {
					android.util.Log.w(null, "Warning: activity result not ok");
				}

			} catch (Exception ex) {
				android.util.Log.e(null, ex.getMessage(), ex);
			}

		}
	}

	/**
	 * Null or invalid input is ignored; otherwise the cursor is moved to the end of the
	 * standardized text.
	 */
	protected void setMobile(String mobile) {
		try {
			if (Util.hasValidValue(mobile)) {
				String output = MobileUtil.standardize(mobile, false);
				mobileEditText.setText(output);
				mobileEditText.setSelection(mobileEditText.getText().length());
			}
		} catch (Exception exio) {
			android.util.Log.e(null, exio.getMessage());
		}
	}

	// //////////////// Operators //////////////////

	protected void refreshChargeTypes(int operatorId) {
		try {
			// Any id outside 1 to 4, including -1 from the default state, yields an empty amount
			// list rather than null.
			switch (operatorId) {
				case 1: // MCI
					setupChargeAmountModels(OperatorType.MCI);
					break;
				case 2:// Irancell
					setupChargeAmountModels(OperatorType.IRANCELL);
					break;
				case 3:// Rightel
					setupChargeAmountModels(OperatorType.RIGHTEL);
					break;
				case 4:// Talia
					setupChargeAmountModels(OperatorType.TALIA);
					break;
				default:
					chargeAmountModels = new BaseMenuModel[0];
					break;
			}
		} catch (Exception ex) {
			android.util.Log.e(null, ex.getMessage(), ex);
		}
	}

	/**
	 * Offers Irancell, MCI, Talia and Rightel in that order, each only if its configured amount
	 * list for the checked method is non-null and non-empty; e.g. with an empty Talia top-up list,
	 * a direct charge offers three operators. The result also replaces operatorModels.
	 */
	protected BaseMenuModel[] getOperators() {
		ArrayList<BaseMenuModel> list = new ArrayList<>();
		if (chargeMethodSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.indirectRadioButton) {
			if (getConfigInstance().getChargeCardIrancellAmounts() != null &&
				getConfigInstance().getChargeCardIrancellAmounts().size() > 0)

				list.add(new BaseMenuModel(OperatorType.IRANCELL.getValue(), getResources().getString(R.string.charge_Irancell), R.drawable.irancell,
					null));
			if (getConfigInstance().getChargeCardMciAmounts() != null &&
				getConfigInstance().getChargeCardMciAmounts().size() > 0)

				list.add(new BaseMenuModel(OperatorType.MCI.getValue(), getResources().getString(R.string.charge_Hamrah), R.drawable.mci, null));
			if (getConfigInstance().getChargeCardTaliaAmounts() != null &&
				getConfigInstance().getChargeCardTaliaAmounts().size() > 0)

				list.add(new BaseMenuModel(OperatorType.TALIA.getValue(), getResources().getString(R.string.charge_Talia), R.drawable.talia, null));
			if (getConfigInstance().getChargeCardRightelAmounts() != null &&
				getConfigInstance().getChargeCardRightelAmounts().size() > 0)

				list.add(new BaseMenuModel(OperatorType.RIGHTEL.getValue(), getResources().getString(R.string.charge_Rightel), R.drawable.rightel,
					null));

		} else {

			if (getConfigInstance().getChargeTopUpIrancellAmounts() != null &&
				getConfigInstance().getChargeTopUpIrancellAmounts().size() > 0)
				list.add(new BaseMenuModel(OperatorType.IRANCELL.getValue(), getResources().getString(R.string.charge_Irancell), R.drawable.irancell,
					null));
			if (getConfigInstance().getChargeTopUpMciAmounts() != null &&
				getConfigInstance().getChargeTopUpMciAmounts().size() > 0)
				list.add(new BaseMenuModel(OperatorType.MCI.getValue(), getResources().getString(R.string.charge_Hamrah), R.drawable.mci, null));
			if (getConfigInstance().getChargeTopUpTaliaAmounts() != null &&
				getConfigInstance().getChargeTopUpTaliaAmounts().size() > 0)
				list.add(new BaseMenuModel(OperatorType.TALIA.getValue(), getResources().getString(R.string.charge_Talia), R.drawable.talia, null));
			if (getConfigInstance().getChargeTopUpRightelAmounts() != null &&
				getConfigInstance().getChargeTopUpRightelAmounts().size() > 0)
				list.add(new BaseMenuModel(OperatorType.RIGHTEL.getValue(), getResources().getString(R.string.charge_Rightel), R.drawable.rightel,
					null));
		}
		operatorModels = new BaseMenuModel[list.size()];
		for (int i = 0; i < list.size(); i++)
			operatorModels[i] = list.get(i);
		return operatorModels;
	}

	/**
	 * Searches the last array built by getOperators, so an id not offered for that method returns
	 * null.
	 */
	protected BaseMenuModel getOperatorByID(int operatorId) {
		for (BaseMenuModel model : operatorModels)
			if (model.getId() == operatorId)
				return model;
		return null;
	}

	/**
	 * A hidden method view counts as indirect whatever the radio state, so no mobile number is
	 * then used or validated.
	 */
	protected boolean isDirect() {
		if (viewChargeMethod.getVisibility() == View.VISIBLE && chargeMethodSegmentedRadioGroup != null) {

			return chargeMethodSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.directRadioButton;
		}
		return false;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * Auto-detection runs after each edit; errors are logged so typing does not crash the screen.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		try {
			detectAndSelectOperator(s);

		} catch (Exception ex) {
			android.util.Log.e(null, ex.getMessage(), ex);
		}
	}

	private void hidePinLayout() {
		layoutPin.setVisibility(View.GONE);
	}

	/**
	 * Left empty: this screen sets up no CVV2 field.
	 */
	@Override
	protected void setupCVV2Layout(boolean checkResetLayout) {

	}

	/**
	 * Returns no CVV2 message, matching the absent CVV2 field.
	 */
	@Override
	protected String checkCVV2Policy() {

		return null;
	}

	/**
	 * Replaces the parent's OK handling by opening the confirmation screen; the number is passed
	 * as typed, not standardized, and the amount as the raw tag string.
	 */
	@Override
	public void handleOk() {
		Intent passwordIntent = new Intent(GeneralActivity.lastActivity, ChargeCardConfirmActivity.class);
		passwordIntent.putExtra("card", mCard);
		passwordIntent.putExtra("keyOperatorType", getOperatorType());
		passwordIntent.putExtra("mobileNumber", mobileEditText.getText().toString());
		passwordIntent.putExtra("amount", getAmount());
		passwordIntent.putExtra("isDirectCharge", isDirect());
		startActivityForResult(passwordIntent, 1111);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (linearTopCharges != null)
			linearTopCharges.setVisibility(View.GONE);
	}

	/**
	 * If the typed number maps to an offered operator different from the current one, that
	 * operator is selected, which clears the amount; an unchanged operator keeps the chosen
	 * amount.
	 */
	private void detectAndSelectOperator(Editable s) {
		BaseMenuModel mt = getOperatorByID(MobileUtil.detectOperator(String.valueOf(s)));

		if (mt != null) {
			BaseMenuModel currentSelectedOperator = null;
			if (operatorButton.getTag() != null && operatorButton.getTag().toString().length() > 0)
				currentSelectedOperator = getOperatorByID(Integer.valueOf(operatorButton.getTag().toString()));

			if (currentSelectedOperator == null || currentSelectedOperator.getId() != mt.getId()) {
				operatorButton.setTag(String.valueOf(mt.getId()));
				changeOperator(mt);
			}
		} else {
			// With no detected operator, the choice is kept until the standardized number is null
			// or shorter than four characters, e.g. after erasing down to three, when the whole
			// form resets.
			if (s == null)
				changeToDefaultState();
			else {
				String mobile = MobileUtil.standardize(s.toString(), true);
				if (mobile == null || mobile.length() < 4)
					changeToDefaultState();
			}
		}
	}

	/**
	 * Resets everything when the selected operator has no amounts for the new charge type, so an
	 * operator cannot carry over into a method that does not sell it.
	 */
	private void resetOperatorIfNeeded(ChargeType chargeType) {

		if (operatorButton.getTag() != null &&
			ChargeUtil.getChargeList(OperatorType.parseByValue(getOperatorType()), chargeType).isEmpty()) {
			changeToDefaultState();

		}

	}

	/**
	 * Returns true when the current amount is absent from the operator's list for the given
	 * method; unknown operators always require a reset.
	 */
	private boolean isRequireReset(int operator, boolean isDirect) {
		switch (operator) {
			case 4:// Talia
				if (isDirect)
					return isUnequalAmount(ChargeUtil.getChargeList(OperatorType.TALIA, ChargeType.Direct));
				else
					return isUnequalAmount(ChargeUtil.getChargeList(OperatorType.TALIA, ChargeType.Pin));
			case 3:// Rightel
				if (isDirect)
					return isUnequalAmount(ChargeUtil.getChargeList(OperatorType.RIGHTEL, ChargeType.Direct));
				else
					return isUnequalAmount(ChargeUtil.getChargeList(OperatorType.RIGHTEL, ChargeType.Pin));
			case 2:// Irancell
				if (isDirect)
					return isUnequalAmount(ChargeUtil.getChargeList(OperatorType.IRANCELL, ChargeType.Direct));
				else
					return isUnequalAmount(ChargeUtil.getChargeList(OperatorType.IRANCELL, ChargeType.Pin));
			case 1:// MCI
				if (isDirect)
					return isUnequalAmount(ChargeUtil.getChargeList(OperatorType.MCI, ChargeType.Direct));
				else
					return isUnequalAmount(ChargeUtil.getChargeList(OperatorType.MCI, ChargeType.Pin));
		}
		return true;
	}

	/**
	 * True when no amount is chosen or the chosen tag equals none of the list entries by exact
	 * string.
	 */
	private boolean isUnequalAmount(List<String> amountList) {
		if (chargeCardTypeButton.getTag() == null)
			return true;
		for (String currentAmount : amountList) {
			if (currentAmount.equals(chargeCardTypeButton.getTag().toString()))
				return false;
		}
		return true;
	}

	/**
	 * Builds a new dialog each time so it shows the current chargeAmountModels; a tapped row
	 * stores the model's raw value as tag and its formatted text as label.
	 */
	private void showChargeTypeDialog() {
		chargeTypeDialog = createAlertDialogBuilder();
		chargeTypeDialog.setTitle(R.string.charge_ChargeType_Select)
			.setRowLayout(R.layout.view_simple_row)
			.setItems(chargeAmountModels, (di, i) -> {
				chargeCardTypeButton.setText(chargeAmountModels[i].getText1());
				chargeCardTypeButton.setTag(chargeAmountModels[i].getValue().toString());
			})
			.setNeutralButton(R.string.cmd_Cancel, null)
			.setCancelable(true)
			.show();
	}

	/**
	 * Reloads the amount list for the current operator under the new method, then clears the
	 * amount if it is no longer offered.
	 */
	private void checkingTypeCharge(boolean isDirect) {
		if (operatorButton.getTag() != null) {
			refreshChargeTypes(getOperatorType());
			if (isRequireReset(getOperatorType(), isDirect)) {
				chargeCardTypeButton.setText(getString(R.string.charge_ChargeType_Select));
				chargeCardTypeButton.setTag(null);
				Util.setCompoundDrawables(this, chargeCardTypeButton, R.drawable.empty, 0, R.drawable.charge_amount, 0, true);

			}
		}

	}

	/**
	 * Model id is the row index, the label is the money-formatted amount and the value is the raw
	 * string, e.g. list ["10000","20000"] gives ids 0 and 1 with values "10000" and "20000".
	 */
	private void setupChargeAmountModels(OperatorType operatorType) throws Exception {
		if (chargeMethodSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.indirectRadioButton) {
			operatorChargeList = ChargeUtil.getChargeList(operatorType, ChargeType.Pin);

		} else {
			operatorChargeList = ChargeUtil.getChargeList(operatorType, ChargeType.Direct);
		}
		chargeAmountModels = new BaseMenuModel[operatorChargeList.size()];
		for (int i = 0; i < operatorChargeList.size(); i++) {
			chargeAmountModels[i] = new BaseMenuModel(i,
				Util.DisplayInMoneyFormat(operatorChargeList.get(i), true, this),
				0, operatorChargeList.get(i));
		}
	}

	/**
	 * Shared config singleton that supplies the per-operator amount lists read by getOperators.
	 */
	private AndroidAppConfig getConfigInstance() {
		return AndroidAppConfig.INSTANCE;
	}
}
