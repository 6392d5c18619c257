package mobile.banking.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Ids of the app's local notifications (reminders).
 */
public class NotificationUtil {

    private static final String KEY_LAST_NOTIFICATION_ID = "lastNotificationId";

    /**
     * A new id each call, kept across starts so no two reminders share one.
     */
    public static synchronized int getNextNotifId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("mb_pref_name", Context.MODE_PRIVATE);
        int id = preferences.getInt(KEY_LAST_NOTIFICATION_ID, 0) + 1;
        preferences.edit().putInt(KEY_LAST_NOTIFICATION_ID, id).apply();
        return id;
    }
}
