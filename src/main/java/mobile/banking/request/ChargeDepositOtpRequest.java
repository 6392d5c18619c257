/*
 * Collects deposit number, amount and operator type through setters and passes them to the message
 * in that order; ChargeDepositOtpHandler handles the whole reply.
 */
package mobile.banking.request;

import mobile.banking.message.ChargeDepositOtpMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.ChargeDepositOtpHandler;
import mobile.banking.message.handler.Handler;

/**
 * Asks for the SMS code of a PIN charge from a deposit; ChargeDepositOtpHandler starts the wait for it.
 */
public class ChargeDepositOtpRequest extends BaseRequest {

    /**
     * All three fields are strings passed on unchecked; any setter that is not called passes null
     * to the message constructor.
     */
    private String depositNumber;
    private String amount;
    private String operatorType;

    public void setDepositNumber(String depositNumber) {
        this.depositNumber = depositNumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }

    @Override
    protected TransactionMessage getMessage() {
        return new ChargeDepositOtpMessage(depositNumber, amount, operatorType);
    }

    @Override
    protected Handler getHandler() {
        // A fresh handler is made for each request; this class adds nothing to the reply handling.
        return new ChargeDepositOtpHandler();
    }
}
