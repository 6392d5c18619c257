/*
 * Builds a charge-list report request for a chosen source (a card, a deposit, or all sources) over
 * a date range. setupForm wires the source-type radio group so each change resets the source
 * button's tag, then selects card or deposit mode depending on whether the session holds any MBS
 * cards. The source button opens a card or deposit picker, and onActivityResult reads the
 * selection from static fields and stores it as the button's tag. checkPolicy requires that tag in
 * card and deposit modes, setMessage copies it with the dates and a source-type code into a
 * ChargeListMessage, and getHandler routes the reply to MBSChargeReportResultActivity's list.
 */
package mobile.banking.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import mob.banking.android.R;

import mobile.banking.enums.DepositType;
import mobile.banking.message.ChargeListMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.message.handler.ReportListHandler;
import mobile.banking.session.ChargeReportDetail;
import mobile.banking.session.SessionData;
import mobile.banking.util.Calender;
import mobile.banking.util.CardUtil;
import mobile.banking.util.Util;
import mobile.banking.view.SegmentedRadioGroup;

public class ChargeReportMBSActivity extends TransactionWithSubTypeActivity {

    protected SegmentedRadioGroup billSourceTypeSegmentedRadioGroup;
    protected RadioButton allTypeRadioButton,
            depositTypeRadioButton, cardTypeRadioButton;
    protected TextView sourcePaymentTextView, billDateTextView,
            dateToTextView, dateFromTextView;
    protected Button sourcePaymentButton;


    @Override
    protected String getActivityTitle() {
        return getString(R.string.chargeReport2);
    }

    @Override
    protected void initForm() {
        // Every view is bound here before setupForm reads them; okButton is a parent field
        // assigned from this screen's layout.
        setContentView(R.layout.activity_mbs_charge_report);

        billSourceTypeSegmentedRadioGroup = (SegmentedRadioGroup) findViewById(R.id.billSourceTypeSegmentedRadioGroup);
        depositTypeRadioButton = (RadioButton) findViewById(R.id.depositTypeRadioButton);
        allTypeRadioButton = (RadioButton) findViewById(R.id.allTypeRadioButton);
        cardTypeRadioButton = (RadioButton) findViewById(R.id.cardTypeRadioButton);
        sourcePaymentButton = (Button) findViewById(R.id.sourcePaymentButton);
        billDateTextView = (TextView) findViewById(R.id.billDateTextView);
        dateToTextView = (TextView) findViewById(R.id.dateToTextView);
        dateFromTextView = (TextView) findViewById(R.id.dateFromTextView);
        okButton = (Button) findViewById(R.id.okButton);
        sourcePaymentTextView = (TextView) findViewById(R.id.sourcePaymentTextView);

    }

    @Override
    protected void setupForm() {
        // Parent setup runs first; the rest of this method only adds this screen's listeners and
        // defaults.
        super.setupForm();


        sourcePaymentButton.setOnClickListener(this);
        dateFromTextView.setOnClickListener(this);
        dateToTextView.setOnClickListener(this);

        // Both ends of the range start with the same Calender.getDate(0) value.
        dateFromTextView.setText(Calender.getDate(0));
        dateToTextView.setText(Calender.getDate(0));
        billSourceTypeSegmentedRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Clearing the tag on every switch keeps a card number from being sent as a
                // deposit or the reverse; checkPolicy then asks for a new choice.
                sourcePaymentButton.setTag(null);
                if (checkedId == R.id.cardTypeRadioButton) {
                    sourcePaymentButton.setVisibility(View.VISIBLE);
                    sourcePaymentButton.setText(R.string.card);
                    Util.setCompoundDrawables2(ChargeReportMBSActivity.this, sourcePaymentButton, R.drawable.empty, 0, R.drawable.card_button, 0, false);
                } else if (checkedId == R.id.depositTypeRadioButton) {
                    sourcePaymentButton.setText(R.string.deposit);
                    sourcePaymentButton.setVisibility(View.VISIBLE);
                    Util.setCompoundDrawables2(ChargeReportMBSActivity.this, sourcePaymentButton, R.drawable.empty, 0, R.drawable.white_coin, 0, false);
                } else {
                    sourcePaymentButton.setText(R.string.all);
                    sourcePaymentButton.setTag(null);
                    sourcePaymentButton.setVisibility(View.GONE);
                    Util.setCompoundDrawables2(ChargeReportMBSActivity.this, sourcePaymentButton, R.drawable.empty, 0, R.drawable.white_coin, 0, false);
                }
            }
        });

        // check() runs after the listener is set, so the listener configures the button for the
        // initial mode. Without MBS cards, deposit mode is forced and the type selector and its
        // label are hidden, leaving deposit as the only choice.
        if (SessionData.getMbsCards().size() > 0) {
            billSourceTypeSegmentedRadioGroup.check(R.id.cardTypeRadioButton);
        } else {
            billSourceTypeSegmentedRadioGroup.check(R.id.depositTypeRadioButton);
            billSourceTypeSegmentedRadioGroup.setVisibility(View.GONE);
            sourcePaymentTextView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        String initDate = Calender.getCurrent();

        if (v == dateToTextView || v == dateFromTextView) {
            Intent intent = new Intent(this, DatePickerActivity.class);
            int requestId = 0;
            if (v == dateFromTextView) {
                if (dateFromTextView.getText().toString().length() > 0)
                    initDate = dateFromTextView.getText().toString();
                intent.putExtra("title", getString(R.string.invoice_DateFrom));
                requestId = 701;
            } else if (v == dateToTextView) {
                if (dateToTextView.getText().toString().length() > 0)
                    initDate = dateToTextView.getText().toString();
                intent.putExtra("title", getString(R.string.invoice_DateTo));
                requestId = 702;
            }
            // If both the current date and the field text are empty, the picker starts from
            // Calender.getDate(0) instead.
            if (initDate.equals(""))
                initDate = Calender.getDate(0);
            intent.putExtra("date", initDate);
            startActivityForResult(intent, requestId);

        } else if (sourcePaymentButton == v) {
            // Any mode other than card opens the deposit picker with DepositType.All; the button
            // is visible only in card and deposit modes.
            if (cardTypeRadioButton.isChecked())
                showCardSelect();
            else {
                Intent intent = new Intent(this, EntitySourceDepositSelectActivity.class);
                intent.putExtra("depositType", DepositType.All);
                startActivityForResult(intent, 1020);
            }
        }
    }

    public void showCardSelect() {
        Intent intent = new Intent(this, EntityMBSCardSelect.class);
        // Request code 1028 is handled in onActivityResult by reading the static selectedCard
        // fields, not the returned Intent.
        startActivityForResult(intent, 1028);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 303) {
            String date = data.getStringExtra("date");
            if (requestCode == 701) {
                dateFromTextView.setText(date);
            } else if (requestCode == 702) {
                dateToTextView.setText(date);
            }
        }
        // Handled for any result code, since the selection comes from static fields. An MBS card
        // selection is applied and left set. A source-card selection, if present, is applied after
        // it, so its text and tag win, and it is then cleared.
        if (requestCode == 1028) {
            if (EntityMBSCardSelect.selectedCard != null) {
                cardTypeRadioButton.setChecked(true);
                sourcePaymentButton.setText(CardUtil.getSeparatedCardNumber(EntityMBSCardSelect.selectedCard.getNumber()));
                sourcePaymentButton.setTag(EntityMBSCardSelect.selectedCard.getNumber());
            }
            if (EntitySourceCardSelectActivity.selectedCard != null) {
                sourcePaymentButton.setText(EntitySourceCardSelectActivity.selectedCard.getName());
                sourcePaymentButton.setTag(EntitySourceCardSelectActivity.selectedCard.getCardNumber());
                EntitySourceCardSelectActivity.selectedCard = null;
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == 1020) {
            sourcePaymentButton.setText(EntitySourceDepositSelectActivity.selectedSourceDeposit.getNumber());
            sourcePaymentButton.setTag(EntitySourceDepositSelectActivity.selectedSourceDeposit.getNumber());
            EntitySourceDepositSelectActivity.selectedSourceDeposit = null;
        }
    }

    @Override
    protected boolean hasOkCommand() {
        return true;
    }

    @Override
    protected TransactionMessage getMessage() {
        return new ChargeListMessage();
    }

    @Override
    protected Handler getHandler() {
        // Replies go to a ReportListHandler built from the result activity's static
        // chargeReportDetailArrayList, a ChargeReportDetail constructor reference and
        // MBSChargeReportResultActivity.class.
        return new ReportListHandler<>(MBSChargeReportResultActivity.chargeReportDetailArrayList, ChargeReportDetail::new,
                MBSChargeReportResultActivity.class);
    }

    @Override
    protected void setMessage() {
        // Parent fields are filled first; the cast below assumes transactionMessage was created by
        // getMessage, which returns a ChargeListMessage.
        super.setMessage();

        ChargeListMessage chargeListMessage = (ChargeListMessage) transactionMessage;
        chargeListMessage.setFromDate(Util.SubString(dateFromTextView.getText().toString(), 0, dateFromTextView.getText().toString().length()));
        chargeListMessage.setToDate(Util.SubString(dateToTextView.getText().toString(), 0, dateToTextView.getText().toString().length()));

        // Source type codes are 1 for deposit, 2 for card and 3 for all. The first two read the
        // button tag, which checkPolicy requires to be set in those modes.
        if (depositTypeRadioButton.isChecked()) {
            chargeListMessage.setChargeSourceType("1");
            chargeListMessage.setSourcePayment(sourcePaymentButton.getTag().toString());
        } else if (cardTypeRadioButton.isChecked()) {
            chargeListMessage.setChargeSourceType("2");
            chargeListMessage.setSourcePayment(sourcePaymentButton.getTag().toString());
        } else if (allTypeRadioButton.isChecked()) {
            chargeListMessage.setChargeSourceType("3");
            chargeListMessage.setSourcePayment("-1");
        }

        // Operator and kind are sent as 0 in every mode.
        chargeListMessage.setChargeOperator("0");
        chargeListMessage.setChargeKind("0");

    }

    @Override
    protected void doActionAfterSendSuccess() {
        dismissDialog(false);
    }

    @Override
    protected String checkPolicy() {
        // For example, card mode with no card picked returns chargeReportAlert02 and deposit mode
        // returns chargeReportAlert01. In all-sources mode a missing tag is accepted and falls
        // through to the parent's check below.
        if (sourcePaymentButton.getTag() == null || sourcePaymentButton.getTag().toString().length() <= 0) {
            if (cardTypeRadioButton.isChecked())
                return getString(R.string.chargeReportAlert02);
            else if (depositTypeRadioButton.isChecked())
                return getString(R.string.chargeReportAlert01);
        } else
            return super.checkPolicy();

        return super.checkPolicy();
    }

}
