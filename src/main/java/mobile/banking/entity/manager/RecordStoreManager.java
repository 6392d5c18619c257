package mobile.banking.entity.manager;

import com.android.javax.microedition.rms.RecordEnumeration;
import com.android.javax.microedition.rms.RecordStore;
import com.android.javax.microedition.rms.RecordStoreException;
import com.android.javax.microedition.rms.RecordStoreNotFoundException;

import mobile.banking.entity.Entity;

/**
 * Keeps the entities of one kind in the record store of its name; an entity's record id is its
 * recId.
 */
public class RecordStoreManager {

    protected final String recStoreName;

    public RecordStoreManager(String recStoreName) {
        this.recStoreName = recStoreName;
    }

    /**
     * Saves the entity (a new record while it has no recId: -1, or 0) and returns its recId.
     */
    public int persist(Entity entity) throws RecordStoreException {
        RecordStore recordStore = RecordStore.openRecordStore(recStoreName, true);
        try {
            if (entity.getRecId() > 0) {
                byte[] data = entity.getRecStoreData();
                recordStore.setRecord(entity.getRecId(), data, 0, data.length);
            } else {
                entity.setRecId(recordStore.getNextRecordID());
                byte[] data = entity.getRecStoreData();
                recordStore.addRecord(data, 0, data.length);
            }
        } finally {
            recordStore.closeRecordStore();
        }
        return entity.getRecId();
    }

    /**
     * Fills entity from the first record of the store; false when the store holds none.
     */
    protected boolean loadFirst(Entity entity) throws RecordStoreException {
        RecordStore recordStore;
        try {
            recordStore = RecordStore.openRecordStore(recStoreName, false);
        } catch (RecordStoreNotFoundException e) {
            return false;
        }
        try {
            RecordEnumeration records = recordStore.enumerateRecords(null, null, false);
            if (!records.hasNextElement())
                return false;
            entity.setData(records.nextRecord());
            return true;
        } finally {
            recordStore.closeRecordStore();
        }
    }

    public void delRecStore() {
        try {
            RecordStore.deleteRecordStore(recStoreName);
        } catch (RecordStoreException ignored) {
            // no such store: nothing to delete
        }
    }

    /**
     * Removes the entity's record from the store.
     */
    public void delete(Entity entity) throws RecordStoreException {
        RecordStore recordStore = RecordStore.openRecordStore(recStoreName, true);
        try {
            recordStore.deleteRecord(entity.getRecId());
        } finally {
            recordStore.closeRecordStore();
        }
    }
}
