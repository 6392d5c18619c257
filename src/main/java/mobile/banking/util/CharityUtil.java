package mobile.banking.util;

import android.app.Activity;

import mobile.banking.request.CharityListRequest;

/**
 * Gets the charities from the bank for the screen that asks.
 */
public class CharityUtil {

    private static CharityUtil instance;
    private final Activity activity;

    private CharityUtil(Activity activity) {
        this.activity = activity;
    }

    public static CharityUtil getInstance(Activity activity) {
        if (instance == null || instance.activity != activity)
            instance = new CharityUtil(activity);
        return instance;
    }

    /**
     * Asks for the list; the answer fills SessionData.getCharities and sends "actionGetCharityList".
     */
    public void getCharitiesFromServer() {
        new CharityListRequest().fire();
    }
}
