package mobile.banking.rest.service;

import java.lang.reflect.Type;

import mobile.banking.rest.entity.DepositKanoonResponseMessage;

/**
 * The Kanon of one of the customer's deposits (DepositKanoonRequest).
 */
public class GetDepositKanonService extends BaseService {

    @Override
    protected String getServiceName() {
        return "loanRequest/depositKanon";
    }

    @Override
    protected Type getResultType() {
        return DepositKanoonResponseMessage.class;
    }
}
