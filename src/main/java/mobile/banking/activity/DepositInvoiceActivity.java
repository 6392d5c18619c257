/*
 * Builds the deposit statement request form on top of DepositTransactionActivity. setupForm
 * inflates an extra panel whose segmented radio group records one of four query modes in
 * invoiceType: last N transactions, date range, document id or payment id. checkPolicy rejects an
 * empty field for the chosen mode, and setMessage fills a DepositInvoiceMessage from the same mode
 * before the parent sends it. Pressing OK also copies the deposit, currency and criteria into
 * static fields of DepositInvoiceListActivity2. When the intent carries a card number, the header
 * shows the card instead of the account, and the handler and report note use the card flag.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.javax.microedition.rms.RecordStoreException;

import mob.banking.android.R;

import mobile.banking.entity.Card;
import mobile.banking.entity.TempReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.enums.Flag;
import mobile.banking.message.DepositExtendedInvoiceMessage;
import mobile.banking.message.DepositInvoiceMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.DepositInvoiceHandler;
import mobile.banking.message.handler.Handler;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.session.SessionData;
import mobile.banking.util.Calender;
import mobile.banking.util.CardUtil;
import mobile.banking.util.DepositUtil;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.Log;
import mobile.banking.util.Util;
import mobile.banking.view.SegmentedRadioGroup;
import mobile.banking.wincal.DatePickerFragment;

public class DepositInvoiceActivity extends DepositTransactionActivity {

    protected TextView currencyTextView;
    protected Button currencyButton;
    protected EditText invoiceCount;
    protected Button invoiceDateFrom;
    protected Button invoiceDateTo;
    protected LinearLayout invoiceLinearDate;
    protected LinearLayout invoiceLinearNumber;
    SegmentedRadioGroup invoiceSegmentedRadioGroup;
    /**
     * These static fields are shared by every instance and readable from other classes. setMessage
     * overwrites all three on each send, so they always hold the criteria of the last request
     * built: count mode fills only nTransaction, date mode fills only the two dates, and other
     * modes leave all three empty.
     */
    public static String endDate = "";
    public static String startDate = "";
    public static String nTransaction = "";
    /**
     * Static and non-empty only in card mode. getContent resets it on each launch, and setReport
     * strips its dashes in place.
     */
    public static String cardNumber;
    Flag flag;
    private DatePickerFragment mDatePickerFragment;
    private DatePickerFragment mDatePickerDialogFragment;

    private LinearLayout layoutDocumentId;
    private LinearLayout layoutPaymentId;
    private EditText editTextDocumentId;
    private EditText editTextPaymentId;

    private LinearLayout invoiceViewLinear;

    /**
     * Selects the query mode: 1 is a count of recent transactions, 2 is a date range, 3 is a
     * document id and 4 is a payment id. setupForm sets it to 1 again by checking the count radio
     * button.
     */
    private int invoiceType = 1;


    @Override
    protected String getActivityTitle() {
        return getString(R.string.service_Invoice);
    }

    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getTempReportManager();
    }

    @Override
    protected void getContent() {
        super.getContent();

        /*
         * receive input(s) from the intent extras
         */
        cardNumber = "";
        // cardNumber was cleared just above because it is static, so a card from an earlier launch
        // does not carry over when this intent has no card_number extra. If there is no flag
        // extra, the flag field keeps its previous value.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("card_number")) {
                cardNumber = bundle.getString("card_number", "");
            }

            if (bundle.containsKey("flag")) {
                String flagStr = bundle.getString("flag", "0");
                if (flagStr != null) {
                    flag = Flag.fromString(flagStr);
                }
            }
        }
    }

    @Override
    protected void setDepositInfo() {
        super.setDepositInfo();

        // Card mode replaces the account header: the title becomes the card label, and the id
        // shows the saved card's name or else the separated card number.
        if (cardNumber != null
                && cardNumber.length() > 0) {
            accountTitleTextView.setText(getString(R.string.card_CardNumber));

            Card card = CardUtil.getSourceCard(cardNumber);
            if (card != null)
                accountIdTextView.setText(card.getName());
            else
                accountIdTextView.setText(CardUtil.getSeparatedCardNumber(cardNumber));

            String initialBalance = getString(R.string.card_neetToUpdate);
            // Balances are cached in SessionData.cardAmounts, keyed by the form returned by
            // CardUtil.getSeparatedCardNumber. A missing or empty entry leaves the need-to-update
            // text in place, and the refresh icon is hidden either way.
            if (SessionData.cardAmounts != null && SessionData.cardAmounts.containsKey(CardUtil.getSeparatedCardNumber(cardNumber))) {
                String balance = SessionData.cardAmounts.get(CardUtil.getSeparatedCardNumber(cardNumber));
                if (balance != null && balance.length() > 0)
                    initialBalance = Util.getSeparatedValue(balance);
            }
            accountBalanceTextView.setText(String.valueOf(initialBalance));
            accountBalanceImageView.setVisibility(View.GONE);
        }
    }

    /**
     * The currency is resolved in order of precedence: first the ISO code stored as the tag of the
     * currency button by showCurrency, then the deposit's own currency, and finally the fixed code
     * 364 when neither is set.
     */
    protected String getCurrency() {
        if (currencyButton != null && currencyButton.getTag() != null)
            return currencyButton.getTag().toString();
        if (mDeposit.getCurrency() != null) {
            return mDeposit.getCurrency();
        }

        return "364";
    }

    @Override
    protected TransactionMessage getMessage() {
        // setMessage casts this object to DepositInvoiceMessage, so the type returned here must
        // stay assignable to it.
        return new DepositExtendedInvoiceMessage();
    }

    /**
     * The statement's lines go to DepositInvoiceListActivity2, which then opens.
     */
    @Override
    protected Handler getHandler() {
        // Card mode is chosen exactly when cardNumber is non-empty, the same test used by
        // setDepositInfo and setReport. The card number is passed along to the handler.
        return new DepositInvoiceHandler(cardNumber != null && cardNumber.length() > 0 ? Flag.DepositInvoiceForCard : Flag.DepositInvoice, cardNumber);
    }

    @Override
    protected void setMessage() {

        DepositInvoiceMessage message = (DepositInvoiceMessage) transactionMessage;
        message.setNewVersion(true);
        message.setCurrency(getCurrency());

        switch (invoiceType) {
            case 1:
                // In count mode, digits are converted to ASCII with FarsiUtil.getEngNumber before
                // they go into the message, while nTransaction keeps the text as typed.
                message.setInvoiceCount(FarsiUtil.getEngNumber(invoiceCount.getText().toString()));
                startDate = "";
                endDate = "";
                nTransaction = invoiceCount.getText().toString();
                break;
            case 2:
                // substring(2) drops the first two characters of each button's text before
                // conversion, so the text must be at least two characters long. startDate and
                // endDate keep the full text shown on the buttons.
                message.setDateFrom(FarsiUtil.getEngNumber(invoiceDateFrom.getText().toString().substring(2)));
                message.setDateTo(FarsiUtil.getEngNumber(invoiceDateTo.getText().toString().substring(2)));
                startDate = invoiceDateFrom.getText().toString();
                endDate = invoiceDateTo.getText().toString();
                nTransaction = "";
                break;
            case 3:
                startDate = "";
                endDate = "";
                nTransaction = "";
                // Modes 3 and 4 each send a single identifier, converted to ASCII digits, and
                // clear all three static criteria fields.
                message.setDocumentId(FarsiUtil.getEngNumber(editTextDocumentId.getText().toString()));
                break;
            case 4:
                startDate = "";
                endDate = "";
                nTransaction = "";
                message.setPaymentId(FarsiUtil.getEngNumber(editTextPaymentId.getText().toString()));
                break;
            default:
                startDate = "";
                endDate = "";
                nTransaction = "";
                break;
        }


        // The subclass fields are set first and the parent's setMessage runs last, after the
        // mode-specific fields.
        super.setMessage();
    }

    @Override
    protected TransactionReport getReport() {
        return new TempReport();
    }

    @Override
    protected void setReport() throws RecordStoreException {

        // This local variable shadows the flag field read from the intent. The report note depends
        // only on whether cardNumber is present.
        Flag flag = Flag.DepositInvoice;
        if (cardNumber != null
                && cardNumber.length() > 0) {
            // Dashes are removed from the static field itself, so later readers see the
            // unseparated number. The note takes the form flag#deposit#card. For example, in
            // account mode with deposit number 123 it becomes the DepositInvoice integer followed
            // by "#123#".
            cardNumber = cardNumber.replace("-", "");
            flag = Flag.DepositInvoiceForCard;
        }
        transactionReport.setNote(flag.toInteger() + "#" + mDeposit.getNumber() + "#" + cardNumber);


        super.setReport();
    }

    @Override
    protected void setupForm() {
        try {
            // The whole setup runs inside one try block. If any lookup fails, the error is only
            // logged and super.setupForm is skipped, which leaves the form partly built.
            invoiceViewLinear = (LinearLayout) getLayoutInflater().inflate(R.layout.view_deposit_invoice, null);

            invoiceCount = (EditText) invoiceViewLinear.findViewById(R.id.txtDepositNumber);
            currencyTextView = (TextView) invoiceViewLinear.findViewById(R.id.currencyTextView);

            currencyButton = (Button) invoiceViewLinear.findViewById(R.id.currencyButton);
            // The currency picker is hidden, so unless its tag gets set, getCurrency falls back to
            // the deposit's currency.
            currencyTextView.setVisibility(View.GONE);
            currencyButton.setVisibility(View.GONE);
            currencyButton.setOnClickListener(this);

            invoiceDateFrom = (Button) invoiceViewLinear.findViewById(R.id.btnDepositDateFrom);
            invoiceDateTo = (Button) invoiceViewLinear.findViewById(R.id.btnDepositDateTo);
            invoiceLinearDate = (LinearLayout) invoiceViewLinear.findViewById(R.id.linearDepositDate);
            invoiceLinearNumber = (LinearLayout) invoiceViewLinear.findViewById(R.id.linearDepositNumber);


            layoutDocumentId = (LinearLayout) invoiceViewLinear.findViewById(R.id.layoutDocumentId);
            layoutPaymentId = (LinearLayout) invoiceViewLinear.findViewById(R.id.layoutPaymentId);
            editTextDocumentId = (EditText) invoiceViewLinear.findViewById(R.id.editTextDocumentId);
            editTextPaymentId = (EditText) invoiceViewLinear.findViewById(R.id.editTextPaymentId);
            // Hiding these two radio buttons leaves only count and date mode reachable from the
            // screen. The document-id and payment-id panels and their checks stay wired in the
            // listener.
            invoiceViewLinear.findViewById(R.id.radioButtonDocumentId).setVisibility(View.GONE);
            invoiceViewLinear.findViewById(R.id.radioButtonPaymentId).setVisibility(View.GONE);

            invoiceSegmentedRadioGroup = (SegmentedRadioGroup) invoiceViewLinear.findViewById(R.id.segment_deposit_invoice);
            // Each branch shows exactly one of the four criteria panels and hides the other three,
            // keeping invoiceType consistent with what the user sees.
            invoiceSegmentedRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.radio_invoice_by_date) {
                        invoiceLinearDate.setVisibility(View.VISIBLE);
                        invoiceLinearNumber.setVisibility(View.GONE);
                        layoutDocumentId.setVisibility(View.GONE);
                        layoutPaymentId.setVisibility(View.GONE);
                        invoiceType = 2;
                    } else if (checkedId == R.id.radio_invoice_by_number) {
                        invoiceLinearDate.setVisibility(View.GONE);
                        invoiceLinearNumber.setVisibility(View.VISIBLE);
                        layoutDocumentId.setVisibility(View.GONE);
                        layoutPaymentId.setVisibility(View.GONE);
                        invoiceType = 1;
                    } else if (checkedId == R.id.radioButtonDocumentId) {
                        invoiceLinearDate.setVisibility(View.GONE);
                        invoiceLinearNumber.setVisibility(View.GONE);
                        layoutDocumentId.setVisibility(View.VISIBLE);
                        layoutPaymentId.setVisibility(View.GONE);
                        invoiceType = 3;
                    } else if (checkedId == R.id.radioButtonPaymentId) {
                        invoiceLinearDate.setVisibility(View.GONE);
                        invoiceLinearNumber.setVisibility(View.GONE);
                        layoutDocumentId.setVisibility(View.GONE);
                        layoutPaymentId.setVisibility(View.VISIBLE);
                        invoiceType = 4;
                    }
                }
            });
            // This call must follow the listener registration so that the listener fires, showing
            // the count panel and setting invoiceType to 1.
            invoiceSegmentedRadioGroup.check(R.id.radio_invoice_by_number);

            transactionExtraLayout.addView(invoiceViewLinear);

            // Both date buttons start at the current date from Calender.getCurrent, so date mode
            // has a valid range even before the user picks one.
            String today = Calender.getCurrent();


            invoiceDateFrom.setText(today);
            invoiceDateTo.setText(today);

            invoiceDateFrom.setOnClickListener(view -> {
                try {
                    Intent dateIntent = new Intent(this, DatePickerActivity.class);
                    dateIntent.putExtra("date", invoiceDateFrom.getText().toString());
                    dateIntent.putExtra("title", getString(R.string.invoice_DateFrom));

                    // Request codes 301 and 302 tell onActivityResult which button receives the
                    // date the picker returns.
                    startActivityForResult(dateIntent, 301);
                } catch (Exception e) {
                    Log.e(null, e.getMessage(), e);
                }


            });


            invoiceDateTo.setOnClickListener(view -> {
                try {
                    Intent dateIntent = new Intent(this, DatePickerActivity.class);
                    dateIntent.putExtra("date", invoiceDateTo.getText().toString());
                    dateIntent.putExtra("title", getString(R.string.invoice_DateTo));
                    startActivityForResult(dateIntent, 302);
                } catch (Exception e) {
                    Log.e(null, e.getMessage(), e);
                }


            });

            super.setupForm();
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 303: result code returned by the date picker
        if (resultCode == 303) {
            String persianDate = data.getStringExtra("date");
            // Only result code 303 from the date picker is accepted, not RESULT_OK. The request
            // code then picks the from or to button to receive the returned text.
            if (requestCode == 301) {
                invoiceDateFrom.setText(persianDate);
            } else if (requestCode == 302) {
                invoiceDateTo.setText(persianDate);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mDatePickerFragment != null) {
            mDatePickerFragment.saveStatesToKey(outState, "CALENDAR_SAVED_STATE");
        }

        if (mDatePickerDialogFragment != null) {
            mDatePickerDialogFragment.saveStatesToKey(outState, "DIALOG_CALENDAR_SAVED_STATE");
        }
    }

    @Override
    protected String checkPolicy() {

        String errorMessage = "";

        // The checks run in order and the first failing one wins. Only the field of the active
        // mode is checked, and an empty errorMessage passes control to the parent's checks.
        if (invoiceType == 1 && invoiceCount.length() == 0) {
            errorMessage = getString(R.string.invoice_Alert3);

        } else if (invoiceType == 2 && invoiceDateFrom.length() == 0) {
            errorMessage = getString(R.string.invoice_Alert4);

        } else if (invoiceType == 2 && invoiceDateTo.length() == 0) {
            errorMessage = getString(R.string.invoice_Alert5);

        } else if (invoiceType == 3 && editTextDocumentId.length() == 0) {
            errorMessage = getString(R.string.invoice_Alert11);

        } else if (invoiceType == 4 && editTextPaymentId.length() == 0) {
            errorMessage = getString(R.string.invoice_Alert12);
        }

        if (errorMessage.length() > 0) {
            return errorMessage;
        }

        return super.checkPolicy();
    }

    @Override
    protected void doActionAfterSendSuccess() {
        dismissDialog(false);
    }

    @Override
    public void onClick(View view) {

        try {
            // The parent handles the click first. On OK, the deposit, currency and criteria are
            // staged in static fields that DepositInvoiceListActivity2 reads when it shows the
            // result.
            super.onClick(view);

            if (view == currencyButton) {
                showCurrency();
            }

            if (hasOkCommand() && view == okButton) {

                DepositInvoiceListActivity2.deposit = mDeposit;
                DepositInvoiceListActivity2.currency = getCurrency();

                // Only the active mode's fields are passed on, and the others are cleared. The
                // final else blanks all three, so values from an earlier request never reach the
                // list screen, for example in modes 3 and 4 or when a field is empty.
                if (invoiceType == 1 && invoiceCount.length() > 0) {
                    DepositInvoiceListActivity2.setDepositCount(invoiceCount.getText().toString());
                    DepositInvoiceListActivity2.setDepositFrom("");
                    DepositInvoiceListActivity2.setDepositTo("");
                } else if (invoiceType == 2 && invoiceDateFrom.length() > 0 && invoiceDateTo.length() > 0) {
                    DepositInvoiceListActivity2.setDepositCount("");
                    DepositInvoiceListActivity2.setDepositFrom(invoiceDateFrom.getText().toString());
                    DepositInvoiceListActivity2.setDepositTo(invoiceDateTo.getText().toString());
                } else {
                    DepositInvoiceListActivity2.setDepositCount("");
                    DepositInvoiceListActivity2.setDepositFrom("");
                    DepositInvoiceListActivity2.setDepositTo("");
                }
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }


    protected void showCurrency() {
        try {
            final BaseMenuModel[] items = getCurrencies();

            createAlertDialogBuilder()
                    .setTitle(R.string.deposit_Currency_Select)
                    .setRowLayout(R.layout.view_simple_row)
                    .setItems(items, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int position) {
                            // The chosen row sets the button's text to the currency name and its
                            // tag to the ISO code, which getCurrency then prefers over the
                            // deposit's currency.
                            currencyButton.setText(items[position].getText1());
                            currencyButton.setTag(items[position].getValue().toString());
                        }
                    })
                    .setNeutralButton(R.string.cmd_Cancel, null)
                    .setCancelable(true)
                    .show();
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    protected BaseMenuModel[] getCurrencies() {
        // Builds one item per amount held by the deposit, using the index both as id and position,
        // with the currency name as text and the ISO code as value. A deposit with no amounts
        // gives an empty array.
        BaseMenuModel[] items = new BaseMenuModel[mDeposit.geAllAmounts().size()];

        for (int i = 0; i < items.length; i++) {
            items[i] = new BaseMenuModel(i,
                    DepositUtil.getCurrencyName(mDeposit.geAllAmounts().get(i).getCurrencyISOCode()),
                    i,
                    mDeposit.geAllAmounts().get(i).getCurrencyISOCode());
        }
        return items;
    }
}
