package mobile.banking.entity.manager;

import com.android.javax.microedition.rms.RecordEnumeration;
import com.android.javax.microedition.rms.RecordFilter;
import com.android.javax.microedition.rms.RecordStore;
import com.android.javax.microedition.rms.RecordStoreNotFoundException;

import java.lang.reflect.Array;
import java.util.ArrayList;

import mobile.banking.entity.Entity;
import mobile.banking.util.Log;

/**
 * Keeps the reports (receipts) of one kind of transaction.
 */
public class ReportManager extends RecordStoreManager {

    public ReportManager(String recStoreName) {
        super(recStoreName);
    }

    /**
     * The saved reports of the given kind that pass filter (null: all), newest first; none when
     * the store doesn't exist yet.
     */
    @SuppressWarnings("unchecked")
    public <T extends Entity> T[] getEntities(Class<T> kind, RecordFilter filter) {
        ArrayList<T> entities = new ArrayList<>();
        try {
            RecordStore recordStore = RecordStore.openRecordStore(recStoreName, false);
            try {
                RecordEnumeration records = recordStore.enumerateRecords(filter, null, false);
                while (records.hasNextElement()) {
                    T entity = kind.newInstance();
                    entity.setData(records.nextRecord());
                    entities.add(0, entity);
                }
            } finally {
                recordStore.closeRecordStore();
            }
        } catch (RecordStoreNotFoundException e) {
            // nothing saved yet
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
        return entities.toArray((T[]) Array.newInstance(kind, 0));
    }

    /**
     * The report of the given recId, read as the given kind.
     */
    public Entity load(int recId, Class<? extends Entity> kind) throws Exception {
        RecordStore recordStore = RecordStore.openRecordStore(recStoreName, false);
        try {
            Entity entity = kind.newInstance();
            entity.setData(recordStore.getRecord(recId));
            return entity;
        } finally {
            recordStore.closeRecordStore();
        }
    }
}
