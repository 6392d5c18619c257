package mobile.banking.entity.manager;

import com.android.javax.microedition.rms.RecordFilter;

import java.util.Arrays;

import mobile.banking.entity.Entity;

/**
 * The record store of the cheque reminders kept on the device.
 */
public class ChequeReminderManager extends ReportManager {

    public ChequeReminderManager() {
        super("ChequeReminder");
    }

    /**
     * The saved reminders that pass filter (null: all), newest first, at most max of them (-1: no
     * limit).
     */
    public <T extends Entity> T[] getEntities(Class<T> kind, int max, RecordFilter filter) {
        T[] entities = getEntities(kind, filter);
        return max < 0 || max >= entities.length ? entities : Arrays.copyOf(entities, max);
    }
}
