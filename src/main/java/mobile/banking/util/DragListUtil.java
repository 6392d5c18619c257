package mobile.banking.util;

/**
 * Ids the drag lists tell their rows apart by.
 */
public class DragListUtil {

    /**
     * A 64-bit hash of the row's key (e.g. its card number): the same key always gives the same
     * id, so a row keeps its id across refreshes of the list.
     */
    public static long generateDragListUniqueId(String key) {
        long id = 1125899906842597L;
        if (key != null)
            for (int i = 0; i < key.length(); i++)
                id = 31 * id + key.charAt(i);
        return id;
    }
}
