package mobile.banking.manager;

import android.content.Context;

import mobile.banking.entity.Card;
import mobile.banking.entity.MBSCard;
import mobile.banking.enums.CardListMessagePurpose;
import mobile.banking.interfaces.InvoiceDelegation;
import mobile.banking.request.CardListRequest;
import mobile.banking.session.SessionData;
import mobile.banking.util.TextUtil;

/**
 * The customer's own cards as the bank gives them (SessionData.getMbsCards): whether a card is
 * one of them, and fetching them before a service that needs them.
 */
public class SourceCardManager {

    private static SourceCardManager instance;
    private final Context context;

    private SourceCardManager(Context context) {
        this.context = context;
    }

    public static SourceCardManager getInstance(Context context) {
        if (instance == null || instance.context != context)
            instance = new SourceCardManager(context);
        return instance;
    }

    /**
     * Whether the card is one of the customer's cards and has a main deposit.
     */
    public boolean isCardBelongToMeAndHasDepositNumber(String cardNumber) {
        String digits = TextUtil.removeNonNumericFromText(cardNumber);
        for (MBSCard card : SessionData.getMbsCards())
            if (TextUtil.removeNonNumericFromText(card.getNumber()).equals(digits))
                return card.getMainDepositNumber() != null && card.getMainDepositNumber().length() > 0;
        return false;
    }

    public boolean isCardBelongToMeAndHasDepositNumber(Card card) {
        return card != null && isCardBelongToMeAndHasDepositNumber(card.getCardNumber());
    }

    /**
     * Tells the delegation once the customer's cards are in the session: at once when they are
     * already there, else when the bank's card list (asked for this purpose) comes.
     */
    public void fetchCards(CardListMessagePurpose purpose, InvoiceDelegation delegation, String title) {
        if (SessionData.getMbsCards().size() > 0) {
            delegation.cardsFetched();
            return;
        }
        new CardListRequest(purpose) {
            @Override
            protected void onCardsReceived() {
                delegation.cardsFetched();
            }
        }.fire();
    }
}
