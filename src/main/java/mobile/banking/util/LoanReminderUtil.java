/*
 * Finds, deletes and schedules loan installment reminders. Lookups scan all stored reminders for
 * the loan number. Deletion asks the user before removing the record and cancelling its alarms.
 * Both scheduling and cancelling go through setAlarms, which builds the same pending intent for
 * each installment, so a cancel matches what was set.
 */
package mobile.banking.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Calendar;

import mob.banking.android.R;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.entity.Entity;
import mobile.banking.entity.LoanReminder;
import mobile.banking.entity.LoanReminderDetail;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.interfaces.IAlertDialogCallBack;
import mobile.banking.receiver.AlarmReceiver;

/**
 * The stored installment reminders of loans, one per loan number.
 */
public class LoanReminderUtil {

    /**
     * The reminder stored for the loan, or null.
     */
    public static Entity getInstallmentReminder(String loanNumber) {
        // A linear scan over every stored reminder in which the first match wins; a null loan
        // number never matches.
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
        // Casts the screen in front, so that screen must be a GeneralActivity when this is called.
        GeneralActivity activity = (GeneralActivity) GeneralActivity.lastActivity;
        new mobile.banking.dialog.MessageBox.Builder(activity)
                .setMessage(String.format(activity.getString(R.string.calendar_alert_remove), reminder.getLoanNumber()))
                .setNegativeButton(R.string.cmd_Cancel, (dialog, which) -> callback.onCancel())
                .setPositiveButton(R.string.cmd_Ok, (dialog, which) -> {
                    try {
                        // The record is removed before its alarms are cancelled. An exception in
                        // either step is only logged, and callback.onAccept is then not called.
                        EntityManager.getInstance().getLoanReminderManager().delete(reminder);
                        setAlarms(activity, reminder, false);
                        callback.onAccept(reminder);
                    } catch (Exception e) {
                        Log.e(null, e.getMessage(), e);
                    }
                }).show();
    }

    /**
     * Sets an alarm for AlarmReceiver at 09:00 on the date of each installment still to come, under
     * the installment's notification id.
     */
    public static void setAlert(Context context, LoanReminder reminder) {
        setAlarms(context, reminder, true);
    }

    private static void setAlarms(Context context, LoanReminder reminder, boolean set) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (LoanReminderDetail detail : reminder.getDetailAsArrayList()) {
            // The date is split on "/" into the year, month and day of the Persian calendar, then
            // turned into a Gregorian time.
            String[] date = detail.getDate().split("/");
            Calendar time = PersianCalendar.getGregorianCalendar(new PersianCalendar(Integer.valueOf(date[0]),
                    Integer.valueOf(date[1]), Integer.valueOf(date[2])));
            time.set(Calendar.HOUR_OF_DAY, 9);
            time.set(Calendar.MINUTE, 0);
            time.set(Calendar.SECOND, 0);
            Bundle bundle = new Bundle();
            bundle.putParcelable("loan_reminder", reminder);
            bundle.putInt("loan_reminder_installment_recId", detail.getRowNum());
            bundle.putInt("loan_reminder_installment_not_id", detail.getNotificationId());
            Intent intent = new Intent(context, AlarmReceiver.class).putExtra("alert_bundle", bundle);
            // The request code is the installment's notification id, so each installment has its
            // own pending intent, and a cancel rebuilds the same one to match it.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, detail.getNotificationId(), intent,
                    AndroidUtil.getPendingIntentFlags());
            // A date already past is cancelled rather than set, so setAlert also clears the alarms
            // of installments already due. With set false, every installment's alarm is cancelled.
            if (set && time.getTimeInMillis() > System.currentTimeMillis())
                alarmManager.set(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), pendingIntent);
            else
                alarmManager.cancel(pendingIntent);
        }
    }
}
