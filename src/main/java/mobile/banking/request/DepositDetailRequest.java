/*
 * Sends the deposit number and detail type. requestType is never sent; it only tells
 * DepositDetailHandler what to do with the reply.
 */
package mobile.banking.request;

import mobile.banking.enums.DepositDetailRequestType;
import mobile.banking.message.DepositDetailMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.DepositDetailHandler;
import mobile.banking.message.handler.Handler;

/**
 * Asks for a deposit's details; DepositDetailHandler acts on them by the request type.
 */
public class DepositDetailRequest extends BaseRequest {

    private final String depositNumber;
    private final String detailType;
    /**
     * Kept for the handler alone; getMessage does not use it.
     */
    private final DepositDetailRequestType requestType;

    public DepositDetailRequest(String depositNumber, String detailType, DepositDetailRequestType requestType) {
        this.depositNumber = depositNumber;
        this.detailType = detailType;
        this.requestType = requestType;
    }

    @Override
    protected TransactionMessage getMessage() {
        return new DepositDetailMessage(depositNumber, detailType);
    }

    @Override
    protected Handler getHandler() {
        // A new handler is built for each request, carrying the request type.
        return new DepositDetailHandler(requestType);
    }
}
