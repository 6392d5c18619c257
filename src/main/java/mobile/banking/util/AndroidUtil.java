package mobile.banking.util;

import android.os.Build;
import android.view.View;

import mob.banking.android.BuildConfig;

public class AndroidUtil {

    public static String getAppVersion() {
        return BuildConfig.VERSION_NAME;
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null)
            view.setVisibility(visibility);
    }

    public static boolean is29Android() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
