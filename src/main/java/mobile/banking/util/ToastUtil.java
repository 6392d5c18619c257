package mobile.banking.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /**
     * What the message tells of. Since Android 11 a toast shows text alone, so the type is told in
     * the log only.
     */
    public enum ToastType {
        Success, Fail, Warning, Info
    }

    public static void showToast(Context context, int duration, String message) {
        showToast(context, duration, message, ToastType.Info);
    }

    public static void showToast(Context context, int duration, String message, ToastType type) {
        try {
            Log.i("Toast " + type, message);
            Toast.makeText(context, message, duration).show();
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    public static void showToastOnUiThread(android.app.Activity activity, int duration, String message, ToastType type) {
        activity.runOnUiThread(() -> showToast(activity, duration, message, type));
    }
}
