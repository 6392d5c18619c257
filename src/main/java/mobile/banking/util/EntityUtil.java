package mobile.banking.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobile.banking.entity.Entity;

/**
 * Helpers for the records that the record store managers give.
 */
public class EntityUtil {

    /**
     * The records as a list that may be sorted and changed.
     */
    public static List<Entity> getArrayList(Entity[] entities) {
        return new ArrayList<>(Arrays.asList(entities));
    }
}
