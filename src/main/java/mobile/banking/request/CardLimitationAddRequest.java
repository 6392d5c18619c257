/*
 * Collects the limitation fields through setters, copies them all into a CardLimitationAddMessage
 * in getMessage, and hands the parsed answer to the static
 * TransactionCallbacks.iCardLimitTransactionCallback. The setters must be called before fire,
 * since getMessage reads the fields at that moment. An unset field goes out as null, or as 0 for
 * currency.
 */
package mobile.banking.request;

import mobile.banking.common.TransactionCallbacks;
import mobile.banking.message.CardLimitationAddMessage;
import mobile.banking.message.CardLimitationAddResponseMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;

/**
 * Puts a spending limitation on a card; the answer goes to
 * TransactionCallbacks.iCardLimitTransactionCallback.
 */
public class CardLimitationAddRequest extends BaseRequest {

    private String amountOrCount;
    private String cardNumber;
    private String[] cardTransactionTypes;
    private int currency;
    private String[] terminalTypes;
    private String cycleCount;
    private String cycleType;
    private String limitationType;

    public void setAmountOrCount(String amountOrCount) {
        this.amountOrCount = amountOrCount;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardTransactionTypes(String[] cardTransactionTypes) {
        this.cardTransactionTypes = cardTransactionTypes;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public void setTerminalTypes(String[] terminalTypes) {
        this.terminalTypes = terminalTypes;
    }

    public void setCycleCount(String cycleCount) {
        this.cycleCount = cycleCount;
    }

    public void setCycleType(String cycleType) {
        this.cycleType = cycleType;
    }

    public void setLimitationType(String limitationType) {
        this.limitationType = limitationType;
    }

    @Override
    protected TransactionMessage getMessage() {
        CardLimitationAddMessage message = new CardLimitationAddMessage();
        message.setAmountOrCount(amountOrCount);
        message.setCardNumber(cardNumber);
        message.setCardTransactionTypes(cardTransactionTypes);
        message.setCurrency(currency);
        message.setTerminalTypes(terminalTypes);
        message.setCycleCount(cycleCount);
        message.setCycleType(cycleType);
        message.setLimitationType(limitationType);
        return message;
    }

    /**
     * The callback is read when the answer arrives, not when the request is made, so it reaches
     * whichever callback is set at that moment.
     */
    @Override
    protected Handler getHandler() {
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                CardLimitationAddResponseMessage message = new CardLimitationAddResponseMessage(response);
                // With no callback registered, the answer is parsed and then dropped, so neither
                // success nor failure is reported.
                if (TransactionCallbacks.iCardLimitTransactionCallback == null)
                    return;
                // Success passes the whole parsed message and failure passes only its note; both
                // calls give 0 as the second argument.
                if (message.isSuccess())
                    TransactionCallbacks.iCardLimitTransactionCallback.onSuccess(message, 0);
                else
                    TransactionCallbacks.iCardLimitTransactionCallback.onFail(message.getNote(), 0);
            }
        };
    }
}
