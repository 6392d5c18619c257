package mobile.banking.rest.service;

import java.nio.charset.StandardCharsets;

/**
 * The contract of a loan request (RequestLoanContractRequestModel), as the bytes of its page;
 * subUrl is added to the service's path.
 */
public class GetRequestLoanContractService extends BaseService {

    private final String subUrl;

    public GetRequestLoanContractService(String subUrl) {
        this.subUrl = subUrl;
    }

    @Override
    protected String getServiceName() {
        return "loanRequest/contract" + subUrl;
    }

    @Override
    protected Object parseResult(String response) {
        return response.getBytes(StandardCharsets.UTF_8);
    }
}
