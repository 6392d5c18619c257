/*
 * Posts to loanRequest/insurance and passes onSuccess one decoded
 * RequestLoanInsuranceResponseModel; a 2xx body Gson cannot parse reaches onFailed.
 */
package mobile.banking.rest.service;

import java.lang.reflect.Type;

import mobile.banking.rest.entity.RequestLoanInsuranceResponseModel;

/**
 * The life insurance amount of a loan (RequestLoanInsuranceRequestModel).
 */
public class InsuranceRequestloanService extends BaseService {

    @Override
    protected String getServiceName() {
        return "loanRequest/insurance";
    }

    @Override
    protected Type getResultType() {
        return RequestLoanInsuranceResponseModel.class;
    }
}
