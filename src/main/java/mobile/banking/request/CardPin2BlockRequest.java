/*
 * Sends a BLOCK_PIN2 card-service message for one card. Once the base handler calls onDone, the
 * matching session card is marked Blocked, so the session reflects the change without fetching the
 * list again.
 */
package mobile.banking.request;

import mobile.banking.entity.MBSCard;
import mobile.banking.enums.CardPin2State;
import mobile.banking.message.CardServiceMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.session.SessionData;

/**
 * Blocks the second PIN of one of the customer's cards.
 */
public class CardPin2BlockRequest extends CardServiceRequest {

    public CardPin2BlockRequest(String cardNumber) {
        super(cardNumber);
    }

    @Override
    protected TransactionMessage getMessage() {
        return new CardServiceMessage(CardServiceMessage.BLOCK_PIN2, cardNumber);
    }

    @Override
    protected void onDone() {
        // Every card with an equal number is updated; if the card is not in the session list,
        // nothing changes.
        for (MBSCard card : SessionData.getMbsCards())
            if (card.getNumber().equals(cardNumber))
                card.setPin2State(CardPin2State.Blocked);
    }
}
