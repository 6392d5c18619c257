/*
 * Turns each incoming Firebase data message into a system notification. onMessageReceived converts
 * the message's data map into a BaseFirebaseMessage. showNotification gives it a persisted,
 * increasing id, stores it in SessionData under that id, and posts a notification that opens
 * NotificationActivity with the message in its extras. Any failure while building or posting is
 * logged, and no notification appears.
 */
package mobile.banking.firebase;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import mob.banking.android.R;

import mobile.banking.activity.NotificationActivity;
import mobile.banking.firebase.entity.BaseFirebaseMessage;
import mobile.banking.session.SessionData;
import mobile.banking.util.Log;
import mobile.banking.util.PreferenceUtil;

@SuppressWarnings("ALL")
public class MBankingFirebaseMessagingService  extends FirebaseMessagingService {

    private final static String TAG = MBankingFirebaseMessagingService.class.getSimpleName();

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The message's data carries its title and body.
        Gson gson = new Gson();
        // Serialising the data map to JSON and parsing it again fills BaseFirebaseMessage fields
        // from keys with matching names; a key that is absent leaves its field unset.
        showNotification(gson.fromJson(gson.toJson(remoteMessage.getData()), BaseFirebaseMessage.class));
    }

    private void showNotification(BaseFirebaseMessage firebaseMessageObject) {


        PendingIntent contentIntent;
        NotificationManager mNotificationManager = null;
        try {
            // The counter is kept in preferences, so ids keep rising across process restarts and
            // each message gets its own notification.
            int notificationId = PreferenceUtil.getIntValue("notificationId") + 1;
            PreferenceUtil.setIntValue("notificationId", notificationId);
            /********************** display notification **********************/

            Intent intent = new Intent(getApplicationContext(), NotificationActivity.class);
            // The unique action, together with the id as request code, keeps each PendingIntent
            // distinct, so tapping a notification opens its own message rather than another's
            // extras.
            intent.setAction(notificationId + "");
            Bundle bundle = new Bundle();
            bundle.putSerializable("firebase_message_data", firebaseMessageObject);
            intent.putExtra("firebase_message_bundle", bundle);
            contentIntent = PendingIntent.getActivity(getApplicationContext(), notificationId, intent, 0);

            // Stored under the same id as the notification, so the message and the notification
            // share one key.
            SessionData.putFirebaseMessageHashTable(notificationId, firebaseMessageObject);

            mNotificationManager =
                    (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder = new Notification.Builder(getApplicationContext())
                    .setContentIntent(contentIntent)
                    .setSmallIcon(R.drawable.app_icon)
                    .setContentTitle(firebaseMessageObject.getTitle())
                    .setContentText(firebaseMessageObject.getBody());
            builder.setChannelId("notification_push_channel");
            builder.setAutoCancel(true);

            // The light is green, on for 500 ms and off for 1000 ms; the vibration pattern waits
            // 350 ms, then vibrates for 350 ms.
            builder.setLights(0xFF00FF00, 500, 1000);
            long[] pattern = {350, 350};
            builder.setVibrate(pattern);
            // BigTextStyle shows the whole body when the notification is expanded.
            builder.setStyle(new Notification.BigTextStyle().bigText(firebaseMessageObject.getBody()));

            Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            builder.setSound(defaultSound);

            mNotificationManager.notify(notificationId, builder.build());
        } catch (Exception e) {
            Log.e(null, "", e);
        }
    }

}
