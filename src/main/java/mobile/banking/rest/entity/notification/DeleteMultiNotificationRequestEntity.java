package mobile.banking.rest.entity.notification;

/**
 * Deletes every message whose id is in ids from the user's inbox.
 */
public class DeleteMultiNotificationRequestEntity extends BaseMessageRequestEntity {

    private Long[] ids;

    public Long[] getIds() {
        return ids;
    }

    public void setIds(Long[] ids) {
        this.ids = ids;
    }
}
