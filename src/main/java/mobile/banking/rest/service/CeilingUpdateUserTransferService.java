package mobile.banking.rest.service;

/**
 * Lowers a transfer ceiling at once (CeilingTransferRulesRequest in); the answer's text is the bank's reply.
 */
public class CeilingUpdateUserTransferService extends BaseService {

    @Override
    protected String getServiceName() {
        return "transferCeiling/update";
    }
}
