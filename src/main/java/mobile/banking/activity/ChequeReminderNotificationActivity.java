/*
 * Shows a full-screen alarm for one cheque reminder, read from the "cheque_reminder" serializable
 * extra. It wakes the screen, shows over the lock screen and plays a bundled sound. After
 * mPlayTime it posts a "Missed alarm" notification and finishes. start and stop pair a one-shot
 * Timer with the ringtone and, when enabled, the vibrator, and onDestroy always calls stop.
 * Dismissing or pressing back before the timer fires cancels it, so no notification is posted. A
 * new intent reports the current reminder as missed and restarts ringing for the new one.
 */
package mobile.banking.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;

import java.util.Timer;
import java.util.TimerTask;

import mob.banking.android.R;

import mobile.banking.entity.ChequeReminder;
import mobile.banking.util.AndroidUtil;
import mobile.banking.util.Log;
import mobile.banking.util.Util;

public class ChequeReminderNotificationActivity extends GeneralActivity {

    private final String TAG = ChequeReminderNotificationActivity.class.getSimpleName();
    // Alarm preferences.
    private Uri mAlarmSound;
    /**
     * No initial delay, then 500 ms on and 500 ms off. The pattern repeats because start passes 0
     * as the repeat index.
     */
    private final long[] mVibratePattern = { 0, 500, 500 };
    private boolean mVibrate;
    /**
     * Milliseconds until the timer task fires. It is set to 1000 in readPreferences.
     */
    private long mPlayTime;
    // Variables.
    private Ringtone mRingtone;
    private PlayTimerTask mTimerTask;
    /**
     * Created in start and cancelled in stop.
     */
    private Timer mTimer = null;
    private Vibrator mVibrator;
    private ChequeReminder reminder;


    @Override
    protected String getActivityTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected boolean checkSessionNull() {
        return false;
    }

    @Override
    protected void initForm() {

        // wake the screen, keep it on and show over the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        setContentView(R.layout.activity_cheque_reminder_notification);

        // init.
        reminder = (ChequeReminder) getIntent().getExtras().
                getSerializable("cheque_reminder");
        // Preferences are read first, because the ringtone below is built from mAlarmSound.
        readPreferences();
        mRingtone = RingtoneManager.getRingtone(getApplicationContext(), mAlarmSound);
        if (mVibrate) {
            mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        }
        // start.
        start(getIntent());
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    /**
     * Back only finishes the activity; onDestroy then stops the ringing, and no missed
     * notification is posted.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy()");
        stop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent()");
        // The current reminder is notified as missed, then the new intent's reminder is read
        // and rung.
        addNotification(reminder);
        // Cancelling the old timer before start makes a new one keeps the previous task from
        // reporting or finishing during the new reminder.
        stop();
        reminder = (ChequeReminder) intent.getExtras().
                getSerializable("cheque_reminder");
        start(intent);
    }

    /**
     * Starts the ringing.
     *
     * @param intent The intent.
     */
    private void start(Intent intent) {
        Log.i(TAG, "start('" + reminder.getName() + "')");
        // set timer to stop.
        mTimerTask = new PlayTimerTask();
        mTimer = new Timer();
        // A one-shot run after mPlayTime. With 1000 ms, the task posts the notification and
        // finishes one second after ringing starts.
        mTimer.schedule(mTimerTask, mPlayTime);
        mRingtone.play();
        if (mVibrate) {
            mVibrator.vibrate(mVibratePattern, 0);
        }
    }

    /**
     * Stops the ringing.
     */
    private void stop() {
        Log.i(TAG, "stop()");
        // stop timer and ringing.
        mTimer.cancel();
        mRingtone.stop();
        if (mVibrate) {
            mVibrator.cancel();
        }
    }

    public void onDismissClick(View v) {
        finish();
    }

    /**
     * Reads the relevant preferences.
     */
    private void readPreferences() {

        // read preferences.
        SharedPreferences settings = PreferenceManager.
                getDefaultSharedPreferences(this);

        mAlarmSound = Uri.parse(settings.getString(
                "alarm_sound_pref",
                "DEFAULT_RINGTONE_URI"));
        // the bundled sound replaces the preferred one.
        mAlarmSound = Uri.parse("android.resource://" + getPackageName() + "/raw/iphone");

        // Vibration is always off and the play time is fixed, so mVibrator is never fetched and
        // the vibrator calls are skipped.
        mVibrate = false;
        mPlayTime = 1000;
    }

    private void addNotification(ChequeReminder reminder) {
        NotificationManager notificationManager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
        Log.i(TAG, "addNotification(" + reminder.getRecId() + ", '" + reminder.getRecId() + "', '" + reminder.getIssueDate() + "')");
        Intent mainActivityIntent = Util.getStartActivity(getApplicationContext());
        mainActivityIntent.setAction(Intent.ACTION_MAIN);
        mainActivityIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // The reminder's record id is both the PendingIntent request code and the notification id.
        // Each reminder therefore gets its own entry, and a repeat for the same id replaces the
        // earlier one.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                ChequeReminderNotificationActivity.this, reminder.getRecId(),
                mainActivityIntent, AndroidUtil.getPendingIntentFlags());
        // On Android 8 and later, the notification is shown only if a channel with this id has
        // been created.
        Notification notification = new NotificationCompat.Builder(ChequeReminderNotificationActivity.this, "notification_push_channel")
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.app_icon)
                .setAutoCancel(true)
                .setContentTitle("Missed alarm: " + reminder.getName())
                .setContentText(reminder.getIssueDate())
                .build();
        notificationManager.notify(reminder.getRecId(), notification);
    }

    /**
     * The play time task.
     */
    private class PlayTimerTask extends TimerTask {

        /**
         * Runs on the Timer's own thread, not the UI thread.
         */
        @Override
        public void run() {
            Log.i(this.getClass().getSimpleName(), "run()");
            addNotification(reminder);
            finish();
        }

    }

}
