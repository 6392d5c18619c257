package mobile.banking.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import mob.banking.android.R;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.entity.ChequeReminder;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.interfaces.IAlertDialogCallBack;
import mobile.banking.receiver.AlarmReceiver;

/**
 * The alarms and removal of the cheque reminders kept on the device.
 */
public class ChequeReminderUtil {

    /**
     * Sets the reminder's alarms for AlarmReceiver: one at its date and time, one at its
     * pre-reminder date, each under its notification id; an alarm that is off or already passed
     * is cancelled.
     */
    public static void setAlert(Context context, ChequeReminder reminder) {
        long now = System.currentTimeMillis();
        setAlarm(context, reminder, "cheque_reminder", reminder.getReminderNotificationId(),
                reminder.isEnableReminder() ? reminder.getReminderDate() : 0, now);
        setAlarm(context, reminder, "cheque_pre_reminder", reminder.getPreReminderNotificationId(),
                reminder.isEnableReminder() ? reminder.getPreReminderDate() : 0, now);
    }

    private static void setAlarm(Context context, ChequeReminder reminder, String key, int requestCode, long time, long now) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Bundle bundle = new Bundle();
        bundle.putParcelable(key, reminder);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("alert_bundle", bundle);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, AndroidUtil.getPendingIntentFlags());
        if (time > now)
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        else
            alarmManager.cancel(pendingIntent);
    }

    /**
     * Asks the user on the screen in front, then removes the stored reminder and its alarms and
     * tells callback.
     */
    public static void deleteChequeReminder(ChequeReminder reminder, IAlertDialogCallBack<ChequeReminder> callback) {
        GeneralActivity activity = (GeneralActivity) GeneralActivity.lastActivity;
        new mobile.banking.dialog.MessageBox.Builder(activity)
                .setMessage(String.format(activity.getString(R.string.cheque_reminder_alert_remove), reminder.getName()))
                .setNegativeButton(R.string.cmd_Cancel, (dialog, which) -> callback.onCancel())
                .setPositiveButton(R.string.cmd_Ok, (dialog, which) -> {
                    try {
                        EntityManager.getInstance().getChequeReminderManager().delete(reminder);
                        reminder.setEnableReminder(false);
                        setAlert(activity, reminder);
                        callback.onAccept(reminder);
                    } catch (Exception e) {
                        Log.e(null, e.getMessage(), e);
                    }
                }).show();
    }
}
