/*
 * Lets the user pick a credit card and a from/to date range, then sends a credit card report
 * request for that card and range. Taps on the two date fields open DatePickerActivity with
 * request codes 701 and 702, and a tap on the card row opens the card selection screen with code
 * 1025. onActivityResult writes the returned date or card back into the form. The chosen card is
 * kept both in currentCreditCard and as the card row's tag, and checkPolicy reads that tag to
 * require a card before getFilterList builds the request.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import mob.banking.android.R;

import mobile.banking.entity.CreditCard;
import mobile.banking.request.CreditCardReportRequest;
import mobile.banking.util.BinUtilExtra;
import mobile.banking.util.Calender;
import mobile.banking.util.CardUtil;

public class CreditCardReportActivity extends GeneralActivity {

    /**
     * Hold the date strings shown to the user; their text goes into the request as-is and is also
     * passed to the picker as its starting date.
     */
    protected TextView mDateFromTextView;
    protected TextView mDateToTextView;
    /**
     * Clickable card row; its tag is set to the selected card number and is the "card chosen"
     * marker that checkPolicy reads.
     */
    private View creditCardList;
    private TextView textViewCardName;
    private ImageView imageViewBankLogo;
    /**
     * Copy of the card picked on the selection screen; stays null until a selection returns
     * RESULT_OK.
     */
    private CreditCard currentCreditCard;


    @Override
    protected String getActivityTitle() {
        return getString(R.string.server_report_creditCard_list);
    }

    /**
     * Only inflates the layout and binds okButton; the other views are looked up in setupForm,
     * after the base setup has run.
     */
    protected void initForm() {
        setContentView(R.layout.activity_creditcard_report_filter);
        okButton = (Button) findViewById(R.id.creditCardTransactionOkButton);
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        mDateFromTextView = (TextView) findViewById(R.id.creditCard_list_date_from_field);
        mDateToTextView = (TextView) findViewById(R.id.creditCard_list_date_to_field);
        creditCardList = findViewById(R.id.creditCardList);
        textViewCardName = (TextView) findViewById(R.id.textViewCardName);
        imageViewBankLogo = (ImageView) findViewById(R.id.imageViewBankLogo);
        textViewCardName.setText(getString(R.string.creditCard_name));

        mDateFromTextView.setOnClickListener(this);
        mDateToTextView.setOnClickListener(this);
        creditCardList.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // The from field starts with the value Calender.getDate gives for offset -365 and the to
        // field with the value for offset 0, so both fields are filled before any picker is
        // opened.
        mDateFromTextView.setText(Calender.getDate(-365));
        mDateToTextView.setText(Calender.getDate(0));
    }

    @Override
    public void handleOk() {
        // The base handleOk runs first, then the report request is sent.
        super.handleOk();
        getFilterList();
    }

    private void getFilterList() {
        // Builds a detached view tagged "ok" on GeneralActivity.lastActivity and hands it to the
        // request's onClick, which is how the request is started here.
        final View okView = new View(GeneralActivity.lastActivity);
        okView.setTag("ok");
        new CreditCardReportRequest(currentCreditCard.getNumber(), mDateFromTextView.getText().toString(), mDateToTextView.getText().toString()).
                onClick(okView);
    }


    /**
     * Returns an alert text when no card has been picked, otherwise the base class policy result;
     * the tag stays null until onActivityResult stores a card number in it.
     */
    protected String checkPolicy() {
        if (creditCardList.getTag() != null && creditCardList.getTag().toString().length()>0)
            return super.checkPolicy();
        else
            return getString(R.string.creditCard_list_alert_0);


    }


    @Override
    public void onClick(View v) {

        super.onClick(v);

        Intent intent = null;
        // Default starting date for the picker; a non-empty field's own text replaces it.
        String extra = Calender.getCurrent();
        int requestCode = 0;
        if (v == mDateFromTextView || v == mDateToTextView) {
            intent = new Intent(this, DatePickerActivity.class);
            if (v == mDateFromTextView) {
                if (mDateFromTextView.getText().toString().length() > 0) {
                    extra = mDateFromTextView.getText().toString();
                }
                intent.putExtra("title", getString(R.string.invoice_DateFrom));
                // The request code tells onActivityResult which field receives the picked date.
                requestCode = 701;
            } else if (v == mDateToTextView) {
                if (mDateToTextView.getText().toString().length() > 0) {
                    extra = mDateToTextView.getText().toString();
                }
                intent.putExtra("title", getString(R.string.invoice_DateTo));
                requestCode = 702;
            }
            intent.putExtra("date", extra);
            startActivityForResult(intent, requestCode);
        } else if (v == creditCardList) {
            openCreditCardSelect();
        }

    }

    /**
     * Code 1025 is matched in onActivityResult to read back the selected card.
     */
    private void openCreditCardSelect() {
        Intent intent = new Intent(this, EntityCreditCardSelectActivity.class);
        startActivityForResult(intent, 1025);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 303 is the result code returned by DatePickerActivity
        if (resultCode == 303) {
            // DatePickerActivity returns the date as year/month/day, with month and day padded to
            // two digits.
            String date = data.getStringExtra("date");
            if (requestCode == 701) {
                mDateFromTextView.setText(date);
            } else if (requestCode == 702) {
                mDateToTextView.setText(date);
            }
        } else if (requestCode == 1025) {

            if (resultCode == RESULT_OK) {
                // The selection screen hands over its card through a static field; the card is
                // cloned here and the static is cleared afterwards, so a later return cannot reuse
                // an old selection.
                currentCreditCard = EntityCreditCardSelectActivity.selectedCreditCard.clone();
                textViewCardName.setText(CardUtil.getSeparatedCardNumber(currentCreditCard.getNumber()));
                imageViewBankLogo.setImageResource(BinUtilExtra.getBankIcon());
                // Setting the tag is what lets checkPolicy pass.
                creditCardList.setTag(currentCreditCard.getNumber());

                EntityCreditCardSelectActivity.selectedCreditCard = null;
            }
        }

    }

}
