/*
 * Decides from the login state which destination kinds are offered: deposit always, sheba and loan
 * only when no general user is logged in, and card unless no general user is logged in and the
 * session is a temp customer.
 */
package mobile.banking.util;

import mobile.banking.session.SessionData;

/**
 * This class is for all source + destination card, sheba, deposit, loan options
 */
public class OptionUtil {

    public static boolean hasDestinationCardOption() {
        if (!Util.isGeneralUserLoggedIn() && SessionData.isTempCustomer()) {
            SessionData.isTempCustomer();
            return false;
        }
        return true;
    }

    public static boolean hasDestinationShebaOption() {
        return !Util.isGeneralUserLoggedIn();
    }

    public static boolean hasDestinationDepositOption() {
        return true;
    }

    public static boolean hasDestinationLoanOption() {
        return !Util.isGeneralUserLoggedIn();
    }
}
