/*
 * Buys a charge paid from a bank card: the user picks a source card, enters CVV2 and a card
 * password (which can be requested through OTPUtil), and handleOk fires a BuyChargeInCardRequest.
 * getContent fills the card list from the gen2 list in DomainSessionData or from CardUtil, and may
 * preselect a card passed in the intent. Card choice returns through onActivityResult, which
 * updates mCard and re-evaluates the CVV2 row. checkPolicy must run before handleOk, because it
 * stores the CVV2 that getCVV2 later reads from cardCVV2, keyed by card number.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import mob.banking.android.R;

import mobile.banking.data.card.common.model.SourceCardResponseDomainModel;
import mobile.banking.data.common.session.DomainSessionData;
import mobile.banking.entity.Card;
import mobile.banking.presentation.card.common.CardUtils;
import mobile.banking.request.BuyChargeInCardRequest;
import mobile.banking.util.BinUtilExtra;
import mobile.banking.util.CardUtil;
import mobile.banking.util.Log;
import mobile.banking.util.MobileUtil;
import mobile.banking.util.OTPUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;

public class ChargeCardActivity extends ChargeActivity implements TextWatcher {

    /**
     * Cards offered for selection; refilled in getContent and again after a card is added through
     * CardActivity.
     */
    protected ArrayList<Card> sourceCards = new ArrayList<>();
    /**
     * CVV2 per card number, written by checkCVV2Policy and read by getCVV2.
     */
    protected HashMap<String, String> cardCVV2 = new HashMap<>();
    protected View cardTransactionRequestPassword;
    protected EditText vPasswordEditText;
    protected Card mCard;

    @Override
    protected void initForm() {
        super.initForm();
        cardCVV2 = new HashMap<>();
        vPasswordEditText = findViewById(R.id.vPasswordEditText);
        cardTransactionRequestPassword = findViewById(R.id.cardTransactionRequestPassword);
        cardTransactionRequestPassword.setOnClickListener(this);

        cvv2Layout = findViewById(R.id.cvv2Layout);
        cvv2EditText = findViewById(R.id.cvv2EditText);
        cvv2Title = findViewById(R.id.cvv2Title);
        cvv2SaveLayout = findViewById(R.id.cvv2SaveLayout);
        cvv2SaveCheckBox = findViewById(R.id.cvv2SaveCheckBox);
        // The CVV2 row starts hidden; setupCVV2Layout shows it once the selected card needs it.
        cvv2Layout.setVisibility(View.GONE);
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        showPasswordOTPButton(true);
        TextView accountText = accountIdTextView;
        // Without a preselected card the name falls back to an empty string and the source info
        // row is hidden.
        String accountId = mCard != null && mCard.getName() != null ? mCard.getName() : "";
        accountText.setText(accountId);
        accountTitleTextView.setText(getString(R.string.account_Name));

        if (mCard == null) accountSourceInfoLayout.setVisibility(View.GONE);

        Util.setCompoundDrawables(this, sourceButton, R.drawable.empty, 0, R.drawable.card_button, 0, true);
        sourceButton.setText(R.string.card_Pin2Select);

        setupCVV2Layout(true);
        cvv2SaveLayout.setOnClickListener(this);
    }

    @Override
    protected void getContent() {
        super.getContent();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("card")) {
            mCard = (Card) bundle.get("card");
            bundle.remove("card");
        }
        // Gen2 cards are converted one by one from the session's domain models; if the session map
        // is null the list stays empty.
        if (CardUtils.INSTANCE.hasGen2CardList()) {
            sourceCards.clear();
            if (DomainSessionData.INSTANCE.getSourceCards() != null)
                for (SourceCardResponseDomainModel domain : DomainSessionData.INSTANCE.getSourceCards().values())
                    sourceCards.add(CardUtils.INSTANCE.sourceCardDomainModelToCardModel(domain));

        } else {
            sourceCards = CardUtil.getSourceCards();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {

            if (CardUtils.INSTANCE.hasGen2CardList()) {
                // 1026 is the request code onClick uses for card selection; the gen2 picker
                // returns the chosen card as a parcelable extra named "card".
                if (requestCode == 1026) {
                    if (resultCode == RESULT_OK) {

                        SourceCardResponseDomainModel sourceCardDomainModel = data.getParcelableExtra("card");
                        if (sourceCardDomainModel != null) {
                            mCard = CardUtils.INSTANCE.sourceCardDomainModelToCardModel(sourceCardDomainModel);
                            sourceButton.setText(mCard.getName());
                        }
                    }
                }
            } else {


                if (requestCode == 1026) {
                    // The older picker does not return the card in the intent; it leaves it in the
                    // static EntitySourceCardSelectActivity.selectedCard.
                    if (EntitySourceCardSelectActivity.selectedCard != null) {
                        mCard = EntitySourceCardSelectActivity.selectedCard;
                        sourceButton.setText(mCard.getName());
                    }
                } else if (requestCode == 1002) {
                    // 1002 follows adding a card through CardActivity: the list is reloaded and
                    // its first card becomes the selection.
                    if (resultCode == RESULT_OK && data != null && data.hasExtra("card_number")) {
                        sourceCards = CardUtil.getSourceCards();
                        mCard = sourceCards.get(0);
                        sourceButton.setText(mCard.getName());
                    }
                }
            }

            // Runs after every result, so the CVV2 row matches whichever card is now selected; any
            // exception in this method is only logged.
            setupCVV2Layout(true);

        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * Does nothing without a card. A card with a saved CVV2 hides the row unless in correction
     * mode; otherwise the row is shown. In correction mode the saved CVV2 is prefilled with the
     * save box ticked, or, with no saved value and resetCVV2 true, field and box are cleared.
     * Outside correction the field keeps what it holds.
     */
    protected void setupCVV2Layout(boolean resetCVV2) {
        if (mCard != null) {
            if (mCard.isCVV2Saved() && !correction) {
                cvv2Layout.setVisibility(View.GONE);
            } else {
                cvv2Layout.setVisibility(View.VISIBLE);

                if (correction)
                    if (mCard.getCvv2() != null && mCard.getCvv2().length() > 0) {
                        cvv2EditText.setText(mCard.getCvv2());
                        cvv2SaveCheckBox.setChecked(true);
                    } else if (resetCVV2) {
                        cvv2EditText.setText("");
                        cvv2SaveCheckBox.setChecked(false);
                    }
            }
        }
    }

    @Override
    public void onClick(View view) {
        try {
            super.onClick(view);
            if (view == sourceButton) {
                if (CardUtils.INSTANCE.hasGen2CardList()) {
                    Intent intent = new Intent(this, EntitySourceShaparakCardSelectActivity.class);
                    // The gen2 picker opens with its hub status display turned off and answers
                    // under request code 1026.
                    intent.putExtra("showShaparakHubStatus", false);
                    startActivityForResult(intent, 1026);

                } else {
                    if (sourceCards != null && sourceCards.size() > 0) {
                        startActivityForResult(new Intent(this, EntitySourceCardSelectActivity.class), 1026);
                    } else {
                        // With no source cards, a blank Card is passed to CardActivity so the user
                        // can add one; the reply comes back under 1002.
                        Card card = new Card();
                        Intent intent = new Intent(getApplicationContext(), CardActivity.class);
                        intent.putExtra("card", card);
                        startActivityForResult(intent, 1002);
                    }
                }

            } else if (view == cvv2SaveLayout) {
                // The whole save row acts as a toggle for its checkbox.
                cvv2SaveCheckBox.setChecked(!cvv2SaveCheckBox.isChecked());
            } else if (view == cardTransactionRequestPassword) {
                // Any earlier password is cleared before a new one is requested; a non-empty
                // message from OTPUtil is shown as an error.
                vPasswordEditText.setText("");
                String msg = OTPUtil.getPassword(mCard,true);
                if (msg != null && msg.length() > 0)
                    showError(msg);
            }

        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * Leaves the button unchanged when no card is selected. Otherwise it shows the button when
     * isAllowToShowReceiveButton() and onStart are both true, and hides it in every other case.
     * Errors, such as a card without a number, are only logged.
     */
    protected void showPasswordOTPButton(boolean onStart){
        try{
            Card selectedCard = mCard;
            if(selectedCard == null)
                return;
            String cardNumber = selectedCard.getCardNumber().replace("-","");
            if(isAllowToShowReceiveButton() && onStart && (BinUtilExtra.cardIsBelongsToThisBank(cardNumber) || !BinUtilExtra.cardIsBelongsToThisBank(cardNumber)))
                cardTransactionRequestPassword.setVisibility(View.VISIBLE);
            else
                cardTransactionRequestPassword.setVisibility(View.GONE);

        }catch (Exception e){
            Log.e(null, e.getMessage(), e);
        }
    }

    /**
     * Can be called from any thread: the text is set on the UI thread and the caret is moved to
     * its end.
     */
    public void setPassword(final String password) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        vPasswordEditText.setText(password);
                        vPasswordEditText.setSelection(password.length());
                    } catch (Exception e) {
                        Log.e(null, e.getMessage(), e);
                    }
                }
            });
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    @Override
    protected String getBalanceValue() {
        // Shows the card's last amount with digit separators, or a prompt to refresh it when there
        // is no card or the amount is empty.
        if (mCard != null && !ValidationUtil.isEmpty(mCard.getAmount()))
            return Util.getSeparatedValue(mCard.getAmount());
        else
            return getString(R.string.card_neetToUpdate);
    }

    @Override
    protected String checkPolicy() {

        if (mCard == null)
            return getString(R.string.transaction_Alert5);

        return checkCVV2Policy();
    }

    /**
     * Order matters: CVV2 length checks, then storing the CVV2 to send, then the PIN, then the
     * parent policy. A visible empty field gives one alert and fewer than three characters gives
     * another; a card without a saved CVV2 also needs three characters even when the row is
     * hidden.
     */
    protected String checkCVV2Policy() {
        //check CVV 2
        if (cvv2Layout.getVisibility() == View.VISIBLE) {
            if (cvv2EditText.getText().length() == 0) {
                return getResources().getString(R.string.account_Alert15);
            } else if (cvv2EditText.getText().length() < 3) {
                return getResources().getString(R.string.account_Alert14);
            }
        }
        if (!mCard.isCVV2Saved() && cvv2EditText.getText().length() < 3)
            return getResources().getString(R.string.account_Alert14);

        // The typed CVV2 is used when the row is visible and filled; otherwise the card's saved
        // value is stored, which may be null.
        if (cvv2Layout.getVisibility() == View.VISIBLE && cvv2EditText.getText().length() > 0) {
            cardCVV2.put(mCard.getCardNumber(), cvv2EditText.getText().toString());
        } else {
            cardCVV2.put(mCard.getCardNumber(), mCard.getCvv2());
        }

        String res = checkPin();
        return (res == null) ? super.checkPolicy() : res;
    }

    protected String checkPin() {

        // At least four characters are required: "123" fails, "1234" passes.
        if (vPasswordEditText.length() > 3)
            return null;
        else
            return getResources().getString(R.string.transaction_Alert1);

    }

    protected String getPassword() {
        return vPasswordEditText.getText().toString();
    }

    protected String getCVV2() {
        return cardCVV2.get(mCard.getCardNumber());
    }

    @Override
    public void handleOk() {

        BuyChargeInCardRequest request = null;
        // Direct charges also send the standardized mobile number. Operator and charge type come
        // from their buttons' tags, with the operator tag parsed as an int.
        if (isDirect()) {
            request = new BuyChargeInCardRequest(Integer.parseInt(operatorButton.getTag().toString()), chargeCardTypeButton.getTag().toString(),
                    mCard, getPassword(), getCVV2(), MobileUtil.standardize(mobileEditText.getText().toString(), true));
        } else {
            request = new BuyChargeInCardRequest(Integer.parseInt(operatorButton.getTag().toString()), chargeCardTypeButton.getTag().toString(),
                    mCard, getPassword(), getCVV2());
        }
        request.fire();
    }

    /**
     * Subclasses can override this to keep the password request button hidden.
     */
    protected boolean isAllowToShowReceiveButton(){
        return true;
    }
}
