/*
 * Collects a date range and a request status, then opens the list of ceiling requests filtered by
 * them. initForm sets the layout, binds okButton and loads the status options; setupForm then
 * finds the views, shows the first status and fills the range with Calender.getDate(-6) and
 * Calender.getDate(0). Every click comes to this activity's onClick. The date fields open
 * DatePickerActivity with request codes 701 and 702, and a result code of 303 writes the picked
 * date back into the matching field. OK calls handleOk, which packs the fields into a
 * CeilingIncreaseOfflineRequestModel for TransferCeilingOfflineRequestsActivity.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.dialog.MessageBox;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.rest.entity.CeilingIncreaseOfflineRequestModel;
import mobile.banking.util.Calender;
import mobile.banking.util.Log;
import mobile.banking.util.TransferCeilingUtil;

public class TransferCeilingFilterActivity extends GeneralActivity {
    protected TextView mDateFromTextView;
    protected TextView mDateToTextView;
    private View ceilingStatusList;
    private TextView textViewStatusName;
    /**
     * Starts at 0 and is used as an index into statusList in setupForm. After a dialog choice it
     * holds that item's id instead.
     */
    private int statusCode = 0;
    private ArrayList<BaseMenuModel> statusList;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.ceiling_requests);
    }

    @Override
    protected void initForm() {
        try {
            setContentView(R.layout.activity_ceiling_report_filter);
            okButton = (Button) findViewById(R.id.okButton);
            // Must be loaded here, because setupForm reads statusList.get(statusCode) right away.
            statusList = TransferCeilingUtil.getStatusList(lastActivity);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        try {
            mDateFromTextView = (TextView) findViewById(R.id.list_date_from_field);
            mDateToTextView = (TextView) findViewById(R.id.list_date_to_field);
            ceilingStatusList = findViewById(R.id.ceilingStatusList);
            textViewStatusName = (TextView) findViewById(R.id.textViewCardName);
            (findViewById(R.id.imageViewBankLogo)).setVisibility(View.INVISIBLE);

            // statusCode is still 0 at this point, so the label of the first status entry is
            // shown.
            textViewStatusName.setText(statusList.get(statusCode).getText1());

            // The activity itself is the listener; onClick tells these views apart by comparing
            // references.
            mDateFromTextView.setOnClickListener(this);
            mDateToTextView.setOnClickListener(this);
            ceilingStatusList.setOnClickListener(this);
            okButton.setOnClickListener(this);

            // These default texts are what openOfflineRequestsActivity sends, unless a date picked
            // later replaces them.
            mDateFromTextView.setText(Calender.getDate(-6));
            mDateToTextView.setText(Calender.getDate(0));
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    public void handleOk() {
        openOfflineRequestsActivity();
    }

    /**
     * Pops a list of statusList entries. Picking one sets both statusCode and the shown label;
     * Cancel or dismissing the dialog leaves both unchanged.
     */
    private void showCeilingStatusSelect() {
        try {
            MessageBox.Builder builder = createAlertDialogBuilder();
            builder.setTitle(R.string.ceiling_status_select)
                    .setRowLayout(R.layout.view_simple_row)
                    .setItems(statusList, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            // This stores the item's id, not its position in the list, so ids and
                            // positions may differ.
                            statusCode = statusList.get(item).getId();
                            textViewStatusName.setText(statusList.get(item).getText1());
                        }
                    })
                    .setNeutralButton(R.string.cmd_Cancel, null)
                    .setCancelable(true);
            builder.show();
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    /**
     * Dates are taken as the exact text shown in the fields, without parsing, and sent under
     * "key_offline_request" for the requests list to read.
     */
    private void openOfflineRequestsActivity() {
        try {
            Intent intent = new Intent(lastActivity, TransferCeilingOfflineRequestsActivity.class);
            CeilingIncreaseOfflineRequestModel model = new CeilingIncreaseOfflineRequestModel();
            model.setToDate(mDateToTextView.getText().toString());
            model.setFromDate(mDateFromTextView.getText().toString());
            model.setStatus(statusCode);
            intent.putExtra("key_offline_request", model);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    protected String checkPolicy() {
        String result;
        // A status of 0 or more goes to the base check; a negative one returns the ceiling_alert4
        // text.
        if (statusCode > -1) {
            result = super.checkPolicy();
        } else result = getString(R.string.ceiling_alert4);
        return result;
    }

    @Override
    public void onClick(View v) {
        // The base handling runs first for every click, including okButton.
        super.onClick(v);
        try {
            // The current date is used as the picker's starting value only when the tapped field
            // is empty.
            String date = Calender.getCurrent();
            if (v == mDateFromTextView || v == mDateToTextView) {
                Intent intent = new Intent(this, DatePickerActivity.class);
                // 701 marks the from field and 702 the to field; onActivityResult uses these codes
                // to decide which field receives the picked date.
                int requestCode = 0;

                if (v == mDateFromTextView) {
                    if (mDateFromTextView.getText().toString().length() > 0)
                        date = mDateFromTextView.getText().toString();
                    intent.putExtra("title", getString(R.string.invoice_DateFrom));
                    requestCode = 701;
                } else if (v == mDateToTextView) {
                    if (mDateToTextView.getText().toString().length() > 0)
                        date = mDateToTextView.getText().toString();
                    intent.putExtra("title", getString(R.string.invoice_DateTo));
                    requestCode = 702;
                }
                // The picker gets the field's current text, or the current date when the field is
                // empty, as its "date" extra.
                intent.putExtra("date", date);
                startActivityForResult(intent, requestCode);
            } else if (v == ceilingStatusList) {
                showCeilingStatusSelect();
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 303 is the date picker's result code
        if (resultCode == 303) {
            try {
                String date = data.getStringExtra("date");
                // Any other request code is ignored, even if the result code is 303.
                if (requestCode == 701)
                    mDateFromTextView.setText(date);
                else if (requestCode == 702)
                    mDateToTextView.setText(date);
            } catch (Exception e) {
                Log.e(null, e.getMessage());
            }
        }
    }
}
