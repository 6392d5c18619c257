/*
 * Reuses CardServiceRequest for everything but the message, which asks CardServiceMessage for
 * BLOCK_CARD on the card number given to the constructor.
 */
package mobile.banking.request;

import mobile.banking.message.CardServiceMessage;
import mobile.banking.message.TransactionMessage;

/**
 * Blocks one of the customer's cards.
 */
public class CardBlockRequest extends CardServiceRequest {

    public CardBlockRequest(String cardNumber) {
        super(cardNumber);
    }

    @Override
    protected TransactionMessage getMessage() {
        return new CardServiceMessage(CardServiceMessage.BLOCK_CARD, cardNumber);
    }
}
