package mobile.banking.rest.entity.notification;

/**
 * Asks for count messages before (direction false) or after (true) the message id; -1 is the
 * newest end.
 */
public class FetchNotificationByCountAndOffsetRequestEntity extends BaseMessageRequestEntity {

    private int count;
    private boolean direction;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isDirection() {
        return direction;
    }

    public void setDirection(boolean direction) {
        this.direction = direction;
    }
}
