/*
 * Collects a 16-digit card number across four linked four-character fields and runs one card
 * operation on it, chosen by the CardListMessagePurpose that initForm reads from the launching
 * intent. That purpose drives the title, the OTP eligibility test inside checkPolicy, the branch
 * taken in handleOk and the message built in getMessage. Typing, deleting, key presses and pasting
 * move focus between the fields, and a 16-digit paste is split across all four; getCardNumber
 * joins them back without separators. Two purposes send their own requests from handleOk, and
 * every other purpose goes through the inherited transaction flow.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import mob.banking.android.R;

import mobile.banking.entity.Setting;
import mobile.banking.entity.TempReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.enums.AuthenticationPurpose;
import mobile.banking.enums.CardListMessagePurpose;
import mobile.banking.enums.CardPinValidationType;
import mobile.banking.message.BlockCardPin2Message;
import mobile.banking.message.CardBlockMessage;
import mobile.banking.message.CardOTPMessage;
import mobile.banking.message.CardOTPWithMBSMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.request.CardOTPWithMBSRequest;
import mobile.banking.request.ChangePinValidationStateRequest;
import mobile.banking.util.ActivationUtilKotlin;
import mobile.banking.util.BinUtilExtra;
import mobile.banking.util.Log;
import mobile.banking.util.OTPUtil;
import mobile.banking.util.PersianUtil;
import mobile.banking.util.Util;
import mobile.banking.view.ClipCommandListener;
import mobile.banking.view.MonitoringEditText;
import mobile.banking.view.SegmentedRadioGroup;

/**
 * The activity is the text watcher, clipboard listener and key listener for all four card-number
 * fields at once, so each callback first works out which field is involved, either by focus or by
 * comparing the view with each field.
 */
public class CardOperationActivity extends TransactionActivity implements TextWatcher, ClipCommandListener, View.OnKeyListener {

    protected MonitoringEditText cardNumber1;
    protected MonitoringEditText cardNumber2;
    protected MonitoringEditText cardNumber3;
    protected MonitoringEditText cardNumber4;
    protected View segmentCardOTPView;
    protected SegmentedRadioGroup segmentCardOTP;
    /**
     * Set once in initForm from the "cardListMessagePurpose" intent extra and read by every
     * purpose-dependent method below.
     */
    protected CardListMessagePurpose messagePurpose;

    @Override
    protected String getActivityTitle() {
        // Both ways of getting a card OTP share one title, and any purpose not listed gets an
        // empty title.
        switch (messagePurpose) {
            case CardBlock:
                return getString(R.string.card_CardBlock);
            case BlockCardPin2:
                return getString(R.string.card_block_pin2);
            case ActivatePinValidationState:
                return getString(R.string.card_Pin2_OTP_activation);
            case DeactivatePinValidationState:
                return getString(R.string.card_Pin2_OTP_deactivation);
            case ActivateAndDeactivatePinValidationState:
                return getString(R.string.card_Pin2_OTP);
            case GetCardOTPThroughPayment:
                return getString(R.string.card_Pin2_OTP_get);
            case GetCardOTPThroughMBSMessageBox:
                return getString(R.string.card_Pin2_OTP_get);
            default:
                return "";
        }
    }

    @Override
    protected boolean hasOkCommand() {
        return true;
    }

    @Override
    protected String checkPolicy() {
        // The test counts characters, so more than 15 means the four fields together hold at least
        // 16, for example 4+4+4+4. A shorter entry gets the card alert and skips the inherited
        // policy check. Only a full-length entry reaches the OTP eligibility test, and a refusal
        // there is returned as the policy error.
        if (cardNumber1.length() + cardNumber2.length() + cardNumber3.length() + cardNumber4.length() > 15) {
            if (isAbleToUseOTPTransaction()) {
                return super.checkPolicy();
            } else {
                return getString(R.string.otpDeniedOperation);
            }
        }
        return getResources().getString(R.string.card_Alert1);
    }

    /**
     * Returns false only when the joined number fails the bank check and the purpose is one of the
     * five PIN-validation or OTP purposes. A card that passes, a null purpose or any other purpose
     * all give true.
     */
    protected boolean isAbleToUseOTPTransaction() {
        try {
            String cardNumber = cardNumber1.getText().toString() + cardNumber2.getText().toString() + cardNumber3.getText().toString() + cardNumber4.getText().toString();

            // Cards of other banks may not be used for the OTP related operations
            if (!BinUtilExtra.cardIsBelongsToThisBank(cardNumber)) {
                if (messagePurpose != null) {
                    return messagePurpose != CardListMessagePurpose.ActivatePinValidationState
                            && messagePurpose != CardListMessagePurpose.DeactivatePinValidationState
                            && messagePurpose != CardListMessagePurpose.ActivateAndDeactivatePinValidationState
                            && messagePurpose != CardListMessagePurpose.GetCardOTPThroughPayment
                            && messagePurpose != CardListMessagePurpose.GetCardOTPThroughMBSMessageBox;
                }
            }
        } catch (Exception e) {
            // An exception from the check is logged and falls through to true, so it does not
            // refuse the operation.
            Log.e(null, e.getMessage(), e);
        }
        return true;
    }

    @Override
    public void handleOk() {
        // Read before branching but used only by the MBS message-box branch.
        String token = Setting.getInstance(false).getEncryptedToken();
        if (messagePurpose == CardListMessagePurpose.GetCardOTPThroughMBSMessageBox) {
            // When OTP authentication is already done and a usable token is stored, the request is
            // sent directly with the decrypted token. The screen closes only after sending
            // succeeds.
            if (OTPUtil.isOtpAuthenticationDone() && Util.hasValidValue(token)) {
                new CardOTPWithMBSRequest(getCardNumber(), AuthenticationPurpose.GetCardOTPThroughMBSMessageBox, ActivationUtilKotlin.decryptTokenWithUniqueID(token)) {
                    @Override
                    protected void handleSendSuccess() {
                        super.handleSendSuccess();
                        CardOperationActivity.this.finish();
                    }
                }.fire();
            } else {
                // Otherwise this screen closes first and the activation-code screen is started,
                // with a hint text, the card number and the purpose as extras.
                finish();
                Intent intent = new Intent(CardOperationActivity.this, ActivationCodeRequestInMBSActivity.class);
                intent.putExtra("authentication_hint", getString(R.string.cardOtpAuthenticationMessage));
                intent.putExtra("cardNumber", getCardNumber());
                intent.putExtra("authenticationPurpose", AuthenticationPurpose.GetCardOTPThroughMBSMessageBox);
                startActivity(intent);
            }
        } else if (messagePurpose == CardListMessagePurpose.ActivateAndDeactivatePinValidationState) {
            // Stays null if no known radio button is checked; then nothing is sent and the screen
            // stays open. initForm pre-checks the combined option, so this is normally set.
            CardPinValidationType cardPinValidationType = null;

            if (segmentCardOTP.getCheckedRadioButtonId() == R.id.radioCardPin2OTP) {
                cardPinValidationType = CardPinValidationType.Otp;
            }
            else if (segmentCardOTP.getCheckedRadioButtonId() == R.id.radioCardPin2Static) {
                cardPinValidationType = CardPinValidationType.Static;
            }
            else if (segmentCardOTP.getCheckedRadioButtonId() == R.id.radioCardPin2StaticOTP) {
                cardPinValidationType = CardPinValidationType.StaticAndOtp;
            }

            if (cardPinValidationType != null){
                new ChangePinValidationStateRequest(getCardNumber(), cardPinValidationType) {
                    @Override
                    protected void handleSendSuccess() {
                        super.handleSendSuccess();
                        CardOperationActivity.this.finish();
                    }
                }.fire();
            }

        } else {
            // Card block, PIN2 block, OTP through payment and the separate activate or deactivate
            // purposes all fall to the inherited OK handling.
            super.handleOk();
        }
    }

    @Override
    protected void initForm() {
        setContentView(R.layout.activity_card_block);

        // Read before any view setup, because the selector visibility below depends on it.
        messagePurpose = (CardListMessagePurpose) getIntent().getSerializableExtra("cardListMessagePurpose");

        // The layout's save button serves as the OK button of the inherited form.
        okButton = (Button) findViewById(R.id.saveCard);

        cardNumber1 = findViewById(R.id.cardNumber1);
        cardNumber2 = findViewById(R.id.cardNumber2);
        cardNumber3 = findViewById(R.id.cardNumber3);
        cardNumber4 = findViewById(R.id.cardNumber4);

        segmentCardOTPView = findViewById(R.id.segmentCardOTPView);
        segmentCardOTP = findViewById(R.id.segmentCardOTP);

        // The validation-type selector is shown only for the combined activate/deactivate purpose,
        // which is the only case where handleOk reads it.
        if (messagePurpose != CardListMessagePurpose.ActivateAndDeactivatePinValidationState) {
            segmentCardOTPView.setVisibility(View.GONE);
        }

        // This default gives handleOk a validation type even if the user never touches the
        // selector.
        segmentCardOTP.check(R.id.radioCardPin2StaticOTP);
    }

    @Override
    protected void setupForm() {
        // Listeners are attached here because the fields already exist once initForm has run; one
        // instance serves all four fields.
        super.setupForm();
        cardNumber1.addTextChangedListener(this);
        cardNumber2.addTextChangedListener(this);
        cardNumber3.addTextChangedListener(this);
        cardNumber4.addTextChangedListener(this);

        cardNumber1.setOnClipCommandListener(this);
        cardNumber2.setOnClipCommandListener(this);
        cardNumber3.setOnClipCommandListener(this);
        cardNumber4.setOnClipCommandListener(this);

        cardNumber1.setOnKeyListener(this);
        cardNumber2.setOnKeyListener(this);
        cardNumber3.setOnKeyListener(this);
        cardNumber4.setOnKeyListener(this);

    }

    @Override
    public void onTextCopy(View v) {
        // Copy from any field copies the whole joined number, not just that field's text.
        copyNumberToClipboard(false);
    }

    @Override
    public void onTextCut(View v) {
        //NOP
    }

    @Override
    public void onTextPaste(View v) {
        if (cardNumber1.isFocused() || cardNumber2.isFocused() || cardNumber3.isFocused() || cardNumber4.isFocused()) {
            // Dashes and spaces are removed and Persian digits are converted before the check. For
            // example, "1234-5678 9012-3456" becomes "1234567890123456", passes the 16-digit test
            // and splits into 1234/5678/9012/3456.
            String text = Util.getFromClipboard().replaceAll("-", "").replaceAll(" ", "").trim();
            text = PersianUtil.convertToEnglishNumber(text);
            if (text.length() == 16 && Util.isNumber(text)) {
                // The watchers are detached while the four parts are written. Otherwise
                // afterTextChanged and onTextChanged would fire, moving focus or re-splitting the
                // clipboard in the middle of the update.
                cardNumber1.removeTextChangedListener(this);
                cardNumber2.removeTextChangedListener(this);
                cardNumber3.removeTextChangedListener(this);
                cardNumber4.removeTextChangedListener(this);
                cardNumber1.setText(Util.SubString(text, 0, 4));
                cardNumber2.setText(Util.SubString(text, 4, 8));
                cardNumber3.setText(Util.SubString(text, 8, 12));
                cardNumber4.setText(Util.SubString(text, 12, 16));
                cardNumber1.addTextChangedListener(this);
                cardNumber2.addTextChangedListener(this);
                cardNumber3.addTextChangedListener(this);
                cardNumber4.addTextChangedListener(this);

                // Leaves the caret after the last digit of the final field.
                cardNumber4.requestFocus();
                cardNumber4.setSelection(cardNumber4.getText().toString().length());
            }
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent key) {
        Log.d("ca: ", "onKey");
        // Only key-down events are acted on. Returning false lets the field still process every
        // key normally.
        if (view!=null && view instanceof MonitoringEditText){
            if (key.getAction() == KeyEvent.ACTION_DOWN) {
                MonitoringEditText editText = (MonitoringEditText) view;
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Delete in an empty field, or with the caret at its start, jumps to the end
                    // of the previous field; the first field has no predecessor.
                    if (editText.getText().toString().length() == 0 || editText.getSelectionStart() == 0) {
                        if (editText == cardNumber4) {
                            cardNumber3.requestFocus();
                            cardNumber3.setSelection(cardNumber3.getText().toString().length());
                        } else if (editText == cardNumber3) {
                            cardNumber2.requestFocus();
                            cardNumber2.setSelection(cardNumber2.getText().toString().length());
                        } else if (editText == cardNumber2) {
                            cardNumber1.requestFocus();
                            cardNumber1.setSelection(cardNumber1.getText().toString().length());
                        }
                    }
                } else {
                    // Any other key, pressed in a field that already holds four characters with no
                    // selection, jumps to the end of the next field; the fourth field stays put.
                    if (editText.getText().toString().length() == 4 && editText.getSelectionStart()==editText.getSelectionEnd()) {
                        if (editText == cardNumber1) {
                            cardNumber2.requestFocus();
                            cardNumber2.setSelection(cardNumber2.getText().toString().length());
                        } else if (editText == cardNumber2) {
                            cardNumber3.requestFocus();
                            cardNumber3.setSelection(cardNumber3.getText().toString().length());
                        } else if (editText == cardNumber3) {
                            cardNumber4.requestFocus();
                            cardNumber4.setSelection(cardNumber4.getText().toString().length());
                        }
                    }
                }
            }
        }
        return false;
    }


    @Override
    public void onBackKey(View view) {
        //not using this method
    }

    private void copyNumberToClipboard(boolean cut) {
        // Joins the four fields without separators, as getCardNumber does. When cut is true it
        // also clears all four.
        Util.copyToClipboard(cardNumber1.getText().toString() + cardNumber2.getText().toString() + cardNumber3.getText().toString() + cardNumber4.getText().toString());
        if (cut) {
            cardNumber1.setText("");
            cardNumber2.setText("");
            cardNumber3.setText("");
            cardNumber4.setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Acts only when one of the four fields has focus. s is the edited text, and the focused
        // field decides which neighbour to move to.
        if (cardNumber1.isFocused() || cardNumber2.isFocused() || cardNumber3.isFocused() || cardNumber4.isFocused()) {
            // Four or more characters move forward and an emptied field moves back. For example,
            // typing the fourth digit in field two moves the caret to the end of field three, and
            // deleting the last digit of field three returns to field two.
            boolean nextField = s.toString().length() > 3;
            boolean previousField = s.toString().length() == 0;

            if (nextField) {
                if (cardNumber1.isFocused()) {
                    cardNumber2.requestFocus();
                    cardNumber2.setSelection(cardNumber2.getText().toString().length());
                } else if (cardNumber2.isFocused()) {
                    cardNumber3.requestFocus();
                    cardNumber3.setSelection(cardNumber3.getText().toString().length());
                } else if (cardNumber3.isFocused()) {
                    cardNumber4.requestFocus();
                    cardNumber4.setSelection(cardNumber4.getText().toString().length());
                }
            } else if (previousField) {
                if (cardNumber4.isFocused()) {
                    cardNumber3.requestFocus();
                    cardNumber3.setSelection(cardNumber3.getText().toString().length());
                } else if (cardNumber3.isFocused()) {
                    cardNumber2.requestFocus();
                    cardNumber2.setSelection(cardNumber2.getText().toString().length());
                } else if (cardNumber2.isFocused()) {
                    cardNumber1.requestFocus();
                    cardNumber1.setSelection(cardNumber1.getText().toString().length());
                }
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A count above 3 means more than three characters arrived in one change, as a paste does.
        // In that case the clipboard text, not s, is stripped of dashes, dots, spaces and commas
        // and, if it is then 16 digits, split across the fields.
        if (count > 3) {
            if (cardNumber1.isFocused() || cardNumber2.isFocused() || cardNumber3.isFocused() || cardNumber4.isFocused()) {
                String cardNum = Util.getFromClipboard().replace("-", "").replace(".", "").replace(" ", "").replace(",", "").trim();
                if (cardNum.length() == 16 && Util.isNumber(cardNum)) {
                    // As in onTextPaste, the watchers are detached so these rewrites do not
                    // re-enter this method or afterTextChanged.
                    cardNumber1.removeTextChangedListener(this);
                    cardNumber2.removeTextChangedListener(this);
                    cardNumber3.removeTextChangedListener(this);
                    cardNumber4.removeTextChangedListener(this);
                    cardNumber1.setText(Util.SubString(cardNum, 0, 4));
                    cardNumber2.setText(Util.SubString(cardNum, 4, 8));
                    cardNumber3.setText(Util.SubString(cardNum, 8, 12));
                    cardNumber4.setText(Util.SubString(cardNum, 12, 16));
                    cardNumber1.addTextChangedListener(this);
                    cardNumber2.addTextChangedListener(this);
                    cardNumber3.addTextChangedListener(this);
                    cardNumber4.addTextChangedListener(this);
                }
            }
        }
    }

    @Override
    protected TransactionReport getReport() {
        // Operations here are recorded as temporary reports, matching the temp report manager
        // returned below.
        return new TempReport();
    }

    @Override
    protected TransactionMessage getMessage() {
        TransactionMessage message;

        // Any purpose not matched here, including BlockCardPin2 and the PIN-validation purposes,
        // gets a PIN2 block message.
        if (messagePurpose == CardListMessagePurpose.CardBlock) {
            message = new CardBlockMessage();
            ((CardBlockMessage) message).setCardNumber(getCardNumber());
        }
        else if (messagePurpose == CardListMessagePurpose.GetCardOTPThroughPayment) {
            message = new CardOTPMessage();
            ((CardOTPMessage) message).setCardNumber(getCardNumber());
        }
        else if (messagePurpose == CardListMessagePurpose.GetCardOTPThroughMBSMessageBox) {
            message = new CardOTPWithMBSMessage();
            ((CardOTPWithMBSMessage) message).setCardNumber(getCardNumber());
        } else {
            message = new BlockCardPin2Message();
            ((BlockCardPin2Message) message).setCardNumber(getCardNumber());
        }

        return message;
    }

    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getTempReportManager();
    }

    @Override
    protected void handleSendSuccess() {
        // Dismisses the dialog and closes the screen, then shows the success alert.
        dismissDialog(false);
        finish();
        showSuccessAlert();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    protected String getCardNumber() {
        // Plain concatenation with no validation. A field may hold fewer than four characters, so
        // the result can be shorter than 16 when this is called outside checkPolicy.
        return cardNumber1.getText().toString() + cardNumber2.getText().toString() + cardNumber3.getText().toString() + cardNumber4.getText().toString();
    }
}
