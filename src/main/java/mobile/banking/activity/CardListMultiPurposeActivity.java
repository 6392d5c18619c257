/*
 * Shows the session's cards in a picker dialog, filtered and titled according to the purpose
 * passed in the launching intent, and then runs the card request that fits that purpose. initForm
 * reads the purpose. onResume rebuilds the filtered list on every resume and shows either the
 * picker or a "no cards" message. For the card OTP purpose, picking a card either fires an OTP
 * request or opens the activation-code screen. For the other purposes, a confirmation dialog comes
 * first, and its OK sends the block or validation-state request. Every exit path finishes this
 * activity.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.adapter.Action;
import mobile.banking.dialog.MessageBox;
import mobile.banking.entity.MBSCard;
import mobile.banking.entity.Setting;
import mobile.banking.enums.AuthenticationPurpose;
import mobile.banking.enums.CardListMessagePurpose;
import mobile.banking.enums.CardPin2State;
import mobile.banking.enums.CardPinValidationType;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.request.CardBlockRequest;
import mobile.banking.request.CardOTPWithMBSRequest;
import mobile.banking.request.CardPin2BlockRequest;
import mobile.banking.request.ChangePinValidationStateRequest;
import mobile.banking.session.SessionData;
import mobile.banking.util.ActivationUtilKotlin;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.Log;
import mobile.banking.util.OTPUtil;
import mobile.banking.util.ToastUtil;
import mobile.banking.util.Util;

public class CardListMultiPurposeActivity extends GeneralActivity {

    /**
     * Filtered cards rebuilt on each onResume. Picker rows are indexed by position in this list,
     * not in the session card list.
     */
    ArrayList<MBSCard> cardArrayList;
    /**
     * Read from the "cardListMessagePurpose" intent extra. It selects the filter, the dialog
     * title, the confirmation text and the request to send. A missing extra leaves it null, and
     * the switch in onResume then throws; the outer catch logs this, so no dialog appears.
     */
    protected CardListMessagePurpose messagePurpose;

    @Override
    protected void initForm() {
        super.initForm();
        try {
            // A failed cast is only logged and leaves messagePurpose null.
            messagePurpose = (CardListMessagePurpose) getIntent().getSerializableExtra("cardListMessagePurpose");

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :initForm", e.getClass().getName() + ": " + e.getMessage());
        }

    }

    @Override
    protected void setupForm() {
        super.setupForm();

    }

    protected ArrayList<Action> getActions() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.account_Title1);
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    /**
     * Index i is taken into SessionData.getMbsCards() directly, not into cardArrayList. Only
     * CardBlock and BlockCardPin2 send a request, through handleOk; any other purpose ignores the
     * click.
     */
    protected void handleItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        try {
            String cardNumber = (SessionData.getMbsCards().get(i)).getNumber();
            if (messagePurpose == CardListMessagePurpose.CardBlock) {

                new CardBlockRequest(cardNumber).handleOk();

            } else if (messagePurpose == CardListMessagePurpose.BlockCardPin2)
                new CardPin2BlockRequest(cardNumber).handleOk();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :handleItemClick", e.getClass().getName() + ": " + e.getMessage());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Recreated on every resume so that the picker reflects the session cards as they are
            // now.
            cardArrayList = new ArrayList<>();

            for (int i = 0; i < SessionData.getMbsCards().size(); i++) {
                switch (messagePurpose) {
                    // Activation keeps only cards whose validation type is Static, the ones that
                    // can move to Otp. For cards typed Static, Otp and null, this case lists one
                    // card, the deactivate case lists one, and the default case lists all three.
                    case ActivatePinValidationState:
                        if (SessionData.getMbsCards().get(i).getPin2ValidationType() != null && SessionData.getMbsCards().get(i).getPin2ValidationType() == CardPinValidationType.Static) {
                            cardArrayList.add(SessionData.getMbsCards().get(i));
                        }
                        break;
                    case DeactivatePinValidationState:
                        if (SessionData.getMbsCards().get(i).getPin2ValidationType() != null && (SessionData.getMbsCards().get(i).getPin2ValidationType() == CardPinValidationType.Otp || SessionData.getMbsCards().get(i).getPin2ValidationType() == CardPinValidationType.StaticAndOtp)) {
                            cardArrayList.add(SessionData.getMbsCards().get(i));
                        }
                        break;
                    // Uses the same filter as deactivation: only Otp or StaticAndOtp cards can
                    // receive a card OTP. Cards with a null type are left out of all three
                    // filtered cases.
                    case GetCardOTPThroughMBSMessageBox:
                        if (SessionData.getMbsCards().get(i).getPin2ValidationType() != null && (SessionData.getMbsCards().get(i).getPin2ValidationType() == CardPinValidationType.Otp || SessionData.getMbsCards().get(i).getPin2ValidationType() == CardPinValidationType.StaticAndOtp)) {
                            cardArrayList.add(SessionData.getMbsCards().get(i));
                        }
                        break;
                    // Every other purpose, such as CardBlock or ChargeReport, lists every session
                    // card, including those with a null validation type.
                    default:
                        cardArrayList.add(SessionData.getMbsCards().get(i));
                }
            }

            if (cardArrayList.size() > 0) {
                final BaseMenuModel[] items = new BaseMenuModel[cardArrayList.size()];
                for (int i = 0; i < cardArrayList.size(); i++) {
                    String farsiNumber = cardArrayList.get(i).getNumber();
                    // The card number goes in as the row text. The click handler reads it back
                    // with getText1 and uses it as the selected card.
                    items[i] = new BaseMenuModel(i, farsiNumber, 0, farsiNumber);
                }
                // Stays empty for any purpose without a branch below, so the picker then has an
                // empty title.
                String proposal = "";
                if (messagePurpose == CardListMessagePurpose.CardBlock)
                    proposal = getString(R.string.card_BlockTitle2);
                else if (messagePurpose == CardListMessagePurpose.BlockCardPin2)
                    proposal = getString(R.string.card_BlockPin2Title);
                else if (messagePurpose == CardListMessagePurpose.ActivatePinValidationState)
                    proposal = getString(R.string.card_Pin2ValidationTypeTitle1);
                else if (messagePurpose == CardListMessagePurpose.DeactivatePinValidationState)
                    proposal = getString(R.string.card_Pin2ValidationTypeTitle2);
                else if (messagePurpose == CardListMessagePurpose.GetCardOTPThroughMBSMessageBox)
                    proposal = getString(R.string.card_Pin2Select);
                else if (messagePurpose == CardListMessagePurpose.ChargeReport)
                    proposal = getString(R.string.chargeReportSelectCard);

                // Not cancelable, so the picker closes only through a row tap or the Cancel
                // button.
                MessageBox.Builder builder = new MessageBox.Builder(this);
                builder.setTitle(proposal)
                        .setCancelable(false)
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, final int which) {
                                try {
                                    // Despite its name, this holds the encrypted token from
                                    // Setting. It is decrypted with the unique ID only when the
                                    // OTP request is fired.
                                    String cardNumber = Setting.getInstance(false).getEncryptedToken();
                                    String card = items[which].getText1();

                                    if (messagePurpose == CardListMessagePurpose.GetCardOTPThroughMBSMessageBox) {

                                        // The authentication state is read before finish(), and
                                        // this activity closes before either the request or the
                                        // activation screen follows.
                                        boolean isOTPActivationCodeObtained = OTPUtil.isOtpAuthenticationDone();
                                        finish();
                                        if (isOTPActivationCodeObtained) {
                                            // Set to true only when the chosen card is found in
                                            // the session with a PIN2 state other than Enabled. A
                                            // card that is not found leaves it false. The loop
                                            // stops at the first number match.
                                            boolean blockCheck = false;
                                            if (SessionData.getMbsCards() != null) {
                                                for (int i = 0; i < SessionData.getMbsCards().size(); i++) {
                                                    if (SessionData.getMbsCards().get(i).getNumber().equals(card)) {
                                                        if (SessionData.getMbsCards().get(i).getPin2State() != CardPin2State.Enabled)
                                                            blockCheck = true;
                                                        break;
                                                    }
                                                }
                                            }
                                            // The request fires only for an enabled card with a
                                            // token that passes hasValidValue. Otherwise a failure
                                            // toast is shown on lastActivity.
                                            if (!blockCheck && Util.hasValidValue(cardNumber)) {
                                                new CardOTPWithMBSRequest(card, AuthenticationPurpose.GetCardOTPThroughMBSMessageBox, ActivationUtilKotlin.decryptTokenWithUniqueID(cardNumber)).fire();
                                            } else {
                                                ToastUtil.showToast(lastActivity, Toast.LENGTH_LONG, lastActivity.getString(R.string.card_Pin2BlockOrDisabled), ToastUtil.ToastType.Fail);
                                            }
                                        } else {
                                            // Without completed OTP authentication, the
                                            // activation-code screen opens, carrying the card
                                            // number, a hint text and the purpose so the flow can
                                            // resume for this card.
                                            Intent intent = new Intent(CardListMultiPurposeActivity.this, ActivationCodeRequestInMBSActivity.class);
                                            intent.putExtra("cardNumber", card);
                                            intent.putExtra("authentication_hint", getString(R.string.cardOtpAuthenticationMessage));
                                            intent.putExtra("authenticationPurpose", AuthenticationPurpose.GetCardOTPThroughMBSMessageBox);
                                            startActivity(intent);
                                        }
                                    } else {
                                        MessageBox.Builder messageBuilder = new MessageBox.Builder(CardListMultiPurposeActivity.this);
                                        // Stays empty for purposes without a branch. ChargeReport,
                                        // for example, gets a confirmation with no text, and its
                                        // OK then sends no request.
                                        String message = "";
                                        if (messagePurpose == CardListMessagePurpose.CardBlock) {
                                            message = String.format(getString(R.string.card_BlockAlert2), FarsiUtil.getFarsiNumber(card));
                                        } else if (messagePurpose == CardListMessagePurpose.BlockCardPin2)
                                            message = String.format(getString(R.string.card_BlockPin2Alert3), FarsiUtil.getFarsiNumber(card));
                                        else if (messagePurpose == CardListMessagePurpose.ActivatePinValidationState)
                                            message = String.format(getString(R.string.card_Pin2ValidationTypeAlert2), FarsiUtil.getFarsiNumber(card));
                                        else if (messagePurpose == CardListMessagePurpose.DeactivatePinValidationState)
                                            message = String.format(getString(R.string.card_Pin2ValidationTypeAlert4), FarsiUtil.getFarsiNumber(card));
                                        messageBuilder.setMessage(message)
                                                .setCancelable(false)
                                                .setPositiveButton(R.string.cmd_Ok, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        try {
                                                            // lastActivity is finished before the request is
                                                            // built, and the request then runs without this list
                                                            // screen.
                                                            lastActivity.finish();

                                                            // Each request's onClick receives a fresh view
                                                            // tagged "ok", the same entry point as pressing that
                                                            // request's OK command.
                                                            View tempV = new View(lastActivity);
                                                            tempV.setTag("ok");

                                                            if (messagePurpose == CardListMessagePurpose.CardBlock) {

                                                                new CardBlockRequest(card).onClick(tempV);
                                                            } else if (messagePurpose == CardListMessagePurpose.BlockCardPin2)
                                                                new CardPin2BlockRequest(card).onClick(tempV);
                                                            else if (messagePurpose == CardListMessagePurpose.ActivatePinValidationState)
                                                                new ChangePinValidationStateRequest(card, CardPinValidationType.Otp).onClick(tempV);
                                                            else if (messagePurpose == CardListMessagePurpose.DeactivatePinValidationState)
                                                                new ChangePinValidationStateRequest(card, CardPinValidationType.Static).onClick(tempV);
                                                        } catch (Exception e) {
                                                            Log.e(getClass().getSimpleName() + " :onClick2", e.getClass().getName() + ": " + e.getMessage());
                                                        }

                                                    }
                                                })
                                                .setNegativeButton(R.string.cmd_Cancel, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Declining the confirmation closes this activity
                                                        // without sending anything.
                                                        finish();
                                                    }
                                                }).showOnUiThread();
                                    }
                                } catch (Exception e) {
                                    Log.e(getClass().getSimpleName() + " :onClick1", e.getClass().getName() + ": " + e.getMessage());
                                }
                            }
                        }).setRowLayout(R.layout.view_simple_row)
                        .setNeutralButton(R.string.cmd_Cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    finish();
                                } catch (Exception e) {
                                    Log.e(getClass().getSimpleName() + " :onClick2", e.getClass().getName() + ": " + e.getMessage());
                                }
                            }
                        })
                ;

                builder.show();
            } else {
                // No card passed the filter: a message-only dialog is shown, and its OK finishes
                // the activity.
                MessageBox.Builder builder = new MessageBox.Builder(this);
                builder.setTitle("")
                        .setMessage(getString(R.string.card_Alert3))
                        .setCancelable(false)
                        .setNeutralButton(R.string.cmd_Ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    finish();
                                } catch (Exception e) {
                                    Log.e(getClass().getSimpleName() + " :onClick3", e.getClass().getName() + ": " + e.getMessage());
                                }
                            }
                        })
                ;

                builder.showOnUiThread();
            }
        } catch (Exception e) {
            // Any failure while building the list or the dialogs, including a null purpose, is
            // logged, and nothing is shown.
            Log.e(getClass().getSimpleName() + " :onResume", e.getClass().getName() + ": " + e.getMessage());
        }
    }
}
