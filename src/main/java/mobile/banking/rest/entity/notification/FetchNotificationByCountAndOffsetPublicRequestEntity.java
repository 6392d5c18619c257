/*
 * Adds a public-message flag to the inherited count-and-offset notification request, and toString
 * combines the inherited id, count and direction with this flag.
 */
package mobile.banking.rest.entity.notification;

public class FetchNotificationByCountAndOffsetPublicRequestEntity extends FetchNotificationByCountAndOffsetRequestEntity {
    /**
     * False until setPublicMessage is called.
     */
    private boolean publicMessage  ;

    @Override
    public String toString() {
        return "FetchNotificationByCountAndOffsetPublicRequestEntity{" +
                "id=" + getId() +
                ", count=" + getCount() +
                ", direction=" + isDirection() +
                "publicMessage=" + publicMessage +
                '}';
    }

    public boolean isPublicMessage() {
        return publicMessage;
    }

    public void setPublicMessage(boolean publicMessage) {
        this.publicMessage = publicMessage;
    }
}
