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
}
