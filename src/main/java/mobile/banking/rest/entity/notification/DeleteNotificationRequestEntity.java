package mobile.banking.rest.entity.notification;

/**
 * Deletes the message with the id from the user's inbox.
 */
public class DeleteNotificationRequestEntity extends BaseMessageRequestEntity {
}
