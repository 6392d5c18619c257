package mobile.banking.rest.service;

/**
 * Cancels a ceiling increase request not yet reviewed (CeilingCancelOfflineRequestModel in); the answer's text is the bank's reply.
 */
public class CeilingCancelIncreaseOfflineRequestService extends BaseService {

    @Override
    protected String getServiceName() {
        return "transferCeiling/cancel-request";
    }
}
