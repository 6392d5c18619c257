package mobile.banking.rest.service.notification;

import mobile.banking.rest.service.BaseService;

/**
 * A page of the inbox (FetchNotificationByCountAndOffsetRequestEntity); the answer is the JSON
 * list of NotificationMessageResponseEntity as text.
 */
public class NotificationFetchMessageByCountAndOffsetRequest extends BaseService {

    @Override
    protected String getServiceName() {
        return "notification/fetch";
    }
}
