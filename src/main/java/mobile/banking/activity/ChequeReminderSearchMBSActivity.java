/*
 * Shows a search form for cheque reminders and collects its filter values. initForm binds the
 * views and fills in a default date range. setupForm selects a default bank and type, builds the
 * bank picker dialog and then restores the last successful filter from static fields of
 * ChequeReminderListMBSActivity. Dates come back from DatePickerActivity through onActivityResult.
 * When the OK button is pressed, every input is copied into the inherited request setters before
 * super.onClick is called, and handleSendSuccess writes the inputs back into those static fields
 * and sets RESULT_OK.
 */
package mobile.banking.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.javax.microedition.rms.RecordStoreException;

import mob.banking.android.R;

import mobile.banking.dialog.MessageBox;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.request.GetChequeReminderListRequest;
import mobile.banking.util.BankUtil;
import mobile.banking.util.Calender;
import mobile.banking.util.Log;
import mobile.banking.view.MoneyEditText;
import mobile.banking.view.SegmentedRadioGroup;

public class ChequeReminderSearchMBSActivity extends GetChequeReminderListRequest {

    /**
     * The tag of this button holds the chosen BaseMenuModel. onClick reads the issuer bank code
     * from that tag, so setupForm gives it a default before the user can press OK.
     */
    protected Button chequeReminderSearchBankButton;
    protected ImageView chequeReminderSearchBankImageView;
    protected SegmentedRadioGroup chequeReminderSearchSegment;
    protected EditText chequeReminderSearchChequeNumberEditText;
    protected TextView chequeReminderSearchDateFromTextView, chequeReminderSearchDateToTextView;
    protected MoneyEditText chequeReminderSearchAmountFromMoneyEditText, chequeReminderSearchAmountToMoneyEditText;
    /**
     * Built once in setupForm and shown again on every click of the bank button.
     */
    protected MessageBox.Builder bankDialog;

    @Override
    protected String getActivityTitle() {
        return "";
    }

    @Override
    protected boolean hasOkCommand() {
        return true;
    }

    /**
     * Copies each cached filter value that is non-null and non-empty onto its view, so the form
     * reopens with the last successful search. Null or empty values leave the defaults set by
     * initForm and setupForm. Any exception is logged, and the fields after the one that failed
     * are not restored.
     */
    protected void loadCacheValues() {
        try {
            if (ChequeReminderListMBSActivity.tempReminderFilterChequeNumber != null && ChequeReminderListMBSActivity.tempReminderFilterChequeNumber.length() > 0)
                chequeReminderSearchChequeNumberEditText.setText(String.valueOf(ChequeReminderListMBSActivity.tempReminderFilterChequeNumber));

            if (ChequeReminderListMBSActivity.tempReminderFilterAmountFrom != null && ChequeReminderListMBSActivity.tempReminderFilterAmountFrom.length() > 0)
                chequeReminderSearchAmountFromMoneyEditText.setText(String.valueOf(ChequeReminderListMBSActivity.tempReminderFilterAmountFrom));

            if (ChequeReminderListMBSActivity.tempReminderFilterAmountTo != null && ChequeReminderListMBSActivity.tempReminderFilterAmountTo.length() > 0)
                chequeReminderSearchAmountToMoneyEditText.setText(String.valueOf(ChequeReminderListMBSActivity.tempReminderFilterAmountTo));

            if (ChequeReminderListMBSActivity.tempReminderFilterDateFrom != null && ChequeReminderListMBSActivity.tempReminderFilterDateFrom.length() > 0)
                chequeReminderSearchDateFromTextView.setText(String.valueOf(ChequeReminderListMBSActivity.tempReminderFilterDateFrom));

            if (ChequeReminderListMBSActivity.tempReminderFilterDateTo != null && ChequeReminderListMBSActivity.tempReminderFilterDateTo.length() > 0)
                chequeReminderSearchDateToTextView.setText(String.valueOf(ChequeReminderListMBSActivity.tempReminderFilterDateTo));

            // The cached bank replaces the tag, text and icon together, so the three stay
            // consistent.
            if (ChequeReminderListMBSActivity.tempReminderFilterBank != null) {
                chequeReminderSearchBankButton.setTag(ChequeReminderListMBSActivity.tempReminderFilterBank);
                chequeReminderSearchBankButton.setText(ChequeReminderListMBSActivity.tempReminderFilterBank.getText1());
                chequeReminderSearchBankImageView.setImageResource(ChequeReminderListMBSActivity.tempReminderFilterBank.getImageResource1());
            }

            // The cached type is a radio button view id saved from getCheckedRadioButtonId, not
            // the "0"/"1"/"2" request code. A value of zero or less, such as -1 when nothing was
            // checked, keeps the "all" default.
            if (ChequeReminderListMBSActivity.tempReminderFilterType > 0)
                chequeReminderSearchSegment.check(ChequeReminderListMBSActivity.tempReminderFilterType);

        } catch (Exception x) {
            Log.e(null, x.getMessage(), x);
        }

    }

    @Override
    protected void initForm() {
        super.initForm();
        setContentView(R.layout.activity_cheque_reminder_search_mbs);
        // okButton is pointed at the layout's filter button, so the okButton comparison in onClick
        // matches that button.
        okButton = (Button) findViewById(R.id.chequeReminderFilterButton);
        chequeReminderSearchSegment = (SegmentedRadioGroup) findViewById(R.id.chequeReminderSearchSegment);
        chequeReminderSearchBankButton = (Button) findViewById(R.id.chequeReminderSearchBankButton);
        chequeReminderSearchBankImageView = (ImageView) findViewById(R.id.chequeReminderSearchBankImageView);
        chequeReminderSearchChequeNumberEditText = (EditText) findViewById(R.id.chequeReminderSearchChequeNumberEditText);
        chequeReminderSearchAmountToMoneyEditText = (MoneyEditText) findViewById(R.id.chequeReminderSearchAmountToMoneyEditText);
        chequeReminderSearchAmountFromMoneyEditText = (MoneyEditText) findViewById(R.id.chequeReminderSearchAmountFromMoneyEditText);
        chequeReminderSearchDateToTextView = (TextView) findViewById(R.id.chequeReminderSearchDateToTextView);
        chequeReminderSearchDateFromTextView = (TextView) findViewById(R.id.chequeReminderSearchDateFromTextView);
        // The default range runs from Calender.getDate(-1) to Calender.getDate(365).
        // loadCacheValues may replace both later.
        chequeReminderSearchDateFromTextView.setText(String.valueOf(Calender.getDate(-1)));
        chequeReminderSearchDateToTextView.setText(String.valueOf(Calender.getDate(365)));
    }

    @Override
    protected void setupForm() {

        super.setupForm();

        // The first bank in the filter list becomes the default, so the button's tag already holds
        // a model before any cached value is applied.
        BaseMenuModel bankBaseMenuModel = BankUtil.getBanksForFilter(this)[0];
        chequeReminderSearchBankButton.setTag(bankBaseMenuModel);
        chequeReminderSearchBankButton.setText(bankBaseMenuModel.getText1());
        chequeReminderSearchBankImageView.setImageResource(bankBaseMenuModel.getImageResource1());

        chequeReminderSearchBankButton.setOnClickListener(this);
        chequeReminderSearchDateToTextView.setOnClickListener(this);
        chequeReminderSearchDateFromTextView.setOnClickListener(this);

        // The listener does nothing. The selection is only read when OK is pressed.
        chequeReminderSearchSegment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });


        // "All" is checked before loadCacheValues runs, so a cached type can override it.
        chequeReminderSearchSegment.check(R.id.chequeAllRadioButton);


        bankDialog = createAlertDialogBuilder();
        bankDialog.setTitle(R.string.cheque_Select_Bank).
                setRowLayout(R.layout.view_simple_row).
                setItems(BankUtil.getBanksForFilter(this),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int position) {
                                // The list is fetched again and indexed by the clicked position.
                                // This relies on getBanksForFilter returning the same order as the
                                // array passed to setItems.
                                BaseMenuModel bankBaseMenuModel = BankUtil.getBanksForFilter(ChequeReminderSearchMBSActivity.this)[position];
                                chequeReminderSearchBankButton.setTag(bankBaseMenuModel);
                                chequeReminderSearchBankButton.setText(bankBaseMenuModel.getText1());
                                chequeReminderSearchBankImageView.setImageResource(bankBaseMenuModel.getImageResource1());
                            }
                        }).
                setNeutralButton(R.string.cmd_Cancel, null).
                setCancelable(true);
        // Runs last so the cached values overwrite every default set above.
        loadCacheValues();

    }


    @Override
    public void onClick(View v) {
        try {
            // Both date views open DatePickerActivity with their current text as the starting
            // date. Request code 701 marks the "from" field and 702 the "to" field, and
            // onActivityResult matches on these codes.
            if ((v == chequeReminderSearchDateToTextView) || (v == chequeReminderSearchDateFromTextView)) {
                Intent intent = new Intent(this, DatePickerActivity.class);
                int actionCode = 0;
                if (v == chequeReminderSearchDateFromTextView) {
                    intent.putExtra("date", chequeReminderSearchDateFromTextView.getText().toString());
                    intent.putExtra("title", getString(R.string.invoice_DateFrom));
                    actionCode = 701;
                } else if (v == chequeReminderSearchDateToTextView) {
                    intent.putExtra("date", chequeReminderSearchDateToTextView.getText().toString());
                    intent.putExtra("title", getString(R.string.invoice_DateTo));
                    actionCode = 702;
                }
                intent.putExtra("support_year_to_1483", true);
                startActivityForResult(intent, actionCode);
            } else if (v == chequeReminderSearchBankButton) {
                bankDialog.showFullScreen();
            } else if (v == okButton) {
                // The segment maps to a type code: all is "0", pay is "1" and receive is "2". If
                // no button is checked, setType is not called.
                if (chequeReminderSearchSegment.getCheckedRadioButtonId() == R.id.chequeAllRadioButton) {
                    setType("0");
                } else if (chequeReminderSearchSegment.getCheckedRadioButtonId() == R.id.chequePayRadioButton) {
                    setType("1");
                } else if (chequeReminderSearchSegment.getCheckedRadioButtonId() == R.id.chequeReceiveRadioButton) {
                    setType("2");
                }
                setIssuerBankCode(((BaseMenuModel) chequeReminderSearchBankButton.getTag()).getValue().toString());
                setChequeNumber(chequeReminderSearchChequeNumberEditText.getText().toString());
                // Commas are stripped from the amounts, so "1,250,000" is sent as "1250000".
                // handleSendSuccess caches them the same way.
                setMinAmount(chequeReminderSearchAmountFromMoneyEditText.getText().toString().replace(",", ""));
                setMaxAmount(chequeReminderSearchAmountToMoneyEditText.getText().toString().replace(",", ""));
                setStartDate(chequeReminderSearchDateFromTextView.getText().toString());
                setEndDate(chequeReminderSearchDateToTextView.getText().toString());
                // super.onClick is reached only for the OK button, after all request fields are
                // set.
                super.onClick(v);
            }
        } catch (Exception x) {
            Log.e(null, x.getMessage(), x);
        }
    }

    @Override
    protected void doActionAfterSendSuccess() {
        super.doActionAfterSendSuccess();
    }

    @Override
    protected void handleSendSuccess() {
        // After the superclass handling, the current inputs are saved into
        // ChequeReminderListMBSActivity's static fields so that loadCacheValues can restore them
        // the next time this form opens.
        super.handleSendSuccess();
        ChequeReminderSearchMBSActivity.this.setResult(Activity.RESULT_OK);
        ChequeReminderListMBSActivity.tempReminderFilterChequeNumber = chequeReminderSearchChequeNumberEditText.getText().toString();
        ChequeReminderListMBSActivity.tempReminderFilterAmountFrom = chequeReminderSearchAmountFromMoneyEditText.getText().toString().replace(",", "");
        ChequeReminderListMBSActivity.tempReminderFilterAmountTo = chequeReminderSearchAmountToMoneyEditText.getText().toString().replace(",", "");
        ChequeReminderListMBSActivity.tempReminderFilterDateFrom = chequeReminderSearchDateFromTextView.getText().toString();
        ChequeReminderListMBSActivity.tempReminderFilterDateTo = chequeReminderSearchDateToTextView.getText().toString();
        // The cached bank is only replaced when the button carries a tag, so a null tag keeps the
        // earlier cached bank.
        if (chequeReminderSearchBankButton.getTag() != null)
            ChequeReminderListMBSActivity.tempReminderFilterBank = (BaseMenuModel) chequeReminderSearchBankButton.getTag();
        // The checked radio button id is stored here, which matches what loadCacheValues passes
        // back to check().
        ChequeReminderListMBSActivity.tempReminderFilterType = chequeReminderSearchSegment.getCheckedRadioButtonId();
        doActionAfterSendSuccess();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 303 is the result code returned by the date picker
        if (resultCode == 303) {
            // The picked date goes to the field chosen by the request code. Any other request code
            // leaves both fields unchanged.
            String date = data.getStringExtra("date");
            if (requestCode == 701) {
                chequeReminderSearchDateFromTextView.setText(date);
            } else if (requestCode == 702) {
                chequeReminderSearchDateToTextView.setText(date);
            }
        }
    }

    @Override
    protected void setReport() throws RecordStoreException {
        // The report's note is set to "true" before the superclass fills in the rest of the
        // report.
        transactionReport.setNote("true");
        super.setReport();
    }

}
