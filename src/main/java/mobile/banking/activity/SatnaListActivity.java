/*
 * Collects filters for a report of Satna transfers and sends them as a SatnaListMessage; the
 * results go into SatnaListResultActivity.satnaInfos before that screen opens. It reuses the paya
 * list layout and its view ids. setupForm binds the fields, sets default dates, and routes the
 * status button and both date fields to this activity's onClick. onClick opens either the date
 * picker, with one request code per field, or the status dialog, and onActivityResult writes a
 * picked date back. setMessage copies each field into the message created by getMessage after the
 * base class has filled its own part.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.session.SatnaInfo;
import mobile.banking.message.handler.ReportListHandler;
import mobile.banking.message.handler.Handler;

import mobile.banking.dialog.MessageBox;
import mobile.banking.message.SatnaListMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.util.Calender;
import mobile.banking.util.Util;

public class SatnaListActivity extends TransactionWithSubTypeActivity {

    protected EditText mReferenceNumberEditText;
    protected Button mStateButton;
    protected EditText mAmountFromEditText;
    protected EditText mAmountToEditText;
    protected ImageView mAmountMiddleImageView;
    protected TextView mDateFromTextView;
    protected TextView mDateToTextView;

    protected MessageBox.Builder mStateDialog;

    /**
     * Cached status choices. Each value is the status text that is sent, and the first entry's
     * value is empty.
     */
    protected BaseMenuModel[] mStateBMS;
    protected MessageBox.Builder mDepositFilterDialog;

    protected BaseMenuModel[] mDepositsBMS;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.server_report_satna_list);
    }

    @Override
    protected void initForm() {
        setContentView(R.layout.activity_list_paya);
        // Only the layout and the OK button are bound here; the filter fields are bound in
        // setupForm after super.setupForm().
        okButton = (Button) findViewById(R.id.payaTransactionOkButton);
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        mReferenceNumberEditText = (EditText) findViewById(R.id.paya_list_reference_number_field);
        mStateButton = (Button) findViewById(R.id.paya_list_status_button);
        // The tag starts on the first status value, the empty string, so an untouched button sends
        // an empty status.
        mStateButton.setTag(getStates()[0].getValue().toString());
        mAmountFromEditText = (EditText) findViewById(R.id.paya_list_amount_from_field);
        mAmountToEditText = (EditText) findViewById(R.id.paya_list_amount_to_field);
        mAmountMiddleImageView = (ImageView) findViewById(R.id.paya_list_amount_middle);
        mDateFromTextView = (TextView) findViewById(R.id.paya_list_date_from_field);
        mDateToTextView = (TextView) findViewById(R.id.paya_list_date_to_field);

        //event
        mStateButton.setOnClickListener(this);
        mDateFromTextView.setOnClickListener(this);
        mDateToTextView.setOnClickListener(this);

        // The from-date defaults to Calender.getDate(-10) and the to-date to Calender.getDate(0).
        mDateFromTextView.setText(Calender.getDate(-10));
        mDateToTextView.setText(Calender.getDate(0));
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click, and then the date fields and the status
        // button are handled here.
        super.onClick(v);
        int dateFilterType;
        // The picker opens on Calender.getCurrent() unless the clicked field already holds text,
        // in which case it opens on that text.
        String date = Calender.getCurrent();
        if (v == mDateFromTextView || v == mDateToTextView){
            Intent i = new Intent(this, DatePickerActivity.class);
            if (v == mDateFromTextView) {
                if (mDateFromTextView.getText().toString().length() > 0) {
                    date = mDateFromTextView.getText().toString();
                }
                i.putExtra("title", getString(R.string.invoice_DateFrom));
                // Request codes 701 and 702 tell onActivityResult which field receives the picked
                // date.
                dateFilterType = 701;
            } else if (v == mDateToTextView) {
                if (mDateToTextView.getText().toString().length() > 0) {
                    date = mDateToTextView.getText().toString();
                }
                i.putExtra("title", getString(R.string.invoice_DateTo));
                dateFilterType = 702;
            } else
                dateFilterType = 0;
            i.putExtra("date", date);
            startActivityForResult(i, dateFilterType);
        }else if (mStateButton == v) {
            showStateDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees every result first; only result code 303 carries a "date" extra for
        // this screen.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 303) {

            String date = data.getStringExtra("date");
            if (requestCode == 701)
                mDateFromTextView.setText(date);
            else if (requestCode == 702)
                mDateToTextView.setText(date);

        }
    }

    private void showStateDialog() {

        mStateDialog = createAlertDialogBuilder();

        mStateDialog.setTitle(R.string.paya_list_status)
                .setRowLayout(R.layout.view_simple_row)
                .setItems(getStates(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes the cached mStateBMS array, the same array that getStates
                        // passed to setItems.
                        mStateButton.setText(mStateBMS[which].getText1());
                        mStateButton.setTag(mStateBMS[which].getValue().toString());
                    }
                }).setNeutralButton(R.string.cmd_Cancel, null)
                .setCancelable(true).show();

    }

    protected BaseMenuModel[] getStates() {
        if (mStateBMS == null) {
            // The ten named statuses send their own names as values, and the first entry sends an
            // empty string.
            ArrayList<BaseMenuModel> BMSList = new ArrayList<>();
            BMSList.add(new BaseMenuModel(
                    1,
                    getResources().getString(R.string.satna_list_all),
                    0, ""));
            BMSList.add(new BaseMenuModel(
                    2,
                    getResources().getString(R.string.satna_list_C2C_SENT_TO_CENTRAL_BANK),
                    0, "C2C_SENT_TO_CENTRAL_BANK"));
            BMSList.add(new BaseMenuModel(
                    3,
                    getResources().getString(R.string.satna_list_C2C_PONIED_IN_CENTRAL_BANK),
                    0, "C2C_PONIED_IN_CENTRAL_BANK"));
            BMSList.add(new BaseMenuModel(
                    4,
                    getResources().getString(R.string.satna_list_C2C_REJECTED_IN_DEST_BANK),
                    0, "C2C_REJECTED_IN_DEST_BANK"));
            BMSList.add(new BaseMenuModel(
                    5,
                    getResources().getString(R.string.satna_list_SENT_TO_CENTER_AFTER_REJECTING_SEND),
                    0, "SENT_TO_CENTER_AFTER_REJECTING_SEND"));
            BMSList.add(new BaseMenuModel(
                    6,
                    getResources().getString(R.string.satna_list_REGISTERED_IN_BRANCH),
                    0, "REGISTERED_IN_BRANCH"));
            BMSList.add(new BaseMenuModel(
                    7,
                    getResources().getString(R.string.satna_list_SENT_TO_CENTER),
                    0, "SENT_TO_CENTER"));
            BMSList.add(new BaseMenuModel(
                    8,
                    getResources().getString(R.string.satna_list_REJECTED_IN_BRANCH),
                    0, "REJECTED_IN_BRANCH"));
            BMSList.add(new BaseMenuModel(
                    9,
                    getResources().getString(R.string.satna_list_READY_TO_SEND_TO_CENTRAL_BANK),
                    0, "READY_TO_SEND_TO_CENTRAL_BANK"));
            BMSList.add(new BaseMenuModel(
                    10,
                    getResources().getString(R.string.satna_list_REJECTED_IN_SATNA_BRANCH),
                    0, "REJECTED_IN_SATNA_BRANCH"));
            BMSList.add(new BaseMenuModel(
                    11,
                    getResources().getString(R.string.satna_list_REJECTED_CASH_RETURNED),
                    0, "REJECTED_CASH_RETURNED"));

            mStateBMS = new BaseMenuModel[BMSList.size()];
            for (int i = 0; i < BMSList.size(); i++) {
                mStateBMS[i] = BMSList.get(i);
            }
        }
        return mStateBMS;
    }

    @Override
    protected TransactionMessage getMessage() {
        // This only creates the message; setMessage fills it from the form fields.
        return new SatnaListMessage();
    }

    @Override
    protected void setMessage() {
        // The base class fills its fields first. The lines below then cast transactionMessage to
        // SatnaListMessage and add the filters: commas are removed from both amounts (1,500,000
        // becomes 1500000), and both dates lose their first two characters.
        super.setMessage();
        ((SatnaListMessage) transactionMessage).setReferenceNmber(mReferenceNumberEditText.getText().toString());
        ((SatnaListMessage) transactionMessage).setStatus(mStateButton.getTag().toString());
        ((SatnaListMessage) transactionMessage).setAmountFrom(Util.remove(mAmountFromEditText.getText().toString(), ','));
        ((SatnaListMessage) transactionMessage).setAmountTo(Util.remove(mAmountToEditText.getText().toString(), ','));
        ((SatnaListMessage) transactionMessage).setDateFrom(mDateFromTextView.getText().toString().substring(2));
        ((SatnaListMessage) transactionMessage).setDateTo(mDateToTextView.getText().toString().substring(2));
    }

    @Override
    protected void doActionAfterSendSuccess() {
        // Only dismisses the dialog; no success alert is shown after the send.
        dismissDialog(false);
    }

    @Override
    protected Handler getHandler() {
        // Results are written into the static SatnaListResultActivity.satnaInfos list, each built
        // with SatnaInfo::new, and SatnaListResultActivity is passed as the screen to open.
        return new ReportListHandler<>(SatnaListResultActivity.satnaInfos, SatnaInfo::new, SatnaListResultActivity.class);
    }
}
