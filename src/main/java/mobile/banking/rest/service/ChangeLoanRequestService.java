/*
 * Posts to loanRequest/changeStatus and has Gson decode the reply into a
 * RequestLoanStatusResponseMessage; a reply Gson cannot read goes to onFailed instead.
 */
package mobile.banking.rest.service;

import java.lang.reflect.Type;

import mobile.banking.rest.entity.RequestLoanStatusResponseMessage;

/**
 * Confirms or cancels a loan request (RequestLoanChangeStatusRequestModel).
 */
public class ChangeLoanRequestService extends BaseService {

    @Override
    protected String getServiceName() {
        return "loanRequest/changeStatus";
    }

    @Override
    protected Type getResultType() {
        return RequestLoanStatusResponseMessage.class;
    }
}
