package mobile.banking.rest.service.notification;

import mobile.banking.rest.service.BaseService;

/**
 * Deletes the listed messages of the inbox (DeleteMultiNotificationRequestEntity); the answer is a text.
 */
public class NotificationDeleteMultiMessageRequest extends BaseService {

    @Override
    protected String getServiceName() {
        return "notification/deleteMulti";
    }
}
