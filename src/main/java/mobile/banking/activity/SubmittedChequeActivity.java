/*
 * Collects filter values for a submitted-cheque report and sends them as a
 * SubmittedChequeListMessage. initForm binds the views and gives the state button a default tag.
 * onClick opens a date picker, a deposit selector or a state dialog, and onActivityResult writes
 * the choices back into the views, with the tags of the deposit and state buttons holding the
 * values to send. When checkPolicy passes, handleOk reads the views into a request and callService
 * runs it through GetSubmittedChequeListRequest.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.Deposit;
import mobile.banking.enums.DepositType;
import mobile.banking.message.SubmittedChequeListMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.request.GetSubmittedChequeListRequest;
import mobile.banking.util.Calender;
import mobile.banking.util.Log;
import mobile.banking.util.Util;

public class SubmittedChequeActivity extends TransactionWithSubTypeActivity {
	
	/**
	 * The date views are filled only from picker results, and handleOk reads their text.
	 */
	protected EditText mChequeNumberEditText;
	protected EditText mChequeAmountFromEditText;
	protected EditText mChequeAmountToEditText;
	protected TextView mChequeDateFromTextView;
	protected TextView mChequeDateToTextView;
	protected TextView mChequeSubmissionDateFromTextView;
	protected TextView mChequeSubmissionDateToTextView;
	/**
	 * Both buttons show a label but carry the value to send in their tag, which handleOk reads
	 * with toString.
	 */
	protected Button mDepositButton;
	protected Button mChequeStateButton;
	MessageBox.Builder mChequeStateDialog;
	protected MessageBox.Builder mDepositFilterDialog;
	/**
	 * getChequeStates builds this once and reuses it, so a dialog position indexes the same
	 * entries.
	 */
	protected BaseMenuModel[] mChequeStateBMS;
	protected BaseMenuModel[] mDepositsBMS;
	

	@Override
	protected String getActivityTitle() {
		return getString(R.string.server_report_check_submited);
	}
	
	@Override
	protected void initForm() {
		setContentView(R.layout.activity_cheque_report);

		okButton = (Button)findViewById(R.id.chequeTransactionOkButton);
		mDepositButton = (Button) findViewById(R.id.cheque_report_deposit_button);
		mChequeNumberEditText = (EditText) findViewById(R.id.cheque_report_number_field);
		mChequeStateButton = (Button) findViewById(R.id.cheque_report_status_button);
		// Gives the state filter the value of the first state, so handleOk has a tag to read even
		// if the dialog is never opened.
		mChequeStateButton.setTag(getChequeStates()[0].getValue().toString());
		mChequeAmountFromEditText = (EditText) findViewById(R.id.cheque_report_amount_from_field);
		mChequeAmountToEditText = (EditText) findViewById(R.id.cheque_report_amount_to_field);
		mChequeDateFromTextView = (TextView) findViewById(R.id.cheque_report_date_from_field);
		mChequeDateToTextView = (TextView) findViewById(R.id.cheque_report_date_to_field);
		mChequeSubmissionDateFromTextView = (TextView) findViewById(R.id.cheque_report_date_submitted_from_field);
		mChequeSubmissionDateToTextView = (TextView) findViewById(R.id.cheque_report_date_submitted_to_field);

		mDepositButton.setOnClickListener(this);
		mChequeStateButton.setOnClickListener(this);
		mChequeDateFromTextView.setOnClickListener(this);
		mChequeDateToTextView.setOnClickListener(this);
		mChequeSubmissionDateFromTextView.setOnClickListener(this);
		mChequeSubmissionDateToTextView.setOnClickListener(this);

	}
	
	@Override
	protected void setupForm() {
		super.setupForm();
		
		// With exactly one deposit listed, that deposit is preselected, which also satisfies the
		// deposit check in checkPolicy without opening the selector.
		if(mDepositsBMS != null && mDepositsBMS.length == 1){
			mDepositButton.setText(((Deposit)mDepositsBMS[0].getValue()).getAliasORNumber());
			mDepositButton.setTag(((Deposit)mDepositsBMS[0].getValue()).getNumber());
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent newIntent;
		// The picker opens on the current date unless the field already holds a date, in which
		// case that date is passed instead.
		String date = Calender.getCurrent();
		int requestCode = 0;
		
		if (v == mChequeDateFromTextView || v == mChequeDateToTextView || v == mChequeSubmissionDateFromTextView || v == mChequeSubmissionDateToTextView) {
			newIntent = new Intent(this, DatePickerActivity.class);
			if (v == mChequeDateFromTextView) {
				if (mChequeDateFromTextView.getText().toString().length() > 0) {
					date = mChequeDateFromTextView.getText().toString();
				}
				newIntent.putExtra("title", getString(R.string.invoice_DateFrom));
				// Request codes 701 to 704 tie each picker result to its field in
				// onActivityResult, so a change here needs the same change there.
				requestCode = 701;
			} else if (v == mChequeDateToTextView) {
				if (mChequeDateToTextView.getText().toString().length() > 0) {
					date = mChequeDateToTextView.getText().toString();
				}
				newIntent.putExtra("title", getString(R.string.invoice_DateTo));
				requestCode = 702;
			}else if (v == mChequeSubmissionDateFromTextView) {
				if (mChequeSubmissionDateFromTextView.getText().toString().length() > 0) {
					date = mChequeSubmissionDateFromTextView.getText().toString();
				}
				newIntent.putExtra("title", getString(R.string.invoice_DateFrom));
				requestCode = 703;
			} else if (v == mChequeSubmissionDateToTextView) {
				if (mChequeSubmissionDateToTextView.getText().toString().length() > 0) {
					date = mChequeSubmissionDateToTextView.getText().toString();
				}
				newIntent.putExtra("title", getString(R.string.invoice_DateTo));
				requestCode = 704;
			}
			
			newIntent.putExtra("date", date);
			startActivityForResult(newIntent, requestCode);
		} else if (mDepositButton == v) {
			newIntent = new Intent(this, EntitySourceDepositSelectActivity.class);
			newIntent.putExtra("depositType", DepositType.All);
			// onActivityResult matches 1020, and it reads the choice from the selector's static
			// field rather than from the returned intent.
			startActivityForResult(newIntent, 1020);
		} else if (mChequeStateButton == v) {
			showChequeStateDialog();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 303 is the result code checked for a date pick; with any other request code it changes
		// nothing.
		if (resultCode == 303) {
			String date = data.getStringExtra("date");
			if (requestCode == 701) {
				mChequeDateFromTextView.setText(date);
			} else if (requestCode == 702) {
				mChequeDateToTextView.setText(date);
			} else if (requestCode == 703) {
				mChequeSubmissionDateFromTextView.setText(date);
			} else if (requestCode == 704) {
				mChequeSubmissionDateToTextView.setText(date);
			}
		} else if (resultCode == RESULT_OK && requestCode == 1020) {
			mDepositButton.setText(
					EntitySourceDepositSelectActivity.selectedSourceDeposit.getAliasORNumber());
			mDepositButton.setTag(EntitySourceDepositSelectActivity.selectedSourceDeposit.getNumber());
			// Clearing the static selection keeps a later return from reusing this deposit.
			EntitySourceDepositSelectActivity.selectedSourceDeposit = null;			
		}
	}

	private void showChequeStateDialog() {
		mChequeStateDialog = createAlertDialogBuilder();
		mChequeStateDialog.setTitle(R.string.cheque_State)
						  .setRowLayout(R.layout.view_simple_row)
						  .setItems(getChequeStates(), new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int position) {
								// getChequeStates filled mChequeStateBMS before the items were
								// shown, so the label and the tag come from the same entry.
								mChequeStateButton.setText(mChequeStateBMS[position].getText1());
								mChequeStateButton.setTag(mChequeStateBMS[position].getValue().toString());						
							}
						}).setNeutralButton(R.string.cmd_Cancel, null)
						  .setCancelable(true)
						  .show();
	}
	
	protected BaseMenuModel[] getChequeStates(){
		// Builds five states on the first call; later calls return the same array.
		if(mChequeStateBMS == null){
			ArrayList<BaseMenuModel> temp = new ArrayList<BaseMenuModel>();
			
			temp.add(new BaseMenuModel(1, getResources().getString(R.string.cheque_State1), 0, 0));
			temp.add(new BaseMenuModel(2, getResources().getString(R.string.cheque_State4), 0, 1));
			temp.add(new BaseMenuModel(3, getResources().getString(R.string.cheque_State5), 0, 2));
			temp.add(new BaseMenuModel(4, getResources().getString(R.string.cheque_State6), 0, 3));
			temp.add(new BaseMenuModel(5, getResources().getString(R.string.cheque_State9), 0, 4));
			mChequeStateBMS = new BaseMenuModel[temp.size()];
			
			for (int i = 0; i < temp.size(); i++) {
				mChequeStateBMS[i] = temp.get(i);
			}
		}
		
		return mChequeStateBMS;
	}
	
	@Override
	protected String checkPolicy() {
		boolean temp = true;		
		
		// Only an amount of exactly "0" is rejected; an empty field passes, and so does other text
		// such as "00".
		if(mChequeAmountFromEditText.getText().toString().equals("0") ||
				mChequeAmountToEditText.getText().toString().equals("0")){
			temp = false;
		}
			
		// The deposit check runs first, so with no deposit and a zero amount the user sees only
		// the deposit alert. Both checks must pass before the base class rules apply.
		if (mDepositButton.getTag() == null || mDepositButton.getTag().toString().length() <= 0) {
			return getString(R.string.cheque_Alert6);
		} else if (!temp) {
			return getString(R.string.cheque_Alert50);
		} else {
			return super.checkPolicy();
		}
	}

	
	@Override
	public void handleOk() {
		try {
			SubmittedChequeListMessage request = new SubmittedChequeListMessage();
			// The tags set by setupForm, onActivityResult or the state dialog become the request
			// values. A null deposit tag throws here, and the catch below drops the request.
			request.setDepositNumber(mDepositButton.getTag().toString());
			request.setChequeNumber(mChequeNumberEditText.getText().toString());
			request.setChequeStatus(mChequeStateButton.getTag().toString());
			request.setAmountFrom(Util.remove(mChequeAmountFromEditText.getText().toString(), ','));
			request.setAmountTo(Util.remove(mChequeAmountToEditText.getText().toString(), ','));
			
			if (mChequeDateFromTextView.getText().toString().length() > 0) {				
				// substring(2) drops the first two characters of each picked date. An empty field
				// sends an empty string instead, since substring(2) would throw on text shorter
				// than two characters.
				request.setChequeDateFrom(mChequeDateFromTextView.getText().toString().substring(2));
			} else {
				request.setChequeDateFrom("");
			}
			
			if (mChequeDateToTextView.getText().toString().length() > 0) {
				request.setChequeDateTo(mChequeDateToTextView.getText().toString().substring(2));
			} else {
				request.setChequeDateTo("");
			}			
			
			if (mChequeSubmissionDateFromTextView.getText().toString().length() > 0) {				
				request.setSubmitionDateFrom(mChequeSubmissionDateFromTextView.getText().toString().substring(2));
			} else {
				request.setSubmitionDateFrom("");
			}
			
			if (mChequeSubmissionDateToTextView.getText().toString().length() > 0) {
				request.setSubmitionDateTo(mChequeSubmissionDateToTextView.getText().toString().substring(2));
			} else {
				request.setSubmitionDateTo("");
			}
			// Count and bank name are sent empty.
			request.setCount("");
			request.setBankName("");
			callService(request);
		} catch (Exception e) {
			// Any failure while building or sending is only logged, tagged with the class and
			// method name, and the user gets no message.
			Log.e(this.getClass().getSimpleName() + ":handleOk", e.getClass().getName() + ": " + e.getMessage());
		}
	}

	@Override
	protected TransactionMessage getMessage() {
		// A fresh, empty message for the base class.
		return new SubmittedChequeListMessage();
	}

	protected void callService(SubmittedChequeListMessage request) {
		// An anonymous subclass gives the request this screen's title, and its handleOk sends the
		// message.
		new GetSubmittedChequeListRequest(request) {
			@Override
			protected String getActivityTitle() {
				return getString(R.string.server_report_check_submited);
			}
		}.handleOk();
	}
	
}
