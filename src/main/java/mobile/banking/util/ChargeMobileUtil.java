/*
 * Keeps the charged numbers as one comma-joined preference string; each add or remove reloads the
 * list, edits it and writes it back.
 */
package mobile.banking.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The mobile numbers charged before, offered as suggestions on the charge screens; kept in the
 * preferences, newest first.
 */
public class ChargeMobileUtil {

    private static final String KEY_MOBILES = "charge_mobiles";
    private static final int MAX_MOBILES = 10;

    private static List<String> mobiles = new ArrayList<>();

    public static void loadMobileFromSharedPreferences() {
        String value = PreferenceUtil.getStringValue(KEY_MOBILES, "");
        mobiles = new ArrayList<>();
        // An empty stored value would split into one empty entry, so it is skipped.
        if (value.length() > 0)
            mobiles.addAll(Arrays.asList(value.split(",")));
    }

    public static List<String> getMobileSuggestionList() {
        return mobiles;
    }

    public static void addMobile(String mobile) {
        loadMobileFromSharedPreferences();
        // Removing first keeps each number once, so re-adding a stored number moves it to the
        // front.
        mobiles.remove(mobile);
        mobiles.add(0, mobile);
        // With ten stored, adding a new eleventh number drops the oldest one at the end.
        while (mobiles.size() > MAX_MOBILES)
            mobiles.remove(mobiles.size() - 1);
        save();
    }

    public static void removeMobile(String mobile) {
        loadMobileFromSharedPreferences();
        mobiles.remove(mobile);
        save();
    }

    private static void save() {
        PreferenceUtil.setStringValue(KEY_MOBILES, String.join(",", mobiles));
    }
}
