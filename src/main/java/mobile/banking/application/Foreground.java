/*
 * Counts started activities through lifecycle callbacks registered once on the application, and
 * reports the app as in front while at least one is started. init must run first; until then
 * isForeground is false.
 */
package mobile.banking.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows whether a screen of the app is in front: the count of started activities.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    private static Foreground instance;
    /**
     * Raised in onActivityStarted and lowered in onActivityStopped; when one screen opens another,
     * the new start comes before the old stop, so the count goes 1 to 2 to 1 and never drops to
     * zero.
     */
    private int started;

    public static void init(Application application) {
        if (instance == null) {
            instance = new Foreground();
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    public static boolean isForeground() {
        return instance != null && instance.started > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
