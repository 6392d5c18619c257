package mobile.banking.rest.service.notification;

import mobile.banking.rest.service.BaseService;

/**
 * Deletes one message of the inbox (DeleteNotificationRequestEntity); the answer is a text.
 */
public class NotificationDeleteMessageRequest extends BaseService {

    @Override
    protected String getServiceName() {
        return "notification/delete";
    }
}
