package mobile.banking.rest.service;

/**
 * Files a ceiling increase request for a branch to review (CeilingIncreaseTransferRulesRequestModel with the one-time code in); the answer's text is the request's id.
 */
public class CeilingIncreaseTransferService extends BaseService {

    @Override
    protected String getServiceName() {
        return "transferCeiling/increase";
    }
}
