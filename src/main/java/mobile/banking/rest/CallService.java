package mobile.banking.rest;

import android.content.Intent;

import mob.banking.android.R;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.activity.WebViewWithLocalActivity;
import mobile.banking.util.PreferenceUtil;

/**
 * Opens the bank's pages kept from the key-value service.
 */
public class CallService {

    /**
     * The page of the organizations whose bills can be paid (the key-value "bill_message").
     */
    public static void openBillOrganizations() {
        Intent intent = new Intent(GeneralActivity.lastActivity, WebViewWithLocalActivity.class);
        intent.putExtra("web_view_hint_title", GeneralActivity.lastActivity.getString(R.string.bill_organizations));
        intent.putExtra("web_view_hint_value", PreferenceUtil.getStringValue("bill_message", ""));
        GeneralActivity.lastActivity.startActivity(intent);
    }
}
