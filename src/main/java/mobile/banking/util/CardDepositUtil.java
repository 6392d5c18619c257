package mobile.banking.util;

import android.app.Activity;

import mobile.banking.activity.CardInvoiceActivity;
import mobile.banking.entity.MBSCard;
import mobile.banking.enums.Flag;
import mobile.banking.session.SessionData;

/**
 * The deposit behind one of the customer's own cards (SessionData.getMbsCards): its statement is
 * asked for through the card statement screen in front.
 */
public class CardDepositUtil {

    private final Activity activity;

    private CardDepositUtil(Activity activity) {
        this.activity = activity;
    }

    public static CardDepositUtil getInstance(Activity activity) {
        return new CardDepositUtil(activity);
    }

    /**
     * Asks for the statement of the card's main deposit; nothing when the card is not the
     * customer's or the screen is not a card statement.
     */
    public void getInvoice(String cardNumber, boolean showProgress, Flag flag) {
        String digits = CardUtil.removeAdditionalCharacterOfCardNumber(cardNumber);
        for (MBSCard card : SessionData.getMbsCards())
            if (card.getNumber().equals(digits) && activity instanceof CardInvoiceActivity)
                ((CardInvoiceActivity) activity).getDepositInvoice(card.getMainDepositNumber());
    }
}
