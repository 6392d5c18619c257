/*
 * Requests the key-value "login_rules" from the service and shows, as HTML in a cancelable box
 * with one OK button, the text kept in the preferences under that same key.
 */
package mobile.banking.util;

import android.app.Activity;
import android.text.Html;

import mob.banking.android.R;
import mobile.banking.dialog.MessageBox;
import mobile.banking.rest.CallService;

/**
 * The rules of the card services' login, kept from the key-value "login_rules".
 */
public class GeneralLoginRulesUtil {

    public static void getGeneralLoginRules() {
        CallService.getKeyValue("login_rules");
    }

    /**
     * Reads the preference at the moment of the call, so it shows the last kept text, not one
     * still being fetched.
     */
    public static void showCardRulesPopUp(Activity activity) {
        new MessageBox.Builder(activity)
                .setTitle(R.string.login_rules_title)
                .setMessage(Html.fromHtml(PreferenceUtil.getStringValue("login_rules"), Html.FROM_HTML_MODE_LEGACY))
                .setNeutralButton(R.string.cmd_Ok, null)
                .setCancelable(true)
                .show();
    }
}
