/*
 * Adds an integer message status to the inherited message request fields, and toString lists it
 * with the inherited id, access key, device id and app identifier.
 */
package mobile.banking.rest.entity.notification;

public class MarkNotificationRequestEntity extends BaseMessageRequestEntity {
	
	private int messageStatus;

	@Override
	public String toString() {
		return "MarkMessageRequestEntity [messageStatus=" + messageStatus + ", getId()=" + getId()
				+ ", getAccessKey()=" + getAccessKey() + ", getDeviceId()=" + getDeviceId() + ", getAppIdentifier()="
				+ getAppIdentifier() + "]";
	}
	
	public int getMessageStatus() {
		return messageStatus;
	}

	public void setMessageStatus(int messageStatus) {
		this.messageStatus = messageStatus;
	}
	
}
