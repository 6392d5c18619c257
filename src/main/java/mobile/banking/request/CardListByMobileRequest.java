package mobile.banking.request;

import java.util.ArrayList;

import mobile.banking.activity.CardListNewActivity;
import mobile.banking.activity.ShaparakCardListActivity;
import mobile.banking.entity.MBSCard;
import mobile.banking.entity.OTPCard;
import mobile.banking.enums.CardListMessagePurpose;
import mobile.banking.session.SessionData;

/**
 * The card list of the card-service user (known by mobile number): the same list, kept as the
 * cards that can get a dynamic PIN (SessionData.getOtpCards).
 */
public class CardListByMobileRequest extends CardListRequest {

    public CardListByMobileRequest(CardListMessagePurpose purpose) {
        super(purpose);
    }

    public CardListByMobileRequest(CardListMessagePurpose purpose, String cardNumber) {
        super(purpose, cardNumber);
    }

    @Override
    protected void keepCards(ArrayList<MBSCard> cards) {
        ArrayList<OTPCard> otpCards = new ArrayList<>();
        for (MBSCard card : cards)
            otpCards.add(new OTPCard(card.getNumber(), 0, card.getPin2ValidationType().getValue(), 0,
                    card.getPin2State().getValue()));
        SessionData.setOtpCards(otpCards);
    }

    /**
     * The card tab's one-time PIN of the card-service user comes from these cards.
     */
    @Override
    protected void onCardsReceived() {
        if (purpose == CardListMessagePurpose.GetCardOTPThroughMBSOTPDialog && lastActivity instanceof ShaparakCardListActivity)
            ((ShaparakCardListActivity) lastActivity).handleGetOtpFromIPG();
        else if (purpose == CardListMessagePurpose.GetCardOTPThroughMBSOTPDialog && lastActivity instanceof CardListNewActivity)
            ((CardListNewActivity) lastActivity).handleGetOtpFromIPG();
        else
            super.onCardsReceived();
    }
}
