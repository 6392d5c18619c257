/*
 * Requests a card statement on top of CardTransactionActivity, supplying a CardInvoiceMessage, a
 * CardTempReport record and a handler whose rows fill CardInvoiceReportActivity.invoices. The
 * handler opens that screen. When the selected card passes isCardBelongToMeAndHasDepositNumber,
 * the PIN and CVV2 fields are hidden. A statement panel is inflated instead, where the user asks
 * for the statement either by a count or by a from/to date range. For such cards, checkCVV2Policy
 * validates the panel and handleOk passes the card to CardDepositUtil.getInvoice in place of the
 * inherited flow. getDepositInvoice builds and fires a DepositInvoiceRequest from the panel's
 * fields.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Vector;

import mob.banking.android.R;

import mobile.banking.entity.CardTempReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.enums.Flag;
import mobile.banking.manager.SourceCardManager;
import mobile.banking.message.CardInvoiceMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.message.handler.ReportListHandler;
import mobile.banking.request.DepositInvoiceRequest;
import mobile.banking.session.CardInvoice;
import mobile.banking.util.Calender;
import mobile.banking.util.CardDepositUtil;
import mobile.banking.util.Log;
import mobile.banking.util.Util;
import mobile.banking.view.SegmentedRadioGroup;

public class CardInvoiceActivity extends CardTransactionActivity {

    protected LinearLayout invoiceViewLinear, invoiceLinearDate, invoiceLinearNumber;
    protected EditText invoiceCount;
    protected Button invoiceDateFrom, invoiceDateTo;
    protected SegmentedRadioGroup invoiceSegmentedRadioGroup;
    protected LinearLayout layoutPaymentId;
    protected LinearLayout layoutDocumentId;
    protected Button currencyButton;
    protected TextView currencyTextView;
    protected View layoutCVV2, layoutPin;
    /**
     * The radio listener writes this field and checkCardDepositPolicy reads it; getDepositInvoice
     * reads the checked radio button directly instead.
     */
    protected int invoiceType = 1;// 1=Number 2=Date

    @Override
    protected String getActivityTitle() {
        return getString(R.string.main_Invoice);
    }

    @Override
    protected TransactionMessage getMessage() {
        return new CardInvoiceMessage();
    }

    /**
     * The statement's rows go to CardInvoiceReportActivity, which then opens.
     */
    @Override
    protected Handler getHandler() {
        // A new Vector is assigned each time a handler is made, so rows from an earlier statement
        // are not mixed into the new one. The report screen reads this same static field when it
        // resumes.
        CardInvoiceReportActivity.invoices = new Vector<>();
        return new ReportListHandler<>(CardInvoiceReportActivity.invoices, CardInvoice::new, CardInvoiceReportActivity.class);
    }

    @Override
    protected TransactionReport getReport() {
        return new CardTempReport();
    }

    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getCardTempReportManager();
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        layoutPin = findViewById(R.id.layoutPin);
        layoutCVV2 = findViewById(R.id.layoutCVV2);
    }

    @Override
    protected void onSourceCardIsChange() {
        try {
            super.onSourceCardIsChange();
            // With no card selected the panel is left as it was; otherwise the same ownership test
            // used by checkCVV2Policy and handleOk decides which fields show.
            if (mCard != null) {
                if (SourceCardManager.getInstance(this).isCardBelongToMeAndHasDepositNumber(mCard.getCardNumber()))
                    setupCardInvoiceOption(true);
                else
                    setupCardInvoiceOption(false);
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    protected void setupCardInvoiceOption(boolean set) {
        try {
            // Clearing the extra area first means changing cards never stacks a second statement
            // panel. For a card that fails the test, the area stays empty and PIN and CVV2 come
            // back.
            transactionExtraLayout.removeAllViews();
            if (set) {
                layoutPin.setVisibility(View.GONE);
                layoutCVV2.setVisibility(View.GONE);
                invoiceViewLinear = (LinearLayout) getLayoutInflater().inflate(R.layout.view_deposit_invoice, null);
                transactionExtraLayout.addView(invoiceViewLinear);
                Util.setFont(invoiceViewLinear);
                invoiceCount = (EditText) (invoiceViewLinear.findViewById(R.id.txtDepositNumber));
                currencyTextView = (TextView) (invoiceViewLinear.findViewById(R.id.currencyTextView));
                currencyButton = (Button) (invoiceViewLinear.findViewById(R.id.currencyButton));
                // The shared view_deposit_invoice layout also carries currency, document-id and
                // payment-id controls. They are hidden here so only the by-number and by-date
                // choices remain.
                currencyButton.setVisibility(View.GONE);
                currencyTextView.setVisibility(View.GONE);
                invoiceDateFrom = (Button) (invoiceViewLinear.findViewById(R.id.btnDepositDateFrom));
                invoiceDateTo = (Button) (invoiceViewLinear.findViewById(R.id.btnDepositDateTo));
                invoiceLinearDate = (LinearLayout) (invoiceViewLinear.findViewById(R.id.linearDepositDate));
                invoiceLinearNumber = (LinearLayout) (invoiceViewLinear.findViewById(R.id.linearDepositNumber));
                layoutDocumentId = (LinearLayout) (invoiceViewLinear.findViewById(R.id.layoutDocumentId));
                layoutPaymentId = (LinearLayout) (invoiceViewLinear.findViewById(R.id.layoutPaymentId));
                invoiceViewLinear.findViewById(R.id.radioButtonDocumentId).setVisibility(View.GONE);
                invoiceViewLinear.findViewById(R.id.radioButtonPaymentId).setVisibility(View.GONE);
                invoiceSegmentedRadioGroup = (SegmentedRadioGroup) (invoiceViewLinear.findViewById(R.id.segment_deposit_invoice));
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
                        }
                    }
                });
                // The listener is attached before this call, so a change of selection here also
                // sets field visibility and invoiceType.
                invoiceSegmentedRadioGroup.check(R.id.radio_invoice_by_number);
                // Both range ends start at the same value from Calender.getCurrent, so an
                // untouched date request covers a one-day range.
                String date = Calender.getCurrent();
                invoiceDateFrom.setText(date);
                invoiceDateTo.setText(date);
                // Clicks on the date buttons reach onClick below, which opens the picker.
                invoiceDateFrom.setOnClickListener(this);
                invoiceDateTo.setOnClickListener(this);
            }else{
                layoutPin.setVisibility(View.VISIBLE);
                layoutCVV2.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * A picked date comes back with result code 303 and a "date" extra. Request code 301 writes
     * the from button and 302 the to button. Other results are left to the superclass alone.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 303: date picked; 301/302: from/to date requests
        if (resultCode == 303) {
            String date = data.getStringExtra("date");
            if (requestCode == 301) {
                invoiceDateFrom.setText(date);
            } else if (requestCode == 302) {
                invoiceDateTo.setText(date);
            }
        }
    }

    /**
     * super.onClick runs first so inherited buttons keep working. The date buttons are matched by
     * identity, and each opens DatePickerActivity seeded with its current text and a title.
     */
    public void onClick(View view) {
        super.onClick(view);
        Intent open;
        if (view == invoiceDateFrom) {
            open = new Intent(this, DatePickerActivity.class);
            open.putExtra("date", invoiceDateFrom.getText().toString());
            open.putExtra("title", getString(R.string.invoice_DateFrom));
            this.startActivityForResult(open, 301);
        } else if (view == invoiceDateTo) {
            open = new Intent(this, DatePickerActivity.class);
            open.putExtra("date", invoiceDateTo.getText().toString());
            open.putExtra("title", getString(R.string.invoice_DateTo));
            this.startActivityForResult(open, 302);
        }
    }

    @Override
    protected String checkCVV2Policy() {
        if (SourceCardManager.getInstance(GeneralActivity.lastActivity).isCardBelongToMeAndHasDepositNumber(mCard))
            return checkCardDepositPolicy();
        else
            return super.checkCVV2Policy();
    }

    public void handleOk() {
        // Cards that show the statement panel go through CardDepositUtil.getInvoice with the
        // InvoiceFromTopServices flag; every other card takes the inherited submit path.
        if (SourceCardManager.getInstance(GeneralActivity.lastActivity).isCardBelongToMeAndHasDepositNumber(mCard))
            CardDepositUtil.getInstance(this).getInvoice(mCard.getCardNumber(), false,
                    Flag.InvoiceFromTopServices);
        else
            super.handleOk();
    }

    public void getDepositInvoice(final String depositNumber) {
        try {
            // The type is taken from the checked button at call time: by-date gives 2 and any
            // other state gives 1. The count and both dates are all sent regardless of the type.
            final int type = invoiceSegmentedRadioGroup.getCheckedRadioButtonId() == R.id.radio_invoice_by_date ?
                    2 : 1;

            // The request is built inside the runnable, so the EditText and Button texts are read
            // on the UI thread of GeneralActivity.lastActivity.
            GeneralActivity.lastActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    DepositInvoiceRequest depositInvoice = new DepositInvoiceRequest(mCard.getCardNumber(), depositNumber, type,
                            invoiceDateFrom.getText().toString(), invoiceDateTo.getText().toString(),
                            invoiceCount.getText().toString(), "364");
                    depositInvoice.fire();
                }
            });
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * Returns null when the input is acceptable, or an alert message otherwise. Number mode needs
     * a non-empty count. Date mode checks the from date before the to date, so when both are empty
     * only invoice_Alert4 is returned. Any other invoiceType passes.
     */
    protected String checkCardDepositPolicy() {
        String err = "";
        if (invoiceType == 1) {
            if (invoiceCount.length() == 0)
                err = getString(R.string.invoice_Alert3);
        } else if (invoiceType == 2) {
            if (invoiceDateFrom.getText().length() == 0)
                err = getString(R.string.invoice_Alert4);
            else if (invoiceDateTo.getText().length() == 0)
                err = getString(R.string.invoice_Alert5);
        }
        if (err.length() > 0)
            return err;
        return null;
    }

    @Override
    protected String getHarimAction() {
        return "5";
    }

    @Override
    protected boolean hideOtherBankCards() {
        return true;
    }
}
