/*
 * Lets the user enter or edit a destination Sheba entry (a name plus the number without its IR
 * prefix) and returns it to the caller. initForm binds the views and reads the DestDeposit passed
 * under KEY_DEPOSIT, keeping a clone as the original. setupForm fills the fields from that
 * deposit, and onResume shows or hides the name and save rows. checkPolicy validates the input.
 * handleOk merges the input with any stored entry that has the same number, queues replaced
 * numbers for deletion through SyncUtil, and optionally saves. It then returns the deposit both as
 * the activity result and in the static lastSheba.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import mob.banking.android.R;

import mobile.banking.entity.DestDeposit;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.RecordStoreManager;
import mobile.banking.model.BankModel;
import mobile.banking.session.SessionData;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.Log;
import mobile.banking.util.ShebaUtil;
import mobile.banking.util.SyncUtil;
import mobile.banking.util.Util;
import mobile.banking.view.ClipCommandListener;
import mobile.banking.view.MonitoringEditText;

public class ShebaActivity extends GeneralActivity implements
		ClipCommandListener, TextWatcher
{

	public static final String KEY_DEPOSIT = "deposit";
	protected EditText depositName;
	protected View depositNameTitle;
	protected MonitoringEditText depositNumber;

	protected CheckBox destDepSaveCheckBox;
	protected LinearLayout destDepSaveLinearLayout;
	protected DestDeposit deposit;
	protected DestDeposit depositOld;
	protected DestDeposit depositToDelete = null;
	/**
	 * Next display order for a newly created entry. It stays 0 unless the intent carries
	 * keyShowDestName, in which case it is read from "lastOrder" with a default of -1. handleOk
	 * pre-increments it, so with the default -1 the new entry gets order 0.
	 */
	private int lastOrder;
	/**
	 * Cleared in initForm and set in handleOk just before finish, so onPause can tell whether this
	 * instance produced a result.
	 */
	public static DestDeposit lastSheba;
	public static boolean isCalledFromEntitySelect;
	boolean mShowDestName;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		try
		{
			super.onCreate(savedInstanceState);
			Bundle extras = getIntent().getExtras();
			if (extras != null)
			{
				// lastOrder is only read when the keyShowDestName flag is present; otherwise both
				// fields keep their defaults (false and 0).
				if (extras.containsKey("keyShowDestName"))
				{
					mShowDestName = extras.getBoolean("keyShowDestName", false);
					lastOrder = extras.getInt("lastOrder", -1);
				}
			}
		}
		catch (Exception e)
		{
			Log.e(getClass().getSimpleName() + " :onCreate", e.getClass()
					.getName() + ": " + e.getMessage());
		}
	}

	@Override
	protected void onPause()
	{
		try
		{
			// Swaps the exit animation for a slide-out only when launched from an entity select
			// screen and a deposit was returned. It must run before super.onPause to take effect
			// on this transition.
			if (isCalledFromEntitySelect && lastSheba != null)
				overridePendingTransition(0, R.anim.slide_out_from_top);
			super.onPause();
		}
		catch (Exception e)
		{
			Log.e(getClass().getSimpleName() + " :onPause", e.getClass()
					.getName() + ": " + e.getMessage());
		}
	}

	@Override
	protected void onResume()
	{
		try
		{
			super.onResume();
			// A non-negative record id always hides the save row. Otherwise the save row is shown
			// only when the name is hidden, and hidden when the user types a name.
			if (deposit.getRecId() >= 0)
			{
				destDepSaveLinearLayout.setVisibility(View.GONE);
			}
			else
			{
				if (!mShowDestName)
				{
					depositNameTitle.setVisibility(View.GONE);
					depositName.setVisibility(View.GONE);
					// The hidden name field is filled with the unknown-destination text so that
					// checkPolicy's non-empty name check passes. handleOk compares against the
					// same text and, on a match, leaves a stored entry's name unchanged.
					depositName
							.setText(getString(R.string.transfer_Dest_Unknown));
					destDepSaveLinearLayout.setVisibility(View.VISIBLE);
				}
				else
				{
					destDepSaveLinearLayout.setVisibility(View.GONE);
				}
			}
		}
		catch (Exception e)
		{
			Log.e(getClass().getSimpleName() + " :onResume", e.getClass()
					.getName() + ": " + e.getMessage());
		}
	}

	/**
	 * binds the views and reads the deposit passed in the intent:
	 */
	@Override
	protected void initForm()
	{
		try
		{
			setContentView(R.layout.activity_dest_sheba);
			// Reset so that a value left by an earlier instance cannot trigger the slide-out
			// animation in onPause.
			ShebaActivity.lastSheba = null;
			// set viewItems
			okButton = (Button) findViewById(R.id.saveDestDeposit);
			depositNameTitle = (TextView) findViewById(R.id.destDepositNameTitle);
			depositName = (EditText) findViewById(R.id.destDepositName);
			depositNumber = (MonitoringEditText) findViewById(R.id.destShebaNumber);
			depositNumber.setOnClipCommandListener(this);
			destDepSaveCheckBox = (CheckBox) findViewById(R.id.destDepositSaveCheckBox);
			destDepSaveLinearLayout = (LinearLayout) findViewById(R.id.destDepositSaveLinearLayout);
			// Checked by default, so handleOk saves the entry unless the user unticks it.
			destDepSaveCheckBox.setChecked(true);
			// get intent information:
			Bundle extras = getIntent().getExtras();
			if (extras != null)
			{
				deposit = (DestDeposit) extras.get(KEY_DEPOSIT);
				// The clone keeps the original number so handleOk can detect a changed number.
				// Without extras, deposit stays null, and later calls throw and only log.
				depositOld = deposit.clone();
			}
		}
		catch (Exception e)
		{
			Log.e(getClass().getSimpleName() + " :initForm", e.getClass()
					.getName() + ": " + e.getMessage());
		}
	}

	/**
	 * set static text values in activity items:
	 */
	@Override
	protected void setupForm()
	{
		try
		{
			super.setupForm();
			if (deposit.getDepositNumber() != null)
			{
				// The field holds the number without the IR prefix, which is what checkPolicy's
				// 24-character length check expects.
				String numberNoIR = ShebaUtil
						.removeIRFromSheba(deposit.getDepositNumber());
				depositNumber.setText(numberNoIR);
			}

			if (deposit.getDepositName() != null)
			{
				depositName.setText(FarsiUtil.getUnshapedString2(
						deposit.getDepositName(), true));
				// Puts the cursor after the prefilled name.
				depositName.setSelection(depositName.getText().length());
			}
			// The whole row toggles the checkbox, so a tap anywhere on it flips the save choice.
			destDepSaveLinearLayout.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View arg0)
				{
					try
					{
						destDepSaveCheckBox.setChecked(!destDepSaveCheckBox
								.isChecked());
					}
					catch (Exception e)
					{
						Log.e(getClass().getSimpleName()
								+ " :setupForm :onClick",
								e.getClass().getName() + ": " + e.getMessage());
					}
				}
			});
		}
		catch (Exception e)
		{
			Log.e(getClass().getSimpleName() + " :setupForm", e.getClass()
					.getName() + ": " + e.getMessage());
		}
	}

	@Override
	protected String getActivityTitle()
	{
		return getString(R.string.transfer_Sheba);
	}

	/**
	 * validates the entered name and Sheba number; returns an error message,
	 * or the result of the base policy check when both are valid
	 */
	@Override
	protected String checkPolicy()
	{
		// Checks run in order: non-empty name, non-empty number, then a recognised valid bank and
		// exactly 24 characters. Each failure returns its own message. For example, 23 characters
		// with a valid bank give transfer_Alert11, and only full success defers to the base check.
		if (depositName.getText().toString().trim().length() > 0)
		{
			if (depositNumber.length() > 0)
			{
				BankModel bank = ShebaUtil.getBankBySheba(depositNumber
						.getText().toString());
				if ((bank == null || !bank.isValid())
						|| depositNumber.length() != 24)
				{
					return getResources().getString(R.string.transfer_Alert11);
				}
				else
				{
					return super.checkPolicy();
				}
			}
			else
			{
				return getResources().getString(R.string.transfer_Alert22);
			}
		}
		else
		{
			return getResources().getString(R.string.transfer_Alert39);
		}
	}

	/**
	 * builds the <code>Destination Deposit</code> from the entered values,
	 * optionally saves it, and returns it to the caller.
	 */
	@Override
	public void handleOk()
	{
		try
		{
			// get Dest deposit shebaNumber
			final String depositNumberText = FarsiUtil
					.getEngNumber(depositNumber.getText().toString());
			deposit.setDepositName(Util
					.replaceIllegalShebaCharacters(depositName.getText()
							.toString().trim()));
			deposit.setDepositNumber(depositNumberText);

			// Looks for a stored entry with the same number. If one exists and the edited entry
			// has a different record id, the edited entry's original number is queued for
			// deletion. The stored entry then replaces deposit, keeping its record id and order.
			// For example, editing record 5 to a number already stored as record 8 queues record
			// 5's old number and returns record 8 with the new name.
			DestDeposit destinationSheba = ShebaUtil
					.getDestinationSheba(deposit.getDepositNumber());
			if (destinationSheba != null)
			{
				if ((deposit.getRecId() > -1)
						&& (deposit.getRecId() != destinationSheba.getRecId()))
				{
					depositToDelete = depositOld;
					SyncUtil.addDestinationShebaToDelete(depositToDelete
							.getDepositNumber());
				}
				deposit = destinationSheba;
				boolean newNameNotEmpty = !depositName.getText().toString()
						.trim().equals(getString(R.string.transfer_Dest_Unknown));
				if (newNameNotEmpty)
					deposit.setDepositName(Util
							.replaceIllegalRecordStoreCharacters(depositName
									.getText().toString().trim()));
			}
			else
			{
				// No stored entry has this number. If the original entry had a different,
				// non-empty number, that old number is queued for deletion, and the entry gets the
				// next order (lastOrder + 1).
				if (depositOld.getDepositNumber() != null
						&& depositOld.getDepositNumber().length() > 0
						&& !deposit.getDepositNumber().equals(
						depositOld.getDepositNumber()))
				{
					// number changed: mark the old Sheba for deletion
					SyncUtil.addDestinationShebaToDelete(depositOld
							.getDepositNumber());
				}
				deposit.setOrder(++lastOrder);
			}

			// Only a checked box stores the entry and deletes the replaced one. depositToDelete
			// stays null unless the merge branch above set it.
			if (destDepSaveCheckBox.isChecked())
			{
				SessionData.saveDestShebaAndSetSyncFlag(deposit);
				SessionData.delDestDeposit(depositToDelete,
						getRecordStoreManager());

			}
			// Set before finish so onPause, which runs after finish, sees a result.
			lastSheba = deposit;
			final Intent intent = new Intent();
			intent.putExtra(KEY_DEPOSIT, deposit);
			setResult(RESULT_OK, intent);
			finish();
		}
		catch (Exception e)
		{
			Log.e(getClass().getSimpleName() + " :handleOk", e.getClass()
					.getName() + ": " + e.getMessage());
		}
	}

	public RecordStoreManager getRecordStoreManager()
	{
		return EntityManager.getInstance().getDestShebaManager();
	}

	@Override
	protected boolean hasOkCommand()
	{
		return true;
	}

	@Override
	public void afterTextChanged(Editable s)
	{
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public void onBackKey(View view)
	{
	}

	@Override
	public void onTextCopy(View view)
	{
	}

	@Override
	public void onTextPaste(View view)
	{
		// Paste handling is applied only while the Sheba number field has focus.
		if (depositNumber.isFocused())
		{
			ShebaUtil.handleOnTextPasteShebaNumber(depositNumber, this);
		}
	}

	@Override
	public void onTextCut(View view)
	{
	}
}
