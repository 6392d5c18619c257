package mobile.banking.util;

/**
 * What is to be synced with the server: whether the source cards may be fetched (0 not yet
 * allowed, 1 allowed), kept in the preferences.
 */
public class SyncUtil {

    private static final String ALLOW_FETCH_SOURCE_CARDS = "allowFetchSourceCards";

    public static int getAllowFetchSourceCards() {
        return PreferenceUtil.getIntValue(ALLOW_FETCH_SOURCE_CARDS, 0);
    }

    public static void setAllowFetchSourceCards(int allow) {
        PreferenceUtil.setIntValue(ALLOW_FETCH_SOURCE_CARDS, allow);
    }

    private static final String DESTINATION_DEPOSITS_TO_DELETE = "destinationDepositsToDelete";

    /**
     * Queues a saved destination deposit's number for deletion at the server's next sync.
     */
    public static void addDestinationDepositToDelete(String depositNumber) {
        addToDelete(DESTINATION_DEPOSITS_TO_DELETE, depositNumber);
    }

    private static final String DESTINATION_SHEBAS_TO_DELETE = "destinationShebasToDelete";

    /**
     * Queues a saved destination IBAN for deletion at the server's next sync.
     */
    public static void addDestinationShebaToDelete(String shebaNumber) {
        addToDelete(DESTINATION_SHEBAS_TO_DELETE, shebaNumber);
    }

    private static final String DESTINATION_CARDS_TO_DELETE = "destinationCardsToDelete";

    /**
     * Queues a saved destination card's number for deletion at the server's next sync.
     */
    public static void addDestinationCardToDelete(String cardNumber) {
        addToDelete(DESTINATION_CARDS_TO_DELETE, cardNumber);
    }

    /**
     * Adds number to the comma-joined list kept under key.
     */
    private static void addToDelete(String key, String number) {
        String numbers = PreferenceUtil.getStringValue(key, "");
        PreferenceUtil.setStringValue(key, numbers.isEmpty() ? number : numbers + "," + number);
    }
}
