package mobile.banking.session;

/**
 * What the app holds for the open session. Static: it lives as long as the process.
 */
public class SessionData {

    /**
     * Set by the login; null while no session is open.
     */
    public static String sessionKey = null;
    /**
     * Idle time, in milliseconds, after which the session ends; 0 for no limit.
     */
    public static long sessionTimeOut = 0;
    private static long lastUseTime = 0;
    private static boolean cardPaymentRulesIsShown = false;

    public static void setCardPaymentRulesIsShown(boolean isShown) {
        cardPaymentRulesIsShown = isShown;
    }

    /**
     * Marks the session as used now; the idle time counts from the last mark.
     */
    public static void touch() {
        lastUseTime = System.currentTimeMillis();
    }

    public static boolean isSessionExpired() {
        return sessionKey != null && sessionTimeOut > 0 && lastUseTime > 0
                && System.currentTimeMillis() - lastUseTime > sessionTimeOut;
    }

    private static String customerId;
    private static String password;

    public static String getCustomerId() {
        return customerId;
    }

    public static void setCustomerId(String customerId) {
        SessionData.customerId = customerId;
    }

    public static String getPassword() {
        return password;
    }

    public static void setPassword(String password) {
        SessionData.password = password;
    }
}
