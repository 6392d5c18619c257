package mobile.banking.manager;

import android.app.Activity;
import android.content.Intent;

import mobile.banking.activity.DatePickerActivity;

/**
 * Opens shared screens for the Java screens of the app, with the extras those screens read.
 */
public class RouteManagerJava {

    private final Activity activity;

    private RouteManagerJava(Activity activity) {
        this.activity = activity;
    }

    public static RouteManagerJava getInstance(Activity activity) {
        return new RouteManagerJava(activity);
    }

    /**
     * The date picker at date; its choice comes back to onActivityResult with requestCode and the
     * picker's result code 303.
     */
    public void openDatePicker(String date, int requestCode) {
        Intent intent = new Intent(activity, DatePickerActivity.class);
        intent.putExtra("date", date);
        activity.startActivityForResult(intent, requestCode);
    }
}
