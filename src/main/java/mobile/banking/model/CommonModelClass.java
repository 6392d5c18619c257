package mobile.banking.model;

import android.app.Activity;

/**
 * Holds one screen for another to reach: a screen started only to register itself here hands its
 * instance to the screen that started it (read in that one's onActivityResult).
 */
public class CommonModelClass {

    private static CommonModelClass singletonObject;

    private Activity baseActivity;

    public static synchronized CommonModelClass getSingletonObject() {
        if (singletonObject == null)
            singletonObject = new CommonModelClass();
        return singletonObject;
    }

    public Activity getbaseActivity() {
        return baseActivity;
    }

    public void setbaseActivity(Activity baseActivity) {
        this.baseActivity = baseActivity;
    }
}
