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

    /**
     * The REST access token of the deposit user's login, sent as Authorization; renewed by refreshToken.
     */
    private static String accessToken;
    public static String refreshToken;
    public static String customerNumber;
    /**
     * False once the card-services (general) user's data was dropped; that user must activate again.
     */
    public static boolean generalUserActive = true;

    public static String getAccessToken() {
        return accessToken;
    }

    public static void setAccessToken(String accessToken) {
        SessionData.accessToken = accessToken;
    }

    public static void deActiveGeneralUser() {
        generalUserActive = false;
    }

    /**
     * Forgets the open session.
     */
    public static void clearData() {
        sessionKey = null;
        accessToken = null;
        refreshToken = null;
        customerNumber = null;
        lastUseTime = 0;
    }
}
