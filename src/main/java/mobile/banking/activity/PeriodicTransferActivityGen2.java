/*
 * Collects the schedule of a periodic transfer (day value, period type, transfer count, hour and
 * start date) and returns it to the caller as a PeriodicTransferModel in a RESULT_OK intent under
 * the "keyPeriodic" extra. setupForm fills the fields from a model passed in under that same
 * extra, or else sets the daily type and keeps the date from Calender.getDate(1). The type button
 * shows the chosen type's name and keeps its id in its tag, and handleOk parses that tag back. The
 * date button's text is the start date and is replaced by the date picker's result. checkPolicy
 * checks the date and every text field before deferring to the base check.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import mob.banking.android.R;

import mobile.banking.data.transfer.deposit.enums.PeriodType;
import mobile.banking.dialog.MessageBox;
import mobile.banking.domain.transfer.deposit.interactors.common.state.PeriodicTransferModel;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.util.Calender;
import mobile.banking.util.DateUtil;
import mobile.banking.util.Log;
import mobile.banking.util.Util;

public class PeriodicTransferActivityGen2 extends GeneralActivity {
    protected EditText mDayEditText, mCountEditText, mHourEditText;
    protected Button mDayButton, mDateButton;

    /**
     * Type menu cached by getTypes; the dialog's click index selects an entry from it.
     */
    protected BaseMenuModel[] mTypeBMS;
    protected MessageBox.Builder mTypeDialog;
    /**
     * Stays null unless the launching intent carried "keyPeriodic", and null selects the defaults
     * branch of setupForm.
     */
    private PeriodicTransferModel periodicTransferModel;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.periodic_periodic);
    }

    @Override
    protected void initForm() {
        setContentView(R.layout.activity_periodic_transfer);
        okButton = findViewById(R.id.okButton);
    }

    @Override
    protected void setupForm() {
        super.setupForm();

        mDayEditText = findViewById(R.id.periodicDayEditText);
        mDayButton = findViewById(R.id.periodicDayButton);
        if (getIntent().hasExtra("keyPeriodic"))
            periodicTransferModel = getIntent().getParcelableExtra("keyPeriodic");
        mCountEditText = findViewById(R.id.periodicTransferCountEditText);
        mDateButton = findViewById(R.id.periodicTransferDateButton);
        mHourEditText = (EditText) findViewById(R.id.periodicTransferTimeEditText);

        mDayButton.setOnClickListener(this);
        mDateButton.setOnClickListener(this);

        // default date
        mDateButton.setText(Calender.getDate(1));

        // Each field is overwritten only when the incoming value is valid, so missing values keep
        // the layout text, and a valid start date replaces the default date.
        if (periodicTransferModel != null) {
            if (Util.hasValidValue(periodicTransferModel.getDay()))
                mDayEditText.setText(periodicTransferModel.getDay());

            // The button's text and tag are set from the model only when the type has a valid
            // display name.
            if (Util.hasValidValue(periodicTransferModel.getDayType().getPersianName(this)))
                setPeriodTypeForDayButton(periodicTransferModel.getDayType());

            if (Util.hasValidValue(periodicTransferModel.getCounter()))
                mCountEditText.setText(periodicTransferModel.getCounter());

            if (Util.hasValidValue(periodicTransferModel.getHour()))
                mHourEditText.setText(periodicTransferModel.getHour());

            if (Util.hasValidValue(periodicTransferModel.getStartDate()))
                mDateButton.setText(periodicTransferModel.getStartDate());

        } else {
            // A new schedule starts as daily, which also gives the button the tag that handleOk
            // parses.
            setPeriodTypeForDayButton(PeriodType.DAILY);
        }
    }

    /**
     * Text and tag must change together: the text is what the user sees, and the tag is the id
     * that handleOk turns back into a PeriodType.
     */
    private void setPeriodTypeForDayButton(PeriodType type) {
        mDayButton.setText(type.getPersianName(this));
        mDayButton.setTag(type.getPeriodType());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v == mDayButton) {
            showTypeDialog();
        } else if (v == mDateButton) {
            String date = mDateButton.getText().toString();
            Intent intent = new Intent(this, DatePickerActivity.class);
            intent.putExtra("title", getString(R.string.invoice_DateFrom));
            intent.putExtra("date", date);
            // Request code 701 is the one onActivityResult checks before it copies the picked date
            // onto this button.
            startActivityForResult(intent, 701);
        }

    }

    /**
     * A new dialog is built on every click; getTypes runs before the lambda can fire, so mTypeBMS
     * is filled when the chosen index is read.
     */
    private void showTypeDialog() {
        mTypeDialog = createAlertDialogBuilder();
        mTypeDialog.setTitle(R.string.periodic_type_type)
                .setRowLayout(R.layout.view_simple_row)
                .setItems(getTypes(), (dialog, which) -> {
                    mDayButton.setText(mTypeBMS[which].getText1());
                    mDayButton.setTag(mTypeBMS[which].getId());
                })
                .setNeutralButton(R.string.cmd_Cancel, null)
                .setCancelable(true)
                .show();
    }

    /**
     * Built on first use and reused afterwards, so the list shown and the list indexed on
     * selection are the same array.
     */
    protected BaseMenuModel[] getTypes() {
        if (mTypeBMS == null) {
            mTypeBMS = PeriodType.Companion.getTypes(this);
        }
        return mTypeBMS;
    }

    /**
     * Accepts a start date equal to today or later. If either date fails to convert, the exception
     * is logged and the result is false, so an unreadable date is rejected like a past one.
     */
    private boolean checkDatePolicy() {
        try {
            String currentDate = DateUtil.getCurrentPersianDate();
            String requestDate = mDateButton.getText().toString();

            //requestDate should not be before currentDate
            long currentDateMillisecond = DateUtil.convertStringToMillisecond(currentDate);
            long requestDateMillisecond = DateUtil.convertStringToMillisecond(requestDate);

            // Equal millisecond values mean the same day is allowed; isAfter covers later dates.
            if (currentDateMillisecond == requestDateMillisecond) return true;
            else if (DateUtil.isAfter(requestDate, currentDate)) return true;
            else return false;

        } catch (Exception e) {
            Log.e("checkDateException", e.getMessage());
            return false;
        }
    }

    /**
     * Returns the message for the first failed check, in this order: date, day, count, hour
     * present, then hour in range; the base check runs only when all of these pass.
     */
    @Override
    protected String checkPolicy() {

        if (!checkDatePolicy()) return getString(R.string.deposit_Alert1);

        if (mDayEditText.getText().toString().trim().length() > 0) {
            if (mCountEditText.getText().toString().trim().length() > 0) {
                if (mHourEditText.getText().toString().trim().length() > 0) {

                    // The hour must be numeric and between 1 and 23 inclusive: "7" passes, but "0"
                    // and "24" return periodic_alert_5. isNumber short-circuits before parseInt
                    // runs.
                    if (Util.isNumber(mHourEditText.getText().toString().trim()) && Integer.parseInt(mHourEditText.getText().toString().trim()) > 0
                            && Integer.parseInt(mHourEditText.getText().toString().trim()) < 24) {
                        return super.checkPolicy();
                    } else {
                        return getString(R.string.periodic_alert_5);
                    }

                } else {
                    return getString(R.string.periodic_alert_4);
                }
            } else {
                return getString(R.string.periodic_alert_3);
            }
        } else {
            return getString(R.string.periodic_alert_2);
        }

    }

    @Override
    public void handleOk() {
        try {
            // Built from the untrimmed field text and the type id kept in the button's tag.
            PeriodicTransferModel periodicTransferModel =
                    new PeriodicTransferModel(mDayEditText.getText().toString(), PeriodType.Companion.parsePeriodTypeID(mDayButton.getTag().toString()), mCountEditText.getText().toString(),
                            mDateButton.getText().toString(), mHourEditText.getText().toString());


            Intent intent = new Intent();
            intent.putExtra("keyPeriodic", periodicTransferModel);
            setResult(RESULT_OK, intent);

            finish();
        } catch (Exception e) {
            // On any exception the activity stays open and no result is set.
            Log.e(null, e.getMessage());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 303 carries a picked date, and only request 701 routes it to the
        // start-date button.
        if (resultCode == 303) {
            String date = data.getStringExtra("date");
            if (requestCode == 701) {
                mDateButton.setText(date);
            }
        }

    }
}
