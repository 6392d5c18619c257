package mobile.banking.util;

/**
 * The kind of user logged in: a bank (deposit services) user, or a payment user of the card
 * services.
 */
public class UserUtil {

    public static boolean isFirstMBankUser() {
        return !Util.isGeneralUserLoggedIn();
    }

    public static boolean isPaymentUser() {
        return Util.isGeneralUserLoggedIn();
    }
}
