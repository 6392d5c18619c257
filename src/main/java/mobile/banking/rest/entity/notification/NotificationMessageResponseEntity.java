/*
 * Holds one notification message both as a plain bean and as an Android Parcelable, so it can
 * travel through a Parcel. The Parcel constructor and writeToParcel must read and write the same
 * fields in the same order, and CREATOR sends unparcelling through that constructor. The date and
 * time helpers derive their text from timestamp through DateUtil, not from the stored shamsi
 * field. getMessageIcon maps messageType to a drawable.
 */
package mobile.banking.rest.entity.notification;

import android.os.Parcel;
import android.os.Parcelable;

import mob.banking.android.R;

import mobile.banking.util.DateUtil;

public class NotificationMessageResponseEntity implements Parcelable {

    private long   messageId;
    private String senderName;
    private String resourceName;
    private int    senderType;
    private int    messageType;
    private String messageBody;
    private String messageTitle;
    /**
     * Raw time string that DateUtil.getTime formats for getShamsi, getPersianDate and getTime.
     */
    private String timestamp;
    /**
     * Set and parcelled, but getShamsi never reads it.
     */
    private String shamsi;
    private int    messageStatus;
    /**
     * Carried through the parcel as one byte but left out of toString.
     */
    private boolean selected;

    public NotificationMessageResponseEntity() {
        super();
    }

    public NotificationMessageResponseEntity(long messageId, String senderName, String resourceName, int senderType,
            int messageType, String messageBody, String messageTitle, String timestamp, String shamsi,
            int messageStatus,boolean selected) {
        super();
        this.messageId = messageId;
        this.senderName = senderName;
        this.resourceName = resourceName;
        this.senderType = senderType;
        this.messageType = messageType;
        this.messageBody = messageBody;
        this.messageTitle = messageTitle;
        this.timestamp = timestamp;
        this.shamsi = shamsi;
        this.messageStatus = messageStatus;
        this.selected = selected;
    }

    /**
     * Reads in exactly the order writeToParcel writes, with messageStatus before shamsi, unlike
     * the field declarations; reordering one side without the other makes later fields read
     * shifted data.
     */
    public NotificationMessageResponseEntity(Parcel in) {
        messageId = in.readLong();
        senderName = in.readString();
        resourceName = in.readString();
        senderType = in.readInt();
        messageType = in.readInt();
        messageBody = in.readString();
        messageTitle = in.readString();
        timestamp = in.readString();
        messageStatus = in.readInt();
        shamsi = in.readString();
        // A non-zero byte means true, matching the 1 or 0 byte written in writeToParcel.
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(messageId);
        dest.writeString(senderName);
        dest.writeString(resourceName);
        dest.writeInt(senderType);
        dest.writeInt(messageType);
        dest.writeString(messageBody);
        dest.writeString(messageTitle);
        dest.writeString(timestamp);
        dest.writeInt(messageStatus);
        dest.writeString(shamsi);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    /**
     * Recomputes the formatted value from timestamp on each call; any exception thrown while
     * formatting yields an empty string instead of propagating.
     */
    public String getShamsi() {
        try {
            return DateUtil.getTime(timestamp);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Types 1 to 4 pick specific drawables; any other value, such as 0 or 5, keeps the default,
     * which is also the drawable for type 1.
     */
    public int getMessageIcon() {
        int icon = R.drawable.message_default;
        switch (messageType) {
            case 1:
                icon = R.drawable.message_default;
                break;
            case 2:
                icon = R.drawable.message_deposit;
                break;
            case 3:
                icon = R.drawable.message_credit;
                break;
            case 4:
                icon = R.drawable.message_birthday;
                break;
        }
        return icon;
    }

    /**
     * Returns the text before the first space; when getShamsi returns an empty string, split gives
     * a single empty element and this returns an empty string.
     */
    public String getPersianDate() {
        return getShamsi().split(" ")[0];
    }

    /**
     * Returns the second space-separated token, so for a value "A B" it gives "B"; an empty or
     * single-token value has no index 1 and throws ArrayIndexOutOfBoundsException.
     */
    public String getTime() {
        return getShamsi().split(" ")[1];
    }

    @Override
    public String toString() {
        // Leaves out shamsi and selected.
        return "NotificationMessageResponseEntity [messageId=" + messageId + ", senderName=" + senderName
                + ", resourceName=" + resourceName + ", senderType=" + senderType + ", messageType=" + messageType
                + ", messageBody=" + messageBody + ", messageTitle=" + messageTitle + ", timestamp=" + timestamp
                + ", messageStatus=" + messageStatus + "]";
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public long getMessageId() {
        return messageId;
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getSenderName() {
        return senderName;
    }

    public int getSenderType() {
        return senderType;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderType(int senderType) {
        this.senderType = senderType;
    }

    public void setShamsi(String shamsi) {
        this.shamsi = shamsi;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * The Android framework uses this to rebuild instances; createFromParcel delegates to the
     * Parcel constructor, and newArray allocates an empty typed array of the requested size.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public NotificationMessageResponseEntity createFromParcel(Parcel in) {
            return new NotificationMessageResponseEntity(in);
        }

        @Override
        public NotificationMessageResponseEntity[] newArray(int size) {
            return new NotificationMessageResponseEntity[size];
        }
    };
}
