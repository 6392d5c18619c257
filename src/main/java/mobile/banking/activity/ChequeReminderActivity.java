/*
 * Edits a single cheque reminder that arrives as a parcelable inside the "alert_bundle" extra.
 * initForm copies its fields into the form, and setupForm wires the click handlers and a bank
 * picker dialog. Date, time and day-count pickers started from onClick write their results back
 * through onActivityResult. checkPolicy validates the amount, name, issue date and reminder
 * timing; handleOk then copies the form back into the same ChequeReminder through setupController,
 * persists it, schedules its alerts with ChequeReminderUtil and closes. View tags carry state
 * between these steps: the bank id sits on the bank button and the pre-reminder day count on its
 * value text.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.javax.microedition.rms.RecordStoreException;

import java.util.Calendar;

import mob.banking.android.R;

import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.ChequeReminder;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.interfaces.IAlertDialogCallBack;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.util.BankUtil;
import mobile.banking.util.Calender;
import mobile.banking.util.ChequeReminderUtil;
import mobile.banking.util.Log;
import mobile.banking.util.NotificationUtil;
import mobile.banking.util.PersianCalendar;
import mobile.banking.util.TimeUtil;
import mobile.banking.util.Util;
import mobile.banking.view.SegmentedRadioGroup;

public class ChequeReminderActivity extends GeneralActivity {

    /**
     * Request codes tell onActivityResult which picker answered: 301 issue date, 302 register
     * date, 303 reminder time, 304 pre-reminder days. The value 303 is also tested as a result
     * code there, but against resultCode, not requestCode.
     */
    private final int REQUEST_CODE_1 = 301;
    private final int REQUEST_CODE_2 = 302;
    private final int REQUEST_CODE_3 = 303;
    private final int REQUEST_CODE_4 = 304;
    private final String TAG = "ChequeReminderActivity";
    SegmentedRadioGroup chequeSegmentedRadioGroup;
    ImageView chequeBankNameImageView;
    EditText chequeAmountEditText;
    TextView chequeNameTextView;
    Button chequeRegisterDateButton;
    MessageBox.Builder bankDialog;
    View chequeExtraLayout;
    View chequeOtherOptionsLinearLayout;
    Button chequeBankNameButton;
    EditText chequeNameEditText;
    Button chequeIssueDateButton;
    CheckBox chequeReminderCheckBox;
    TextView chequeReminderValueTextView;
    CheckBox chequePreReminderCheckBox;
    TextView chequePreReminderValueTextView;
    View chequeReminderLayout;
    View chequePreReminderLayout;
    View chequePreReminderOuter;
    EditText chequeDescEditText;
    EditText chequeCodeEditText;
    EditText chequeContactEditText;
    /**
     * Current date from Calender.getCurrent(); checkPolicy strips its slashes and compares it
     * numerically with the issue date.
     */
    String today;
    /**
     * The reminder being edited. It is filled in initForm, overwritten field by field in
     * setupController, persisted in handleOk and handed to ChequeReminderUtil for deletion.
     */
    ChequeReminder chequeReminder;
    private ImageView deleteChequeImageView;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.cheque_Add);
    }

    @Override
    protected boolean checkSessionNull() {
        return super.checkSessionNull();
    }

    @Override
    protected void initForm() {
        Log.i(TAG, "initForm");
        super.initForm();
        setContentView(R.layout.activity_check_reminder);


        // GetBundle
        Bundle bundle = this.getIntent().getBundleExtra("alert_bundle");

        if (bundle != null && bundle.size() > 0) {
            //Get Info From Extra
            chequeReminder = bundle.getParcelable("cheque_reminder");
        }

        // The save button is assigned to the inherited okButton, so pressing it goes through the
        // parent's ok handling rather than a listener set here.
        okButton = (Button) findViewById(R.id.chequeSaveButton);

        //delete button in the title bar
        deleteChequeImageView = findViewById(R.id.rightImageView);
        deleteChequeImageView.setVisibility(View.VISIBLE);
        deleteChequeImageView.setImageDrawable(ContextCompat.getDrawable(lastActivity, R.drawable.delete_all));
        //a reminder not saved yet (record id 0) has no delete button
        if (chequeReminder.getRecId() <= 0) {
            deleteChequeImageView.setVisibility(View.GONE);
        }

        chequeSegmentedRadioGroup = (SegmentedRadioGroup) findViewById(R.id.chequeSegment);
        // The receive option is only a default here; the entity's isReceived value decides the
        // final choice a few lines below.
        chequeSegmentedRadioGroup.check(R.id.chequeReceiveRadioButton);
        chequeAmountEditText = (EditText) findViewById(R.id.transfer_amount_value);
        chequeNameTextView = (TextView) findViewById(R.id.chequeNameTextView);
        chequeBankNameButton = (Button) findViewById(R.id.chequeBankNameButton);
        chequeBankNameImageView = (ImageView) findViewById(R.id.chequeBankNameImageView);
        chequeNameEditText = (EditText) findViewById(R.id.chequeNameEditText);
        chequeIssueDateButton = (Button) findViewById(R.id.chequeIssueDateButton);
        chequeReminderCheckBox = (CheckBox) findViewById(R.id.chequeReminderCheckBox);
        chequeReminderCheckBox.setChecked(chequeReminder.isEnableReminder());
        chequeReminderValueTextView = (TextView) findViewById(R.id.chequeReminderValueTextView);
        chequePreReminderCheckBox = (CheckBox) findViewById(R.id.chequePreReminderCheckBox);
        chequePreReminderValueTextView = (TextView) findViewById(R.id.chequePreReminderValueTextView);
        chequeReminderLayout = findViewById(R.id.chequeReminderLayout);
        chequePreReminderLayout = findViewById(R.id.chequePreReminderLayout);
        chequePreReminderOuter = findViewById(R.id.chequePreReminderOuter);
        chequeReminderValueTextView.setVisibility(View.VISIBLE);
        chequePreReminderValueTextView.setVisibility(View.VISIBLE);
        chequeDescEditText = (EditText) findViewById(R.id.chequeDescEditText);
        chequeCodeEditText = (EditText) findViewById(R.id.chequeCodeEditText);
        chequeContactEditText = (EditText) findViewById(R.id.chequeContactEditText);
        chequeRegisterDateButton = (Button) findViewById(R.id.chequeRegisterDateButton);
        chequeExtraLayout = findViewById(R.id.chequeExtraLayout);
        chequeOtherOptionsLinearLayout = findViewById(R.id.chequeOtherOptionsLinearLayout);
        // The extra options start collapsed; clicks on chequeExtraLayout toggle them in onClick.
        chequeOtherOptionsLinearLayout.setVisibility(View.GONE);

        today = Calender.getCurrent();

        //fill the form from the reminder
        if (chequeReminder.isReceived()) {
            chequeSegmentedRadioGroup.check(R.id.chequeReceiveRadioButton);
            chequeNameTextView.setText(R.string.cheque_Type_Receive_Name);
        } else {
            chequeSegmentedRadioGroup.check(R.id.chequePayRadioButton);
            chequeNameTextView.setText(R.string.cheque_Type_Pay_Name);
        }
        // A zero amount leaves the field empty instead of showing "0". Otherwise the amount is
        // shown with separators, which checkPolicy and setupController strip again by removing
        // commas.
        if (chequeReminder.getAmount() > 0) {
            chequeAmountEditText.setText(Util.getSeparatedValue(String.valueOf(chequeReminder.getAmount())));
        }
        chequeIssueDateButton.setText(chequeReminder.getIssueDate());
        // The bank id lives in the button's tag, because setupController reads it back from there;
        // the bank dialog overwrites the tag on each choice.
        chequeBankNameButton.setTag(chequeReminder.getBankId());
        chequeBankNameButton.setText(BankUtil.getBankById(this, chequeReminder.getBankId()).getText1());
        chequeBankNameImageView.setImageResource(BankUtil.getBankById(this, chequeReminder.getBankId()).getImageResource1());
        chequeNameEditText.setText(chequeReminder.getName());
        chequeReminderValueTextView.setText(chequeReminder.getReminerTime());
        chequeDescEditText.setText(chequeReminder.getDescription());
        chequeCodeEditText.setText(chequeReminder.getChequeNumber());
        chequeContactEditText.setText(chequeReminder.getContactNumber());
        chequeRegisterDateButton.setText(chequeReminder.getRegisterDate());
        chequePreReminderCheckBox.setChecked(chequeReminder.isPreReminder());
        int preReminderDay = chequeReminder.getPreReminderDay();
        // The text is for display only; the tag holds the bare integer that checkPolicy, the
        // number picker and setupController read. For example, a tag of 3 is shown as "3 "
        // followed by the day-before label.
        chequePreReminderValueTextView.setText(preReminderDay + " " + getString(R.string.cheque_Pre_Reminder_Day_Before));
        chequePreReminderValueTextView.setTag(preReminderDay);
        // The pre-reminder section is shown only while the main reminder is enabled, matching the
        // row toggle in setupForm.
        if (chequeReminder.isEnableReminder()) {
            chequePreReminderOuter.setVisibility(View.VISIBLE);
        } else {
            chequePreReminderOuter.setVisibility(View.GONE);
        }
        if (chequeReminder.isPreReminder()) {
            chequePreReminderValueTextView.setVisibility(View.VISIBLE);
        } else {
            chequePreReminderValueTextView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupForm() {
        super.setupForm();

        // Keeps the name label in step with the pay/receive choice; the same label text is chosen
        // in initForm from the entity.
        chequeSegmentedRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (chequeSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.chequePayRadioButton) {
                    chequeNameTextView.setText(R.string.cheque_Type_Pay_Name);
                } else {
                    chequeNameTextView.setText(R.string.cheque_Type_Receive_Name);
                }
            }
        });

        // Every view registered here is dispatched by onClick below. A view keeps one click
        // listener, so the dedicated listeners set later for the two reminder rows replace the
        // activity set here.
        deleteChequeImageView.setOnClickListener(this);
        chequeBankNameButton.setOnClickListener(this);
        chequeIssueDateButton.setOnClickListener(this);
        chequeRegisterDateButton.setOnClickListener(this);
        chequeBankNameImageView.setOnClickListener(this);
        chequeExtraLayout.setOnClickListener(this);
        chequeOtherOptionsLinearLayout.setOnClickListener(this);
        chequeReminderLayout.setOnClickListener(this);
        chequePreReminderLayout.setOnClickListener(this);
        chequeReminderValueTextView.setOnClickListener(this);
        chequePreReminderValueTextView.setOnClickListener(this);

        // The bank dialog is built once and reused; onClick shows it whenever the bank button or
        // its icon is tapped.
        bankDialog = createAlertDialogBuilder();
        bankDialog.setTitle(R.string.cheque_Select_Bank)
                .setRowLayout(R.layout.view_simple_row)
                .setItems(BankUtil.getBank(this), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The clicked index is looked up in a second BankUtil.getBank array, so
                        // both calls must return banks in the same order.
                        BaseMenuModel bank = BankUtil.getBank(ChequeReminderActivity.this)[i];
                        chequeBankNameButton.setTag(bank.getId());
                        chequeBankNameButton.setText(bank.getText1());
                        chequeBankNameImageView.setImageResource(bank.getImageResource1());
                    }
                })
                .setNeutralButton(R.string.cmd_Cancel, null)
                .setCancelable(true);

        //check remember reminder
        chequeReminderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole row acts as the checkbox, so the click flips it. Turning it off hides
                // the pre-reminder section without unchecking it; setupController therefore stores
                // a pre-reminder only when both boxes are checked.
                chequeReminderCheckBox.setChecked(!chequeReminderCheckBox.isChecked());
                if (chequeReminderCheckBox.isChecked()) {
                    chequeReminderValueTextView.setVisibility(View.VISIBLE);
                    chequePreReminderOuter.setVisibility(View.VISIBLE);
                } else {
                    chequeReminderValueTextView.setVisibility(View.GONE);
                    chequePreReminderOuter.setVisibility(View.GONE);
                }
            }
        });

        //check pre remember reminder
        chequePreReminderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the pre-reminder box from its row and shows the day count only while it is
                // checked.
                chequePreReminderCheckBox.setChecked(!chequePreReminderCheckBox.isChecked());
                if (chequePreReminderCheckBox.isChecked()) {
                    chequePreReminderValueTextView.setVisibility(View.VISIBLE);
                } else {
                    chequePreReminderValueTextView.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected String checkPolicy() {
        String err = "";

        // An empty amount gets Alert4, the same message used for a missing issue date further
        // down.
        if (chequeAmountEditText.getText().toString().length() > 0) {
            // Input of 26 characters or more, separators included, is rejected with Alert15 before
            // parsing. Text that Long.valueOf cannot parse once commas are removed, such as a
            // value beyond the long range, also yields Alert15.
            if (chequeAmountEditText.getText().toString().length() < 26) {
                Long amount = 0L;
                try {
                    // For example, "1,250,000" becomes 1250000.
                    amount = Long.valueOf(chequeAmountEditText.getText().toString().replace(",", ""));
                } catch (Exception e) {
                    return getString(R.string.cheque_Alert15);
                }

                // A zero amount gets Alert13.
                if (amount > 0) {
                    if (chequeNameEditText.getText().toString().length() > 0) {
                        if (chequeIssueDateButton.getText().toString().length() > 0) {
                            //check if choose remember time of day that is passed
                            long issueDate = Long.valueOf(chequeIssueDateButton.getText().toString().replace("/", ""));
                            // The reminder time is parsed even when the reminder is off, for
                            // example "09:30" becomes 930. It is compared with
                            // TimeUtil.getCurrentTimeAsInt() only on the issue day.
                            int reminderTime = Integer.valueOf(chequeReminderValueTextView.getText().toString().replace(":", ""));
                            int currenTime = TimeUtil.getCurrentTimeAsInt();

                            // Passes when the reminder is off, when the issue date is after today,
                            // or when it is today and the reminder time is later than now.
                            // Otherwise Alert11 is returned.
                            if (!chequeReminderCheckBox.isChecked() || (issueDate > Long.valueOf(today.replace("/", "")))
                                    || (issueDate == Long.valueOf(today.replace("/", "")) && reminderTime > currenTime)) {

                                //check if choose pre remember day that is come
                                int numberOfPreRemDays = Integer.valueOf(chequePreReminderValueTextView.getTag().toString());

                                // The issue date is split into year, month and day and converted
                                // from the Persian calendar to a Gregorian one. It is moved to
                                // midnight and then shifted back by the pre-reminder days. With 3
                                // days, the pre-reminder moment is midnight three days before the
                                // issue day, and if that moment is already past, Alert14 is
                                // returned.
                                String[] dateIssue = chequeIssueDateButton.getText().toString().split("/");
                                PersianCalendar persianCalendarDate = new PersianCalendar(Integer.valueOf(dateIssue[0]), Integer.valueOf(dateIssue[1]), Integer.valueOf(dateIssue[2]));
                                Calendar dateIssueGregorianCalendar = PersianCalendar.getGregorianCalendar(persianCalendarDate);
                                dateIssueGregorianCalendar.set(Calendar.HOUR_OF_DAY, 0);
                                dateIssueGregorianCalendar.set(Calendar.MINUTE, 0);
                                dateIssueGregorianCalendar.set(Calendar.SECOND, 0);
                                dateIssueGregorianCalendar.add(Calendar.DAY_OF_MONTH, -numberOfPreRemDays);
                                long selectedDateTimeMillis = dateIssueGregorianCalendar.getTimeInMillis();

                                long nowTimeMillis = Calendar.getInstance().getTimeInMillis();

                                // This runs only when both the pre-reminder box and the main
                                // reminder are checked.
                                if (chequePreReminderCheckBox.isChecked() && chequeReminderCheckBox.isChecked() && selectedDateTimeMillis < nowTimeMillis) {
                                    return getString(R.string.cheque_Alert14);
                                }

                                return super.checkPolicy();
                            } else {
                                err = getString(R.string.cheque_Alert11);
                            }
                        } else {
                            err = getString(R.string.cheque_Alert4);
                        }
                    } else if (chequeSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.chequePayRadioButton) {
                        err = getString(R.string.cheque_Alert9);
                    } else {
                        err = getString(R.string.cheque_Alert10);
                    }
                } else {
                    err = getString(R.string.cheque_Alert13);
                }

            } else {
                err = getString(R.string.cheque_Alert15);
            }
        } else {
            err = getString(R.string.cheque_Alert4);
        }
        return err;

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Calls the parent's handler first, then dispatches on which registered view was clicked.
        if (v == chequeBankNameButton || v == chequeBankNameImageView) {
            bankDialog.showFullScreen();
        } else if (deleteChequeImageView == v) {
            //delete the cheque reminder and close the form once accepted
            IAlertDialogCallBack<ChequeReminder> iAlertDialogCallBack = new IAlertDialogCallBack<ChequeReminder>() {
                @Override
                public void onAccept(ChequeReminder chequeReminder) {
                    finish();
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onDismiss() {

                }
            };
            // Deletion and its confirmation are handled by ChequeReminderUtil. Only onAccept
            // closes the form; cancel and dismiss leave it open.
            ChequeReminderUtil.deleteChequeReminder(chequeReminder, iAlertDialogCallBack);
        } else if (chequeExtraLayout == v) {
            // Toggles the extra options between visible and gone.
            if (chequeOtherOptionsLinearLayout.getVisibility() == View.VISIBLE) {
                chequeOtherOptionsLinearLayout.setVisibility(View.GONE);
            } else {
                chequeOtherOptionsLinearLayout.setVisibility(View.VISIBLE);
            }
        } else if (v == chequeIssueDateButton) {
            // Both date pickers open on the button's current text. The request code decides which
            // button receives the picked date.
            Intent date = new Intent(this, DatePickerActivity.class);
            date.putExtra("date", chequeIssueDateButton.getText().toString());
            date.putExtra("title", getString(R.string.cheque_Date2));
            startActivityForResult(date, REQUEST_CODE_1);
        } else if (v == chequeRegisterDateButton) {
            Intent date = new Intent(this, DatePickerActivity.class);
            date.putExtra("date", chequeRegisterDateButton.getText().toString());
            date.putExtra("title", getString(R.string.cheque_Date2));
            startActivityForResult(date, REQUEST_CODE_2);
        } else if (v == chequeReminderValueTextView) {
            // The time picker opens on the current reminder time, and its answer comes back under
            // REQUEST_CODE_3.
            Intent time = new Intent(this, TimePickerActivity.class);
            time.putExtra("time", chequeReminderValueTextView.getText().toString());
            time.putExtra("timeon", true);
            startActivityForResult(time, REQUEST_CODE_3);
        } else if (v == chequePreReminderValueTextView) {
            // The number picker is seeded from the tag rather than the label, because the label
            // carries the day-before suffix.
            Intent number = new Intent(this, NumberPickerActivity.class);
            number.putExtra("number", chequePreReminderValueTextView.getTag().toString());
            number.putExtra("numberon", true);
            startActivityForResult(number, REQUEST_CODE_4);
        }
    }

    protected void handleSubmitSuccess() {
        this.finish();
    }

    @Override
    protected void setupController() {
        super.setupController();

        // Copies the whole form back into the entity. Amount commas are stripped, and the
        // free-text fields go through replaceIllegalRecordStoreCharacters before being stored.
        chequeReminder.setAmount(Long.valueOf(chequeAmountEditText.getText().toString().replace(",", "")));
        chequeReminder.setBankId(Integer.valueOf(chequeBankNameButton.getTag().toString()));
        chequeReminder.setChequeNumber(Util.replaceIllegalRecordStoreCharacters(chequeCodeEditText.getText().toString()));
        chequeReminder.setContactNumber(Util.replaceIllegalRecordStoreCharacters(chequeContactEditText.getText().toString()));
        chequeReminder.setDescription(Util.replaceIllegalRecordStoreCharacters(chequeDescEditText.getText().toString()));
        chequeReminder.setEnableReminder(chequeReminderCheckBox.isChecked());
        chequeReminder.setIssueDate(chequeIssueDateButton.getText().toString());
        chequeReminder.setName(Util.replaceIllegalRecordStoreCharacters(chequeNameEditText.getText().toString()));
        chequeReminder.setReceived(chequeSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.chequeReceiveRadioButton);
        chequeReminder.setRegisterDate(chequeRegisterDateButton.getText().toString());
        chequeReminder.setReminerTime(chequeReminderValueTextView.getText().toString());
        // A pre-reminder is stored as enabled only when the main reminder is enabled too.
        chequeReminder.setPreReminder(chequePreReminderCheckBox.isChecked() && chequeReminderCheckBox.isChecked());
        chequeReminder.setPreReminderDay(Integer.valueOf(chequePreReminderValueTextView.getTag().toString()));
        // A notification id is requested separately for the reminder and for the pre-reminder.
        chequeReminder.setReminderNotificationId(NotificationUtil.getNextNotifId(this));
        chequeReminder.setPreReminderNotificationId(NotificationUtil.getNextNotifId(this));
    }

    @Override
    public void handleOk() {
        // The steps run in order: copy the form, persist the entity, then schedule alerts for it.
        // A RecordStoreException during persisting shows main_Alert1, skips setAlert and keeps the
        // form open.
        try {
            setupController();
            EntityManager.getInstance().getChequeReminderManager().persist(chequeReminder);
            ChequeReminderUtil.setAlert(this, chequeReminder);
            handleSubmitSuccess();
        } catch (RecordStoreException e) {
            showMessage("", getString(R.string.main_Alert1));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code selects which extra to read, and the request code selects the view to
        // update. When the extra is missing, an empty date or time, or the number 0, is applied.
        String date = "";
        if (resultCode == 303) {
            if (data.hasExtra("date")) {
                date = data.getStringExtra("date");
            }
            if (requestCode == REQUEST_CODE_1) {
                chequeIssueDateButton.setText(date);
            } else if (requestCode == REQUEST_CODE_2) {
                chequeRegisterDateButton.setText(date);
            }

        } else if (resultCode == 306) {
            String time = "";
            if (data.hasExtra("time")) {
                time = data.getStringExtra("time");
            }
            if (requestCode == REQUEST_CODE_3) {
                chequeReminderValueTextView.setText(time);
            }

        } else if (resultCode == 308) {
            // The tag is set as an Integer, so its toString gives the bare digits that checkPolicy
            // and setupController parse.
            int number = 0;
            if (data.hasExtra("number")) {
                number = data.getIntExtra("number", 0);
            }
            if (requestCode == REQUEST_CODE_4) {
                chequePreReminderValueTextView.setText(number + " " + getString(R.string.cheque_Pre_Reminder_Day_Before));
                chequePreReminderValueTextView.setTag(Integer.valueOf(number));
            }

        }
    }

    @Override
    protected boolean hasOkCommand() {
        // Returning true enables the ok command that okButton triggers.
        return true;
    }
}
