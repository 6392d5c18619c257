package mobile.banking.entity.manager;

/**
 * The record store of the cheque reminders kept on the device.
 */
public class ChequeReminderManager extends ReportManager {

    public ChequeReminderManager() {
        super("ChequeReminder");
    }
}
