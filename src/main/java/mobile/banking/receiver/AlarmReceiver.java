/*
 * Turns alarm broadcasts into status-bar notifications for cheque and loan reminders. The reminder
 * data sits in a bundle under the intent extra "alert_bundle", where the keys "cheque_reminder",
 * "cheque_pre_reminder" and "loan_reminder" each select one block. The blocks are separate if
 * statements, so a bundle holding several keys posts several notifications. Each notification
 * opens the app's start activity as a launcher entry, goes to the "notification_push_channel"
 * channel and is dismissed when tapped. Any exception is caught and logged, so a malformed intent
 * yields no notification instead of a crash.
 */
package mobile.banking.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import mob.banking.android.R;

import mobile.banking.entity.ChequeReminder;
import mobile.banking.entity.LoanReminder;
import mobile.banking.util.AndroidUtil;
import mobile.banking.util.BankUtil;
import mobile.banking.util.Log;
import mobile.banking.util.PersianUtil;
import mobile.banking.util.Util;

public class AlarmReceiver extends BroadcastReceiver {

    private final String TAG = "AlarmReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            Log.i(TAG, "onReceive");

            // The alert bundle must be present among the extras; an intent without it falls
            // through and posts nothing.
            if (intent != null && intent.getExtras().size() > 0 && intent.getExtras().containsKey("alert_bundle")) {
                Bundle bundle = intent.getBundleExtra("alert_bundle");

                if (bundle != null) {

                    if (bundle.containsKey("cheque_reminder")) {
                        ChequeReminder chequeReminder = bundle.getParcelable("cheque_reminder");
                        // The start activity gets the MAIN action and LAUNCHER category so a tap
                        // behaves like opening the app from the launcher; only this due-date block
                        // adds the "ignore_root" extra.
                        Intent viewIntent = Util.getStartActivity(context);
                        viewIntent.setAction(Intent.ACTION_MAIN);
                        viewIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        viewIntent.putExtra("ignore_root", true);
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, viewIntent, AndroidUtil.getPendingIntentFlags());

                        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.view_cheque_notification);
                        remoteViews.setImageViewResource(R.id.chequeBankImageView,
                                BankUtil.getBankById(context, chequeReminder.getBankId()).getImageResource1());

                        String dueDate = context.getString(R.string.cheque_reminder_due_date);
                        String title;
                        String text;
                        // The title joins the due-date label with the receive or pay label, and
                        // the text joins the matching type name with the cheque's name, so a
                        // received cheque whose getName() is X gives the receive-name label
                        // followed by " X".
                        if (chequeReminder.isReceived()) {
                            title = dueDate + " " + context.getString(R.string.cheque_Type_Receive);
                            text = context.getString(R.string.cheque_Type_Receive_Name);
                        } else {
                            title = dueDate + " " + context.getString(R.string.cheque_Type_Pay);
                            text = context.getString(R.string.cheque_Type_Pay_Name);
                        }
                        if (text != null) {
                            text = text + " " + chequeReminder.getName();
                        }
                        remoteViews.setTextViewText(R.id.chequeNotificationTextView1, PersianUtil.convertToPersianNumber(title));
                        remoteViews.setTextViewText(R.id.chequeNotificationTextView2, PersianUtil.convertToPersianNumber(text));
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                        // The small icon is the bank's image resource, found from the reminder's
                        // bank id through BankUtil.getBankById.
                        Notification.Builder notificationBuilder = new Notification.Builder(context)
                                .setContentIntent(pendingIntent)
                                .setSmallIcon(BankUtil.getBankById(context, chequeReminder.getBankId()).getImageResource1())
                                .setContentTitle(title)
                                .setContentText(text)
                                .setAutoCancel(true);
                        // On Android 8.0 and later the system does not show a notification whose
                        // channel id was never registered with the NotificationManager, so this id
                        // must match a created channel.
                        notificationBuilder.setChannelId("notification_push_channel");

                        Notification notification = notificationBuilder.build();
                        // The cheque's record id is the notification id, so a later notification
                        // for the same cheque, from either this block or the pre-reminder block,
                        // replaces the earlier one.
                        notificationManager.notify(chequeReminder.getRecId(), notification);
                    }

                    if (bundle.containsKey("cheque_pre_reminder")) {
                        ChequeReminder chequeReminder = bundle.getParcelable("cheque_pre_reminder");
                        Intent viewIntent = Util.getStartActivity(context);
                        viewIntent.setAction(Intent.ACTION_MAIN);
                        viewIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, viewIntent, AndroidUtil.getPendingIntentFlags());

                        // The title starts with the number of days before the due date, for
                        // example "3 " for a pre-reminder day of 3. The pre-reminder and due-date
                        // labels follow, and the receive or pay label is appended below.
                        String preReminder = chequeReminder.getPreReminderDay() + " "
                                + context.getString(R.string.cheque_reminder_pre_reminder1) + " "
                                + context.getString(R.string.cheque_reminder_due_date);
                        String title;
                        String typeName;
                        if (chequeReminder.isReceived()) {
                            title = preReminder + " " + context.getString(R.string.cheque_Type_Receive);
                            typeName = context.getString(R.string.cheque_Type_Receive_Name);
                        } else {
                            title = preReminder + " " + context.getString(R.string.cheque_Type_Pay);
                            typeName = context.getString(R.string.cheque_Type_Pay_Name);
                        }
                        // Builds the same text as the due-date block, type name plus cheque name,
                        // written as a conditional; unlike that block, no Persian digit conversion
                        // is applied here.
                        String text = typeName != null ? typeName + " " + chequeReminder.getName() : typeName;
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                        Notification.Builder notificationBuilder = new Notification.Builder(context)
                                .setContentIntent(pendingIntent)
                                .setSmallIcon(BankUtil.getBankById(context, chequeReminder.getBankId()).getImageResource1())
                                .setContentTitle(title)
                                .setContentText(text)
                                .setAutoCancel(true);
                        notificationBuilder.setChannelId("notification_push_channel");

                        Notification notification = notificationBuilder.build();
                        notificationManager.notify(chequeReminder.getRecId(), notification);
                    }

                    if (bundle.containsKey("loan_reminder")) {
                        LoanReminder loanReminder = bundle.getParcelable("loan_reminder");
                        // Both values come from the bundle next to the reminder; Bundle.getInt
                        // returns 0 when a key is missing.
                        int installmentRecId = bundle.getInt("loan_reminder_installment_recId");
                        int notificationId = bundle.getInt("loan_reminder_installment_not_id");

                        // The title shows the installment record id after the reminder label, and
                        // the text shows the loan number after its label.
                        String title = context.getString(R.string.loan_reminder_notif) + " " + installmentRecId;
                        String text = context.getString(R.string.loan_reminder_notif_of) + " " + loanReminder.getLoanNumber();
                        Intent viewIntent = Util.getStartActivity(context);
                        viewIntent.setAction(Intent.ACTION_MAIN);
                        viewIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, viewIntent, AndroidUtil.getPendingIntentFlags());
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                        Notification.Builder notificationBuilder = new Notification.Builder(context)
                                .setContentIntent(pendingIntent)
                                .setSmallIcon(R.drawable.app_icon)
                                .setContentTitle(title)
                                .setContentText(text)
                                .setAutoCancel(true);
                        notificationBuilder.setChannelId("notification_push_channel");

                        Notification notification = notificationBuilder.build();
                        // Uses the id supplied in the bundle rather than a record id, so each
                        // notification replaces only one posted earlier with that same id.
                        notificationManager.notify(notificationId, notification);
                    }
                }
            }

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }
}
