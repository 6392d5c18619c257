package mobile.banking.util;

import android.content.Context;
import android.content.SharedPreferences;

import mobile.banking.application.MobileApplication;

/**
 * The app's small settings (flags, counters), kept in its default shared preferences.
 */
public class PreferenceUtil {

    private static SharedPreferences preferences;

    public static void init() {
        Context context = MobileApplication.getContext();
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    private static SharedPreferences getPreferences() {
        if (preferences == null)
            init();
        return preferences;
    }

    public static boolean getBooleanValue(String key) {
        return getBooleanValue(key, false);
    }

    public static boolean getBooleanValue(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static void setBooleanValue(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static int getIntValue(String key) {
        return getIntValue(key, 0);
    }

    public static int getIntValue(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public static void setIntValue(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static String getStringValue(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static void setStringValue(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * Removes every value whose key starts with the prefix; false when they could not be written.
     */
    public static boolean removeValues(String prefix) {
        SharedPreferences.Editor editor = getPreferences().edit();
        for (String key : getPreferences().getAll().keySet())
            if (key.startsWith(prefix))
                editor.remove(key);
        return editor.commit();
    }

    public static String getStringValue(String key) {
        return getStringValue(key, "");
    }

    /**
     * The cards of the home screen widgets kept under the key, by widget id (empty when none).
     * The widget runs without a screen, so the context is given.
     */
    public static java.util.HashMap<Integer, mobile.banking.entity.WidgetCard> loadCardFromSharedPreferences(Context context, String key) {
        String json = widgetPreferences(context).getString(key, null);
        java.util.HashMap<Integer, mobile.banking.entity.WidgetCard> cards = json == null ? null : new com.google.gson.Gson().fromJson(json,
                new com.google.gson.reflect.TypeToken<java.util.HashMap<Integer, mobile.banking.entity.WidgetCard>>() {
                }.getType());
        return cards == null ? new java.util.HashMap<>() : cards;
    }

    public static void updateCardSharedPreferences(Context context, java.util.HashMap<Integer, mobile.banking.entity.WidgetCard> cards, String key) {
        widgetPreferences(context).edit().putString(key, new com.google.gson.Gson().toJson(cards)).apply();
    }

    private static SharedPreferences widgetPreferences(Context context) {
        return preferences != null ? preferences
                : context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static long getLongValue(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    public static void setLongValue(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    /**
     * The object kept under the key (as JSON), or null when there is none.
     */
    public static Object getObject(String key, Class<?> type) {
        String json = getPreferences().getString(key, null);
        return json == null ? null : new com.google.gson.Gson().fromJson(json, type);
    }

    /**
     * Keeps the object under the key as JSON; null removes it.
     */
    public static void setObjectValue(String key, Object value) {
        if (value == null)
            getPreferences().edit().remove(key).apply();
        else
            getPreferences().edit().putString(key, new com.google.gson.Gson().toJson(value)).apply();
    }
}
