package mobile.banking.entity.manager;

/**
 * The record store of the loans' installment reminders (EntityManager.getLoanReminderManager reads
 * the same store).
 */
public class LoanReminderManager extends ReportManager {

    public LoanReminderManager() {
        super("LoanReminder");
    }
}
