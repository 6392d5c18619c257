package mobile.banking.entity;

/**
 * One installment a loan reminder notifies of: its row, its date and the id of its notification.
 * Kept as JSON inside LoanReminder.
 */
public class LoanReminderDetail {

    private int rowNum;
    private String date;
    private int notificationId;

    public LoanReminderDetail(int rowNum, String date) {
        this.rowNum = rowNum;
        this.date = date;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public int getRowNum() {
        return rowNum;
    }

    public String getDate() {
        return date;
    }

    public int getNotificationId() {
        return notificationId;
    }
}
