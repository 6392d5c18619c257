/*
 * Holds one alert's start date, start time and notice type, and carries the alert between Android
 * components as a Parcelable. The Parcel constructor must read the fields in the same order that
 * writeToParcel writes them: the two strings first, then the notification type as a Serializable.
 */
package mobile.banking.session;

import android.os.Parcel;
import android.os.Parcelable;

import mobile.banking.enums.AlertNotificationType;

/**
 * One alert of a server cheque reminder: its date, time and way of notice.
 */
public class AlertInfoModel implements Parcelable {

    private String fromDate;
    private String fromTime;
    private AlertNotificationType notificationType;

    public AlertInfoModel() {
    }

    protected AlertInfoModel(Parcel in) {
        fromDate = in.readString();
        fromTime = in.readString();
        // The enum goes through Java serialization rather than as a string, so this cast restores
        // its declared type on the way back.
        notificationType = (AlertNotificationType) in.readSerializable();
    }

    public static final Creator<AlertInfoModel> CREATOR = new Creator<AlertInfoModel>() {
        @Override
        public AlertInfoModel createFromParcel(Parcel in) {
            return new AlertInfoModel(in);
        }

        @Override
        public AlertInfoModel[] newArray(int size) {
            return new AlertInfoModel[size];
        }
    };

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fromDate);
        dest.writeString(fromTime);
        dest.writeSerializable(notificationType);
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public AlertNotificationType getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(AlertNotificationType notificationType) {
        this.notificationType = notificationType;
    }
}
