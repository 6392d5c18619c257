/*
 * Sends a plain card-list message, stores the returned cards through keepCards, then routes by
 * purpose in onCardsReceived on the UI thread. Some purposes start a new screen; others call a
 * method on the screen already in front, but only if it has the expected type. keepCards and
 * onCardsReceived are protected hooks, so a subclass can store the cards elsewhere or route
 * differently. keepCards runs before the UI hop, so the session holds the list by the time any
 * routed screen runs. A failed reply shows its note as an error on the UI thread.
 */
package mobile.banking.request;

import android.content.Intent;

import java.util.ArrayList;

import mobile.banking.activity.CardLimitationFilterActivity;
import mobile.banking.activity.CardListMultiPurposeActivity;
import mobile.banking.activity.CardListNewActivity;
import mobile.banking.activity.CardOTPListActivity;
import mobile.banking.activity.CardThirdPasswordMainActivity;
import mobile.banking.activity.ChargeReportMBSActivity;
import mobile.banking.activity.FingerAuthenticationActivity;
import mobile.banking.activity.ShaparakCardListActivity;
import mobile.banking.entity.MBSCard;
import mobile.banking.enums.CardListMessagePurpose;
import mobile.banking.message.CardListResponseMessage;
import mobile.banking.message.CardListMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.session.SessionData;

/**
 * Asks the bank for the customer's cards and keeps them in SessionData (getMbsCards); the purpose
 * tells what the list is wanted for, and cardNumber the card that purpose is about.
 */
public class CardListRequest extends BaseRequest {

    /**
     * Fixed at construction and decides the branch in onCardsReceived; it must not be null,
     * because switching on a null enum throws NullPointerException.
     */
    protected final CardListMessagePurpose purpose;
    /**
     * Null when the one-argument constructor is used; only the MyCardForWidget and Widget branches
     * read it.
     */
    protected final String cardNumber;

    public CardListRequest(CardListMessagePurpose purpose) {
        this(purpose, null);
    }

    public CardListRequest(CardListMessagePurpose purpose, String cardNumber) {
        this.purpose = purpose;
        this.cardNumber = cardNumber;
    }

    @Override
    protected TransactionMessage getMessage() {
        // The message carries neither purpose nor cardNumber; they only steer what is done with
        // the answer.
        return new CardListMessage();
    }

    @Override
    protected Handler getHandler() {
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                CardListResponseMessage message = new CardListResponseMessage(response);
                if (message.isSuccess()) {
                    // Stored on the handler's thread before the UI hop, so the list is in place
                    // when onCardsReceived runs.
                    keepCards(message.getCards());
                    lastActivity.runOnUiThread(() -> onCardsReceived());
                } else
                    lastActivity.runOnUiThread(() -> showErrorInFront(message.getNote()));
            }
        };
    }

    /**
     * Opens what the list was asked for, once it is in the session, or hands it back to the card
     * tab (a card's one-time PIN, a card for the widget), to the widget's screen or to the card
     * limitations' filter (its card picker).
     */
    protected void onCardsReceived() {
        Intent intent = null;
        // A purpose with no case here leaves intent null, and nothing is started.
        switch (purpose) {
            case ActivateAndDeactivatePinValidationState:
                intent = new Intent(lastActivity, CardOTPListActivity.class);
                break;
            case CardBlock:
            case BlockCardPin2:
            case ActivatePinValidationState:
            case DeactivatePinValidationState:
            case GetCardOTPThroughMBSMessageBox:
                // Five purposes share one multi-purpose list screen, which receives the purpose as
                // the "cardListMessagePurpose" extra to tell them apart.
                intent = new Intent(lastActivity, CardListMultiPurposeActivity.class);
                intent.putExtra("cardListMessagePurpose", purpose);
                break;
            case ThirdPassword:
                intent = new Intent(lastActivity, CardThirdPasswordMainActivity.class);
                break;
            case SelectMBSReportLimitation:
                // This case and the three others that call the front screen start no screen
                // themselves; if the screen in front is of another type, nothing happens.
                if (lastActivity instanceof CardLimitationFilterActivity)
                    ((CardLimitationFilterActivity) lastActivity).openLimitCardSelect();
                break;
            case ChargeReport:
                intent = new Intent(lastActivity, ChargeReportMBSActivity.class);
                break;
            case GetCardOTPThroughMBSOTPDialog:
                if (lastActivity instanceof ShaparakCardListActivity)
                    ((ShaparakCardListActivity) lastActivity).handleGetOtpFromMBS();
                else if (lastActivity instanceof CardListNewActivity)
                    ((CardListNewActivity) lastActivity).handleGetOtpFromMBS();
                break;
            case MyCardForWidget:
                if (lastActivity instanceof ShaparakCardListActivity)
                    ((ShaparakCardListActivity) lastActivity).checkMyCardForAddingWidget(cardNumber);
                else if (lastActivity instanceof CardListNewActivity)
                    ((CardListNewActivity) lastActivity).checkMyCardForAddingWidget(cardNumber);
                break;
            case Widget:
                if (lastActivity instanceof FingerAuthenticationActivity)
                    ((FingerAuthenticationActivity) lastActivity).handleGetOtpFromMBS(cardNumber);
                break;
        }
        // Only the branches that built an intent start a screen from here.
        if (intent != null)
            lastActivity.startActivity(intent);
    }

    protected void keepCards(ArrayList<MBSCard> cards) {
        SessionData.setMbsCards(cards);
    }
}
