package mobile.banking.util;

import mobile.banking.entity.Setting;

/**
 * The device's authentication for dynamic passwords (OTP) through the bank's message box.
 */
public class OTPUtil {

    /**
     * Done once the bank has given the logged-in user's device its client token.
     */
    public static boolean isOtpAuthenticationDone() {
        return Util.hasValidValue(Setting.getInstance(Util.isGeneralUserLoggedIn()).getEncryptedToken());
    }
}
