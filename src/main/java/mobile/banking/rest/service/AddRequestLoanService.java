/*
 * Posts to loanRequest/add through BaseService and has Gson decode the reply into a
 * RequestLoanAddResponseMessage for onSuccess.
 */
package mobile.banking.rest.service;

import java.lang.reflect.Type;

import mobile.banking.rest.entity.RequestLoanAddResponseMessage;

/**
 * Registers a new loan request (RequestLoanAddRequestModel).
 */
public class AddRequestLoanService extends BaseService {

    @Override
    protected String getServiceName() {
        return "loanRequest/add";
    }

    @Override
    protected Type getResultType() {
        return RequestLoanAddResponseMessage.class;
    }
}
