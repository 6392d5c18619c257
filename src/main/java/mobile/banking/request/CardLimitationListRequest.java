/*
 * Sends a list request for the card set through setCardNumber and hands the parsed reply to the
 * same shared callback the delete request uses, with the same null check and the same 0 second
 * argument. Call setCardNumber first, or the field is still null when getMessage copies it.
 */
package mobile.banking.request;

import mobile.banking.common.TransactionCallbacks;
import mobile.banking.message.CardLimitationListMessage;
import mobile.banking.message.CardLimitationListResponseMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;

/**
 * Asks for a card's spending limitations; the answer goes to
 * TransactionCallbacks.iCardLimitTransactionCallback.
 */
public class CardLimitationListRequest extends BaseRequest {

    private String cardNumber;

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    @Override
    protected TransactionMessage getMessage() {
        CardLimitationListMessage message = new CardLimitationListMessage();
        message.setCardNumber(cardNumber);
        return message;
    }

    @Override
    protected Handler getHandler() {
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                CardLimitationListResponseMessage message = new CardLimitationListResponseMessage(response);
                // With no registered callback the parsed list is discarded.
                if (TransactionCallbacks.iCardLimitTransactionCallback == null)
                    return;
                if (message.isSuccess())
                    TransactionCallbacks.iCardLimitTransactionCallback.onSuccess(message, 0);
                else
                    TransactionCallbacks.iCardLimitTransactionCallback.onFail(message.getNote(), 0);
            }
        };
    }
}
