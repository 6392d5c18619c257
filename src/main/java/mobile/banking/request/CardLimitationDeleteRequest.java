/*
 * Builds a delete message from the card number and unique id set beforehand, and turns the parsed
 * reply into an onSuccess or onFail call on the shared card-limitation callback. Both setters
 * should run before the request is sent, since getMessage copies the fields as they are at that
 * moment.
 */
package mobile.banking.request;

import mobile.banking.common.TransactionCallbacks;
import mobile.banking.message.CardLimitationDeleteMessage;
import mobile.banking.message.CardLimitationDeleteResponseMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;

/**
 * Cancels one of a card's spending limitations; the answer goes to
 * TransactionCallbacks.iCardLimitTransactionCallback.
 */
public class CardLimitationDeleteRequest extends BaseRequest {

    private String cardNumber;
    /**
     * Identifies the limitation to cancel; if setUniqueId is never called it stays 0 and 0 is
     * sent.
     */
    private long uniqueId;

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    protected TransactionMessage getMessage() {
        CardLimitationDeleteMessage message = new CardLimitationDeleteMessage();
        message.setCardNumber(cardNumber);
        message.setUniqueId(uniqueId);
        return message;
    }

    @Override
    protected Handler getHandler() {
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                CardLimitationDeleteResponseMessage message = new CardLimitationDeleteResponseMessage(response);
                // The reply is parsed before this check, but with no callback registered the
                // answer is dropped, whether it was a success or a failure.
                if (TransactionCallbacks.iCardLimitTransactionCallback == null)
                    return;
                // Failure hands only the reply's note text to onFail, and both branches pass 0 as
                // the second argument; the callback is called here directly, with no
                // runOnUiThread.
                if (message.isSuccess())
                    TransactionCallbacks.iCardLimitTransactionCallback.onSuccess(message, 0);
                else
                    TransactionCallbacks.iCardLimitTransactionCallback.onFail(message.getNote(), 0);
            }
        };
    }
}
