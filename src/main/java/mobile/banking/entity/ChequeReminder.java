/*
 * Stores a cheque reminder: payee, amount, bank, Persian-calendar issue date and reminder time,
 * cheque state, and the notification ids used for its alarms. The fields travel two ways.
 * getRecStoreData() writes a comma-separated UTF-8 record that setData() reads back, and
 * writeToParcel() writes an Android Parcel that the Parcel constructor reads back; each pair must
 * keep one field order. getReminderDate() and getPreReminderDate() turn the stored strings into
 * epoch milliseconds, and isOutdated() compares the first with the current time.
 */
package mobile.banking.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.Vector;

import mobile.banking.enums.ChequeState;
import mobile.banking.util.PersianCalendar;
import mobile.banking.util.Util;

import org.bouncycastle.util.Strings;

public class ChequeReminder extends Entity implements Parcelable {
    public static final Parcelable.Creator<ChequeReminder> CREATOR;
    private static final long serialVersionUID = -8239808002423038741L;

    static {
        // Lets Android rebuild instances from a Parcel through the protected constructor and
        // allocate typed arrays.
        CREATOR = new Parcelable.Creator<ChequeReminder>() {
            public ChequeReminder createFromParcel(Parcel source) {
                return new ChequeReminder(source);
            }

            public ChequeReminder[] newArray(int size) {
                return new ChequeReminder[size];
            }
        };
    }

    private boolean received;
    private long amount;
    private int bankId;
    private String name;
    private String issueDate;
    private boolean enableReminder;
    private String reminerTime;
    private boolean preReminder;
    private int preReminderDay;
    private String description;
    private String chequeNumber;
    private String contactNumber;
    private String registerDate;
    private int chequeState;
    private int reminderNotificationId;
    private int preReminderNotificationId;

    public ChequeReminder() {
    }

    /**
     * Reads fields in exactly the order writeToParcel() writes them, starting with the inherited
     * recId and isDeleted; a boolean read as int 1 is true and any other value is false.
     */
    protected ChequeReminder(Parcel in) {
        this.recId = in.readInt();
        this.isDeleted = in.readString();
        this.received = in.readInt() == 1;
        this.amount = in.readLong();
        this.bankId = in.readInt();
        this.name = in.readString();
        this.issueDate = in.readString();
        this.enableReminder = in.readInt() == 1;
        this.reminerTime = in.readString();
        this.preReminder = in.readInt() == 1;
        this.preReminderDay = in.readInt();
        this.description = in.readString();
        this.chequeNumber = in.readString();
        this.contactNumber = in.readString();
        this.registerDate = in.readString();
        this.chequeState = in.readInt();
        this.reminderNotificationId = in.readInt();
        this.preReminderNotificationId = in.readInt();
    }

    public byte[] getRecStoreData() {
        // The record is the header, then 17 fields each followed by a comma, so the text ends with
        // a trailing comma; booleans are appended as the text true or false.
        StringBuilder builder = new StringBuilder().append(getHeader()).append(",").append(this.received).append(",").append(this.amount).append(",").append(this.bankId)
                .append(",").append(this.name).append(",").append(this.issueDate).append(",").append(this.enableReminder).append(",").append(this.reminerTime)
                .append(",").append(this.preReminder).append(",").append(this.preReminderDay).append(",").append(this.description).append(",").append(this.chequeNumber).append(",").append(this.contactNumber).append(",").append(this.registerDate).append(",").append(this.chequeState).append(",").append(this.reminderNotificationId).append(",").append(this.preReminderNotificationId).append(",");
        return Strings.toUTF8ByteArray(builder.toString());
    }

    public void setData(byte[] obj) {
        // Positions 0 and 1 hold recId and isDeleted, so the header written by getRecStoreData()
        // is expected to supply those two values; positions 2 to 17 follow the write order. A
        // missing position or a non-numeric value makes elementAt or parseInt throw.
        Vector vec = split(Strings.fromUTF8ByteArray(obj));
        this.recId = Integer.parseInt(vec.elementAt(0).toString());
        this.isDeleted = vec.elementAt(1).toString();
        this.received = Util.parsBoolean(vec.elementAt(2).toString());
        this.amount = Long.parseLong(vec.elementAt(3).toString());
        this.bankId = Integer.parseInt(vec.elementAt(4).toString());
        this.name = vec.elementAt(5).toString();
        this.issueDate = vec.elementAt(6).toString();
        this.enableReminder = Util.parsBoolean(vec.elementAt(7).toString());
        this.reminerTime = vec.elementAt(8).toString();
        this.preReminder = Util.parsBoolean(vec.elementAt(9).toString());
        this.preReminderDay = Integer.parseInt(vec.elementAt(10).toString());
        this.description = vec.elementAt(11).toString();
        this.chequeNumber = vec.elementAt(12).toString();
        this.contactNumber = vec.elementAt(13).toString();
        this.registerDate = vec.elementAt(14).toString();
        this.chequeState = Integer.parseInt(vec.elementAt(15).toString());
        this.reminderNotificationId = Integer.parseInt(vec.elementAt(16).toString());
        this.preReminderNotificationId = Integer.parseInt(vec.elementAt(17).toString());
    }

    public void setChequeState(ChequeState state) {
        // Stores the enum ordinal, so reordering the ChequeState constants changes the meaning of
        // values already saved.
        this.chequeState = state.ordinal();
    }

    public ChequeState getChequeStateAsEnum() {
        return ChequeState.fromInteger(this.chequeState);
    }

    public boolean isOutdated() {
        long now = Calendar.getInstance().getTimeInMillis();
        // The <= comparison means a reminder due exactly now already counts as outdated.
        return this.getReminderDate() <= now;
    }

    /**
     * issueDate must be year/month/day in the Persian calendar and reminerTime must have three
     * colon-separated parts; otherwise indexing or parsing throws. For example, 1402/5/10 with
     * 08:30:00 becomes that day's Gregorian date at 08:30:00.
     */
    public long getReminderDate() {
        String[] date = this.issueDate.split("/");
        String[] time = this.reminerTime.split(":");

        Calendar cal = PersianCalendar.getGregorianCalendar(new PersianCalendar(Integer.valueOf(date[0]), Integer.valueOf(date[1]), Integer.valueOf(date[2])));
        cal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(time[0]));
        cal.set(Calendar.MINUTE, Integer.valueOf(time[1]));
        cal.set(Calendar.SECOND, Integer.valueOf(time[2]));

        return cal.getTimeInMillis();
    }

    public long getPreReminderDate() {
        // Steps back preReminderDay days from the reminder and then fixes the time at 09:00:00,
        // whatever the reminder hour was. For a reminder on day D at 14:30 with preReminderDay 2,
        // the result is D minus 2 at 09:00:00.
        if (this.preReminder) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(this.getReminderDate());
            cal.add(Calendar.DAY_OF_MONTH, -this.preReminderDay);

            cal.set(Calendar.HOUR_OF_DAY, 9);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);

            return cal.getTimeInMillis();
        } else {
            // Zero means no pre-reminder is enabled.
            return 0;
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * This order is the contract with the Parcel constructor, so a new field must be added at the
     * same position in both.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.recId);
        dest.writeString(this.isDeleted);
        dest.writeInt(this.received ? 1 : 0);
        dest.writeLong(this.amount);
        dest.writeInt(this.bankId);
        dest.writeString(this.name);
        dest.writeString(this.issueDate);
        dest.writeInt(this.enableReminder ? 1 : 0);
        dest.writeString(this.reminerTime);
        dest.writeInt(this.preReminder ? 1 : 0);
        dest.writeInt(this.preReminderDay);
        dest.writeString(this.description);
        dest.writeString(this.chequeNumber);
        dest.writeString(this.contactNumber);
        dest.writeString(this.registerDate);
        dest.writeInt(this.chequeState);
        dest.writeInt(this.reminderNotificationId);
        dest.writeInt(this.preReminderNotificationId);
    }

    public long getAmount() {
        return amount;
    }

    public int getBankId() {
        return bankId;
    }

    public String getChequeNumber() {
        return chequeNumber;
    }

    public int getChequeState() {
        return chequeState;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getDescription() {
        return description;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getName() {
        return name;
    }

    public int getPreReminderDay() {
        return preReminderDay;
    }

    public int getPreReminderNotificationId() {
        return preReminderNotificationId;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public int getReminderNotificationId() {
        return reminderNotificationId;
    }

    public String getReminerTime() {
        return reminerTime;
    }

    public boolean isEnableReminder() {
        return enableReminder;
    }

    public boolean isPreReminder() {
        return preReminder;
    }

    public boolean isReceived() {
        return received;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setChequeNumber(String chequeNumber) {
        this.chequeNumber = chequeNumber;
    }

    /**
     * Takes a raw state value; getChequeStateAsEnum() later resolves it through
     * ChequeState.fromInteger.
     */
    public void setChequeState(int chequeState) {
        this.chequeState = chequeState;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnableReminder(boolean enableReminder) {
        this.enableReminder = enableReminder;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreReminder(boolean preReminder) {
        this.preReminder = preReminder;
    }

    public void setPreReminderDay(int preReminderDay) {
        this.preReminderDay = preReminderDay;
    }

    public void setPreReminderNotificationId(int preReminderNotificationId) {
        // Only the first non-zero id is kept. Once it is set, later calls are ignored, so a
        // scheduled notification keeps its id; passing 0 leaves the field unset.
        if (this.preReminderNotificationId == 0)
            this.preReminderNotificationId = preReminderNotificationId;
    }

    public void setReceived(boolean received) {
        this.received = received;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setReminderNotificationId(int reminderNotificationId) {
        // Same write-once rule as the pre-reminder id: the value changes only while it is still 0.
        if (this.reminderNotificationId == 0)
            this.reminderNotificationId = reminderNotificationId;
    }

    public void setReminerTime(String reminerTime) {
        this.reminerTime = reminerTime;
    }
}
