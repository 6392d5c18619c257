/*
 * Provides the search form for the periodic transfers of one deposit: a deposit selector, a
 * minimum and maximum amount, and two date ranges. onClick opens DatePickerActivity for a date
 * field or EntitySourceDepositSelectActivity for the deposit. onActivityResult writes the picked
 * value back, matching request codes 701 to 704 and 1020. The deposit number is kept in the
 * deposit button's tag, which checkPolicy requires and setMessage sends. setMessage copies every
 * field into the PeriodicTransferListMessage from getMessage, and the handler passes the response
 * to ReportListHandler with a shared static result list.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import mob.banking.android.R;

import mobile.banking.enums.DepositType;
import mobile.banking.message.PeriodicTransferListMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.session.PeriodicTransferDetail;
import mobile.banking.message.handler.ReportListHandler;
import mobile.banking.message.handler.Handler;
import mobile.banking.util.Calender;
import mobile.banking.util.Util;

public class PeriodicListTransferActivity extends TransactionWithSubTypeActivity
{
    /**
     * Its tag holds the selected deposit number, and its text shows the alias or the number.
     */
    protected Button mDepositButton;
    protected ImageView mAmountMiddleImageView;
    protected EditText mAmountFromEditText;
    protected EditText mAmountToEditText;
    /**
     * The four date fields are optional: setupForm clears them, and checkPolicy does not require
     * them.
     */
    protected TextView mDateFromTextView;
    protected TextView mDateToTextView;
    protected TextView mDateSendFromTextView;
    protected TextView mDateSendToTextView;


    @Override
    protected String getActivityTitle()
    {
        return getString(R.string.server_report_periodic_transfer_deposit2);
    }

    @Override
    protected void initForm()
    {
        setContentView(R.layout.activity_periodic_list_transfer);

        // initForm sets only the layout and the ok button; the remaining views are found in
        // setupForm, after super.setupForm().
        okButton = (Button) findViewById(R.id.periodicTransferListOK);
    }

    @Override
    protected void setupForm()
    {
        super.setupForm();

        mDepositButton = (Button) findViewById(R.id.periodicTransferListDeposit);
        mAmountFromEditText = (EditText) findViewById(R.id.periodicTransferListAmountFrom);
        mAmountToEditText = (EditText) findViewById(R.id.periodicTransferListAmountTo);
        mAmountMiddleImageView = (ImageView) findViewById(R.id.periodicTransferListAmountMiddle);
        mDateFromTextView = (TextView) findViewById(R.id.periodicTransferListDateFrom);
        mDateToTextView = (TextView) findViewById(R.id.periodicTransferListDateTo);
        mDateSendFromTextView = (TextView) findViewById(R.id.periodicTransferListDateSendFrom);
        mDateSendToTextView = (TextView) findViewById(R.id.periodicTransferListDateSendTo);

        // The activity itself is the listener, so all of these clicks arrive in onClick.
        mDepositButton.setOnClickListener(this);

        mDateFromTextView.setOnClickListener(this);
        mDateToTextView.setOnClickListener(this);
        mDateSendFromTextView.setOnClickListener(this);
        mDateSendToTextView.setOnClickListener(this);

        mDateFromTextView.setText("");
        mDateToTextView.setText("");
        mDateSendFromTextView.setText("");
        mDateSendToTextView.setText("");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    // ========= click ==================================================================
    @Override
    public void onClick(View v)
    {
        // The base class sees every click first; the rest of this method acts only on the four
        // date fields and the deposit button.
        super.onClick(v);
        int requestCode = 0;
        Intent intent;

        // This is the picker's starting date when the tapped field is empty.
        String date = Calender.getCurrent();

        if (v == mDateFromTextView || v == mDateToTextView || v == mDateSendFromTextView || v == mDateSendToTextView)
        {

            intent = new Intent(this, DatePickerActivity.class);
            if (v == mDateFromTextView)
            {
                // Each date field has its own request code so onActivityResult knows which field
                // to fill: 701 and 702 for the first range, 703 and 704 for the send range.
                requestCode = 701;
                if (mDateFromTextView.getText().toString().length() > 0)
                    date = mDateFromTextView.getText().toString();
                intent.putExtra("title", getString(R.string.invoice_DateFrom));
            }
            else if (v == mDateToTextView)
            {
                requestCode = 702;
                if (mDateToTextView.getText().toString().length() > 0)
                    date = mDateToTextView.getText().toString();
                intent.putExtra("title", getString(R.string.invoice_DateTo));
            }
            else if (v == mDateSendFromTextView)
            {
                requestCode = 703;
                if (mDateSendFromTextView.getText().toString().length() > 0)
                    date = mDateSendFromTextView.getText().toString();
                intent.putExtra("title", getString(R.string.invoice_DateFrom));
            }
            else if (v == mDateSendToTextView)
            {
                requestCode = 704;
                if (mDateSendToTextView.getText().toString().length() > 0)
                    date = mDateSendToTextView.getText().toString();
                intent.putExtra("title", getString(R.string.invoice_DateTo));
            }

            // If the chosen date is still an empty string, the picker starts from
            // Calender.getDate(0) instead.
            intent.putExtra("date", date.equals("") ? Calender.getDate(0) : date);
            startActivityForResult(intent, requestCode);
        } else if (mDepositButton == v)
        {
            intent = new Intent(this, EntitySourceDepositSelectActivity.class);
            intent.putExtra("depositType", DepositType.All);
            // Request code 1020 is matched under RESULT_OK in onActivityResult.
            startActivityForResult(intent, 1020);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resIntent)
    {
        super.onActivityResult(requestCode, resultCode, resIntent);

        // Dates come back with result code 303 and the deposit selection with RESULT_OK, so each
        // branch handles one kind of answer.
        if (resultCode == 303)
        {
            String date = resIntent.getStringExtra("date");

            if (requestCode == 701)
            {
                mDateFromTextView.setText(date);
            }
            else if (requestCode == 702)
            {
                mDateToTextView.setText(date);
            }
            else if (requestCode == 703)
            {
                mDateSendFromTextView.setText(date);
            }
            else if (requestCode == 704)
            {
                mDateSendToTextView.setText(date);
            }
        }
        else if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 1020:
                    // The selection is read from the static selectedSourceDeposit, and the field
                    // is cleared after reading so a later return cannot reuse it.
                    mDepositButton.setText(EntitySourceDepositSelectActivity.selectedSourceDeposit.getAliasORNumber());
                    mDepositButton.setTag(EntitySourceDepositSelectActivity.selectedSourceDeposit.getNumber());
                    EntitySourceDepositSelectActivity.selectedSourceDeposit = null;

                    break;
            }
        }
    }

    @Override
    protected TransactionMessage getMessage() {
        return new PeriodicTransferListMessage();
    }

    @Override
    protected void setMessage()
    {
        // super.setMessage() runs first; the casts below require transactionMessage to be a
        // PeriodicTransferListMessage or a subclass of it.
        super.setMessage();


        ((PeriodicTransferListMessage)transactionMessage).setDepositNumber(mDepositButton.getTag().toString());
        // Amounts are trimmed and then have their commas removed with Util.remove before they are
        // set as the minimum and maximum.
        String amountFrom = Util.remove(mAmountFromEditText.getText().toString().trim(), ',');
        String amountTo = Util.remove(mAmountToEditText.getText().toString().trim(), ',');
        ((PeriodicTransferListMessage)transactionMessage).setMinAmount(amountFrom);
        ((PeriodicTransferListMessage)transactionMessage).setMaxAmount(amountTo);
        ((PeriodicTransferListMessage)transactionMessage).setDateFrom(Util.SubString(mDateFromTextView.getText().toString(), 2,mDateFromTextView.getText().toString().length()));
        ((PeriodicTransferListMessage)transactionMessage).setDateTo(Util.SubString(mDateToTextView.getText().toString(), 2,mDateToTextView.getText().toString().length()));
        ((PeriodicTransferListMessage)transactionMessage).setDateSendFrom(Util.SubString(mDateSendFromTextView.getText().toString(), 2,mDateSendFromTextView.getText().toString().length()));
        ((PeriodicTransferListMessage)transactionMessage).setDateSendTo(Util.SubString(mDateSendToTextView.getText().toString(), 2,mDateSendToTextView.getText().toString().length()));
    }

    @Override
    protected void doActionAfterSendSuccess()
    {
        // Only the dialog is dismissed; the base class's after-send step is not called here.
        dismissDialog(false);
    }

    protected String checkPolicy(){
        // The tag is set only when a deposit is picked, so a null or empty tag means no deposit
        // was chosen, and the form is refused with paya_list_alert_0.
        if(mDepositButton.getTag() == null || mDepositButton.getTag().toString().length() <= 0)
            return getString(R.string.paya_list_alert_0);
        return super.checkPolicy();
    }

    @Override
    protected Handler getHandler() {
        return new ReportListHandler<>(PeriodicTransferListActivity.periodicTransferDetails, PeriodicTransferDetail::new,
                PeriodicTransferListActivity.class);
    }
}
