package mobile.banking.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.javax.microedition.rms.RecordStoreException;

import mob.banking.android.R;

import mobile.banking.entity.Card;
import mobile.banking.entity.CardTransactionReport;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.message.CardTransactionMessage;

/**
 * A screen whose request is made with one of the user's cards (mCard): the form asks for the
 * card's PIN and, when the request needs it, its CVV2 and expiry date. Subclasses add their own
 * views to transactionExtraHeaderLayout, transactionExtraMiddleLayout and transactionExtraLayout.
 * The OK command runs checkPolicy (card, PIN, then checkCVV2Policy), then doFinal, which keeps the
 * CVV2 on the card when asked for, and handleOk, whose sendMessage sends the request.
 * The getHarim* hooks describe the payment (action code, acceptor, amount, payee card, bill id)
 * for the dynamic PIN request, which checkHarimPolicy allows.
 */
public abstract class CardTransactionActivity extends TransactionActivity {

    protected Card mCard;
    protected boolean showSourceButton = true;
    /**
     * Set when the screen was opened to correct a request already sent.
     */
    protected boolean correction;
    protected ReportManager reportManager;

    protected View vSourceCard;
    protected TextView vSourceCardTextView;
    protected LinearLayout accountSourceInfoLayout;
    protected TextView accountBalanceTextView;
    protected ImageView accountBalanceImageView;
    protected LinearLayout transactionExtraHeaderLayout;
    protected LinearLayout transactionExtraMiddleLayout;
    protected LinearLayout transactionExtraLayout;
    protected TextView vPasswordTextView;
    protected EditText vPasswordEditText;
    protected Button vPasswordOTPButton;
    protected View cvv2Layout;
    protected EditText vCVV2EditText;
    protected EditText vExpireDateEditText;
    protected CheckBox vSaveCVV2CheckBox;
    protected ImageView backImageView;
    protected View.OnClickListener closeOnClickListener = v -> doActionAfterCloseCommand();

    /**
     * No title of its own: the screen keeps the label it has.
     */
    @Override
    protected String getActivityTitle() {
        return null;
    }

    @Override
    protected void initForm() {
        setContentView(R.layout.activity_card_transaction);
        okButton = findViewById(R.id.okButton);
        backImageView = findViewById(R.id.backImageView);
        vSourceCard = findViewById(R.id.layoutSourceCard);
        vSourceCardTextView = findViewById(R.id.textViewSourceCard);
        accountSourceInfoLayout = findViewById(R.id.accountSourceInfoLayout);
        accountBalanceTextView = findViewById(R.id.accountBalanceTextView);
        accountBalanceImageView = findViewById(R.id.accountBalanceImageView);
        transactionExtraHeaderLayout = findViewById(R.id.transactionExtraHeaderLayout);
        transactionExtraMiddleLayout = findViewById(R.id.transactionExtraMiddleLayout);
        transactionExtraLayout = findViewById(R.id.transactionExtraLayout);
        vPasswordTextView = findViewById(R.id.passwordTextView);
        vPasswordEditText = findViewById(R.id.passwordEditText);
        vPasswordOTPButton = findViewById(R.id.passwordOTPButton);
        cvv2Layout = findViewById(R.id.layoutCVV2);
        vCVV2EditText = findViewById(R.id.cvv2EditText);
        vExpireDateEditText = findViewById(R.id.expireDateEditText);
        vSaveCVV2CheckBox = findViewById(R.id.saveCVV2CheckBox);
        getContent();
    }

    /**
     * Reads the intent: the card ("card") and whether this corrects a sent request ("correction").
     */
    protected void getContent() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("card"))
                mCard = (Card) getIntent().getSerializableExtra("card");
            correction = getIntent().getBooleanExtra("correction", false);
        }
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        vSourceCard.setOnClickListener(this);
        vPasswordOTPButton.setOnClickListener(this);
        if (!showSourceButton)
            vSourceCard.setVisibility(View.GONE);
        showSourceCard();
        setupCVV2Layout(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == vSourceCard) {
            Intent intent = new Intent(this, EntitySourceCardSelectActivity.class);
            intent.putExtra("hide_other_bank_card", hideOtherBankCards());
            startActivityForResult(intent, 1026);
        } else if (v == vPasswordOTPButton) {
            String message = checkHarimPolicy();
            if (message != null && message.length() > 0)
                showError(message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1026 && EntitySourceCardSelectActivity.selectedCard != null) {
            mCard = EntitySourceCardSelectActivity.selectedCard;
            EntitySourceCardSelectActivity.selectedCard = null;
            showSourceCard();
            onSourceCardIsChange();
        }
    }

    protected void doActionAfterCloseCommand() {
        finish();
    }

    /**
     * Takes the card of the given number as the source card.
     */
    protected void chooseSourceCardByNumber(String cardNumber) {
        if (cardNumber == null || cardNumber.length() == 0)
            return;
        Card card = new Card();
        card.setCardNumber(cardNumber);
        card.setName(cardNumber);
        mCard = card;
        showSourceCard();
        onSourceCardIsChange();
    }

    protected void showSourceCard() {
        if (mCard != null)
            vSourceCardTextView.setText(mCard.getName() != null && mCard.getName().length() > 0 ? mCard.getName() : mCard.getCardNumber());
    }

    /**
     * Called when another source card is taken.
     */
    protected void onSourceCardIsChange() {
        setupCVV2Layout(true);
        setupCardOption(true);
    }

    /**
     * Adapts the form to a card entered by hand (manual) or taken from the list.
     */
    protected void setupCardOption(boolean manual) {
    }

    /**
     * Whether the card picker shows only this bank's cards.
     */
    protected boolean hideOtherBankCards() {
        return false;
    }

    /**
     * Whether the receipt offers the button that receives the request's result again.
     */
    protected boolean isAllowToShowReceiveButton() {
        return true;
    }

    protected void showPasswordOTPButton(boolean show) {
        vPasswordOTPButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the CVV2 and expiry date fields, filled from the card when it keeps them; with
     * resetCVV2 the fields are cleared first.
     */
    protected void setupCVV2Layout(boolean resetCVV2) {
        if (resetCVV2)
            resetCvv2Layout();
        cvv2Layout.setVisibility(View.VISIBLE);
        if (mCard != null && mCard.getCvv2() != null && mCard.getCvv2().length() > 0) {
            vCVV2EditText.setText(mCard.getCvv2());
            vExpireDateEditText.setText(mCard.getExpDate());
            vSaveCVV2CheckBox.setChecked(true);
        }
    }

    protected void resetCvv2Layout() {
        vCVV2EditText.setText("");
        vExpireDateEditText.setText("");
        vSaveCVV2CheckBox.setChecked(false);
    }

    /**
     * Keeps the CVV2 and expiry date on the card when the user asked for it, else forgets them.
     */
    protected void saveCVV() {
        if (mCard == null || cvv2Layout.getVisibility() != View.VISIBLE)
            return;
        boolean save = vSaveCVV2CheckBox.isChecked();
        mCard.setCvv2(save ? getCVV2() : "");
        mCard.setExpDate(save ? vExpireDateEditText.getText().toString() : "");
    }

    protected String getPassword() {
        return vPasswordEditText.getText().toString();
    }

    protected String getCVV2() {
        return vCVV2EditText.getText().toString();
    }

    /**
     * The expiry date as yyMM, from the field's yy/MM.
     */
    protected String getExpireDate() {
        return vExpireDateEditText.getText().toString().replace("/", "");
    }

    protected String getHarimAction() {
        return "";
    }

    protected String getHarimAcceptorName() {
        return "";
    }

    protected String getHarimAmount() {
        return "";
    }

    protected String getHarimPayeeCard() {
        return "";
    }

    protected String getHarimBillId() {
        return "";
    }

    /**
     * The message that stops the dynamic PIN request, or null.
     */
    protected String checkHarimPolicy() {
        if (mCard == null)
            return getString(R.string.transaction_Alert_Card);
        return null;
    }

    @Override
    protected String checkPolicy() {
        if (mCard == null)
            return getString(R.string.transaction_Alert_Card);
        View layoutPin = findViewById(R.id.layoutPin);
        if (layoutPin.getVisibility() == View.VISIBLE && getPassword().length() == 0)
            return getString(R.string.transaction_Alert_Pin);
        return checkCVV2Policy();
    }

    protected String checkCVV2Policy() {
        if (cvv2Layout.getVisibility() != View.VISIBLE)
            return null;
        if (getCVV2().length() < 3)
            return getString(R.string.transaction_Alert_CVV2);
        if (getExpireDate().length() != 4)
            return getString(R.string.transaction_Alert_ExpireDate);
        return null;
    }

    /**
     * Keeps the CVV2 as asked, then goes on to handleOk.
     */
    @Override
    protected void doFinal() {
        saveCVV();
        super.doFinal();
    }

    @Override
    protected void handleOk() {
        sendMessage();
    }

    public void sendMessage() {
        super.handleOk();
    }

    @Override
    protected void setMessage() {
        if (transactionMessage instanceof CardTransactionMessage) {
            CardTransactionMessage message = (CardTransactionMessage) transactionMessage;
            message.setCardNumber(mCard.getCardNumber().replace("-", ""));
            message.setPin(getPassword());
            message.setCvv2(getCVV2());
            message.setExpireDate(getExpireDate());
        }
    }

    /**
     * Notes the card on the report, then TransactionActivity's fields, and keeps it in the report
     * manager of the request.
     */
    @Override
    protected void setReport() throws RecordStoreException {
        if (transactionReport instanceof CardTransactionReport)
            ((CardTransactionReport) transactionReport).setCardNumber(mCard.getCardNumber());
        reportManager = getReportManager();
        super.setReport();
    }
}
