package mobile.banking.request;

import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.CardServiceHandler;
import mobile.banking.message.handler.Handler;

/**
 * Base of the card service requests on a card of the customer: the answer is the bank's refusal,
 * or that it is done (CardServiceHandler), after which onDone notes the change on the session.
 */
public abstract class CardServiceRequest extends BaseRequest {

    protected final String cardNumber;

    protected CardServiceRequest(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    protected void onDone() {
    }

    @Override
    protected Handler getHandler() {
        return new CardServiceHandler(this::onDone);
    }

    @Override
    protected abstract TransactionMessage getMessage();
}
