package mobile.banking.manager;

import android.app.Activity;
import android.content.Intent;

import mobile.banking.activity.DatePickerActivity;
import mobile.banking.activity.EntityDestinationDepositSelectActivity;
import mobile.banking.enums.SourceTransactionType;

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

    /**
     * The destination deposit picker for a transfer of sourceType (with the user's own deposits when
     * showSourceDeposit); its choice is left in EntityDestinationDepositSelectActivity.selectedDestDeposit
     * and comes back to onActivityResult with requestCode 1021.
     */
    public void openDestinationDeposit(SourceTransactionType sourceType, boolean showSourceDeposit) {
        Intent intent = new Intent(activity, EntityDestinationDepositSelectActivity.class);
        intent.putExtra("transferSourceType", sourceType.name());
        intent.putExtra("show_source_deposit", showSourceDeposit);
        activity.startActivityForResult(intent, 1021);
    }
}
