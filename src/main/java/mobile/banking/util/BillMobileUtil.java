package mobile.banking.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The mobile numbers whose bills were asked for before, offered as suggestions on the bill
 * screens; kept in the preferences, newest first.
 */
public class BillMobileUtil {

    private static final String KEY_MOBILES = "bill_mobiles";

    private static List<String> mobiles = new ArrayList<>();

    public static void loadMobileFromSharedPreferences() {
        String value = PreferenceUtil.getStringValue(KEY_MOBILES, "");
        mobiles = value.length() > 0 ? new ArrayList<>(Arrays.asList(value.split(","))) : new ArrayList<>();
    }

    public static List<String> getMobileSuggestionList() {
        return mobiles;
    }

    public static void addMobile(String mobile) {
        loadMobileFromSharedPreferences();
        mobiles.remove(mobile);
        mobiles.add(0, mobile);
        PreferenceUtil.setStringValue(KEY_MOBILES, String.join(",", mobiles));
    }

    public static void removeMobile(String mobile) {
        loadMobileFromSharedPreferences();
        mobiles.remove(mobile);
        PreferenceUtil.setStringValue(KEY_MOBILES, String.join(",", mobiles));
    }
}
