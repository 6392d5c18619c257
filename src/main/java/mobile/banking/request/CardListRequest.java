package mobile.banking.request;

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

    protected final CardListMessagePurpose purpose;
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
        return new CardListMessage();
    }

    @Override
    protected Handler getHandler() {
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                CardListResponseMessage message = new CardListResponseMessage(response);
                if (message.isSuccess())
                    SessionData.setMbsCards(message.getCards());
                else
                    lastActivity.runOnUiThread(() -> showErrorInFront(message.getNote()));
            }
        };
    }
}
