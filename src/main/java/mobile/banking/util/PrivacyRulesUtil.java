package mobile.banking.util;

import mobile.banking.rest.CallService;

/**
 * The privacy rules page (key-value "privacy_rules"), kept as "privacyRules" for
 * WebViewPrivacyRulesActivity.
 */
public class PrivacyRulesUtil {

    public static void getPrivacyRulesUtil() {
        CallService.getKeyValue("privacy_rules", "privacyRules", null);
    }
}
