package mobile.banking.common;

/**
 * Names of the app's preference keys.
 */
public class Keys {

    /**
     * The deposit filter in force: 0 (none stored) or 1 hides by kind, 2 by deposit.
     */
    public static String getKeyFilterLastFilter() {
        return "deposit_filter_last_filter";
    }

    public static String getKeyFilterKindToHide() {
        return "deposit_filter_kind_to_hide";
    }

    public static String getKeyFilterDepositToHide() {
        return "deposit_filter_deposit_to_hide";
    }

    /**
     * Set once the self authentication for a digital signature is done.
     */
    public static String getKeyAuthenticatedForCertificate() {
        return "authenticated_for_certificate";
    }

    /**
     * Alias of the fingerprint key pair in the AndroidKeyStore; each user kind has its own.
     */
    public static String getKey(boolean isGeneralUserLoggedIn) {
        return isGeneralUserLoggedIn ? "fingerprint_key_general_user" : "fingerprint_key_bank_user";
    }

    /**
     * The preference holding the cipher version of that user kind's fingerprint key.
     */
    public static String getCipherVersion(boolean isGeneralUserLoggedIn) {
        return isGeneralUserLoggedIn ? "fingerprint_cipher_version_general_user" : "fingerprint_cipher_version_bank_user";
    }

    /**
     * Set once the bank has told that the user has a satchel.
     */
    public static String getKeyCheckUserHasSatchel() {
        return "check_user_has_satchel";
    }

    /**
     * Set while the customer's source cards still wait for the saved cards of this device to be
     * sent to the bank.
     */
    public static String getDependencyToCardKeyFlag(String customerNumber) {
        return "dependency_to_card_" + customerNumber;
    }

    /**
     * The details of the customer's digital certificate as the bank gave them (its text left out).
     */
    public static String getKeyCertificateData() {
        return "certificate_data";
    }
}
