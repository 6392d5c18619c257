/*
 * Collects a date from the date picker and an hour of the day for a cheque reminder, prefilled
 * from the "cheque_reminder_date" and "cheque_reminder_time" extras when present. checkPolicy
 * accepts only an hour from 0 to 23 whose Gregorian time lies after the current hour. handleOk
 * then returns the date, the hour and the Sms alert type as extras with RESULT_OK and closes.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.Calendar;

import mob.banking.android.R;

import mobile.banking.enums.AlertNotificationType;
import mobile.banking.util.Calender;
import mobile.banking.util.PersianCalendar;
import mobile.banking.util.Util;

public class ChequeReminderAddItemMBSActivity extends GeneralActivity {

    private static final int REQUEST_CODE_1 = 1001;
    private Button chequeReminderDateButton;
    private EditText chequeReminderTimeEditText;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.cheque_reminder_add2);
    }

    @Override
    protected void initForm() {
        super.initForm();
        setContentView(R.layout.activity_cheque_reminder_add_item_mbs);
        chequeReminderDateButton = (Button) findViewById(R.id.chequeReminderDateButton);
        chequeReminderTimeEditText = (EditText) findViewById(R.id.chequeReminderTimeEditText);
        okButton = (Button) findViewById(R.id.chequeAddItemButton);
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        // Calender.getDate(1) gives the default date. A non-empty extra replaces it, and likewise
        // only a non-empty time extra fills the hour field.
        chequeReminderDateButton.setText(Calender.getDate(1));
        chequeReminderDateButton.setOnClickListener(this);
        String date = "";
        if (getIntent().hasExtra("cheque_reminder_date")) {
            date = getIntent().getStringExtra("cheque_reminder_date");
        }
        String time = "";
        if (getIntent().hasExtra("cheque_reminder_time")) {
            time = getIntent().getStringExtra("cheque_reminder_time");
        }
        if (date != null && date.length() > 0) {
            chequeReminderDateButton.setText(date);
        }
        if (time != null && time.length() > 0) {
            chequeReminderTimeEditText.setText(time);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == chequeReminderDateButton) {
            Intent date = new Intent(this, DatePickerActivity.class);
            date.putExtra("date", chequeReminderDateButton.getText().toString());
            date.putExtra("title", getString(R.string.cheque_Date2));
            // The date picker also gets the support_year_to_1483 flag, unlike the date pickers in
            // the cheque reminder form.
            date.putExtra("support_year_to_1483", true);
            startActivityForResult(date, REQUEST_CODE_1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String date = "";
        // Only a 303 result for REQUEST_CODE_1 updates the date; a missing date extra sets empty
        // text.
        if (resultCode == 303) {
            if (data.hasExtra("date")) {
                date = data.getStringExtra("date");
            }
            if (requestCode == REQUEST_CODE_1) {
                chequeReminderDateButton.setText(date);
            }
        }
    }

    @Override
    protected String checkPolicy() {
        // The conditions short-circuit in order, so the hour is parsed only after Util.isNumber
        // accepts it. An empty, non-numeric or out-of-range hour gets Alert16.
        if (chequeReminderTimeEditText.getText().toString() != null
                && chequeReminderTimeEditText.getText().toString().length() > 0
                && Util.isNumber(chequeReminderTimeEditText.getText().toString())
                && (Integer.valueOf(chequeReminderTimeEditText.getText().toString()) >= 0 && Integer.valueOf(chequeReminderTimeEditText.getText().toString()) <= 23)) {

            //get date and time that set by user
            String[] date = chequeReminderDateButton.getText().toString().split("/");
            // The Persian date on the button is converted to a Gregorian calendar set to the
            // chosen hour, with minutes and seconds at zero.
            Calendar dateTime = PersianCalendar.getGregorianCalendar(new PersianCalendar(Integer.valueOf(date[0]), Integer.valueOf(date[1]), Integer.valueOf(date[2])));
            dateTime.set(Calendar.HOUR_OF_DAY, Integer.valueOf(chequeReminderTimeEditText.getText().toString()));
            dateTime.set(Calendar.MINUTE, 0);
            dateTime.set(Calendar.SECOND, 0);

            //get current date and time
            Calendar current = Calendar.getInstance();
            // The current time is cut back to the start of its hour, so any later hour today
            // passes. For example, at 14:35 an hour of 15 is accepted and 13 gets Alert17.
            current.set(Calendar.MINUTE, 0);
            current.set(Calendar.SECOND, 0);

            long selectedMillis = dateTime.getTimeInMillis();
            long currentMillis = current.getTimeInMillis();
            if (selectedMillis > currentMillis) {
                return super.checkPolicy();
            } else {
                return getString(R.string.cheque_Alert17);
            }
        } else {
            return getString(R.string.cheque_Alert16);
        }
    }

    @Override
    public void handleOk() {
        // Returns the texts exactly as shown, so the caller receives the date in slash form and
        // the hour as typed.
        Intent result = new Intent();
        result.putExtra("cheque_reminder_date", chequeReminderDateButton.getText().toString());
        result.putExtra("cheque_reminder_time", chequeReminderTimeEditText.getText().toString());
        result.putExtra("cheque_reminder_type", AlertNotificationType.Sms);
        setResult(RESULT_OK, result);
        finish();
    }
}
