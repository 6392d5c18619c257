package mobile.banking.util;

import mob.banking.android.R;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.entity.Entity;
import mobile.banking.entity.LoanReminder;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.interfaces.IAlertDialogCallBack;

/**
 * The stored installment reminders of loans, one per loan number.
 */
public class LoanReminderUtil {

    /**
     * The reminder stored for the loan, or null.
     */
    public static Entity getInstallmentReminder(String loanNumber) {
        for (LoanReminder reminder : EntityManager.getInstance().getLoanReminderManager().getEntities(LoanReminder.class, null))
            if (loanNumber != null && loanNumber.equals(reminder.getLoanNumber()))
                return reminder;
        return null;
    }

    public static boolean isReminderExists(String loanNumber) {
        return getInstallmentReminder(loanNumber) != null;
    }

    /**
     * Asks the user on the screen in front, then removes the stored reminder and tells callback.
     */
    public static void deleteLoanReminder(LoanReminder reminder, IAlertDialogCallBack<LoanReminder> callback) {
        GeneralActivity activity = (GeneralActivity) GeneralActivity.lastActivity;
        new mobile.banking.dialog.MessageBox.Builder(activity)
                .setMessage(String.format(activity.getString(R.string.calendar_alert_remove), reminder.getLoanNumber()))
                .setNegativeButton(R.string.cmd_Cancel, (dialog, which) -> callback.onCancel())
                .setPositiveButton(R.string.cmd_Ok, (dialog, which) -> {
                    try {
                        EntityManager.getInstance().getLoanReminderManager().delete(reminder);
                        callback.onAccept(reminder);
                    } catch (Exception e) {
                        Log.e(null, e.getMessage(), e);
                    }
                }).show();
    }
}
