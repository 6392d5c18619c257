package mobile.banking.rest.service;

/**
 * Sends a feedback (SendFeedbackEntity); the answer's text is the bank's reply.
 */
public class SendFeedbackService extends BaseService {

    @Override
    protected String getServiceName() {
        return "sendFeedback";
    }
}
