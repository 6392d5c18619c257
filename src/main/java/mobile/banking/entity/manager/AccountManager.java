/*
 * Reads and removes saved entities in one named record store, opening and closing the store around
 * each call. getEntities builds one instance of the caller's kind per matching record through
 * setData, in the store's enumeration order, and the two-argument form passes -1 for no limit.
 * hardDelete removes the record whose id is the entity's recId. Saving comes from the inherited
 * persist, and DepositManager and LoanBookManager reuse all of this with a fixed store name.
 */
package mobile.banking.entity.manager;

import com.android.javax.microedition.rms.RecordEnumeration;
import com.android.javax.microedition.rms.RecordFilter;
import com.android.javax.microedition.rms.RecordStore;
import com.android.javax.microedition.rms.RecordStoreException;
import com.android.javax.microedition.rms.RecordStoreNotFoundException;

import java.util.ArrayList;

import mobile.banking.entity.Entity;
import mobile.banking.util.Log;

/**
 * Keeps the user's saved source cards.
 */
public class AccountManager extends RecordStoreManager {

    public AccountManager(String recStoreName) {
        super(recStoreName);
    }

    /**
     * The saved entities of the given kind that pass filter (null: all), at most max of them
     * (-1: no limit); none when the store doesn't exist yet.
     */
    public Entity[] getEntities(Class<? extends Entity> kind, int max, RecordFilter filter) {
        ArrayList<Entity> entities = new ArrayList<>();
        try {
            // Opened without create, so reading never makes an empty store.
            RecordStore recordStore = RecordStore.openRecordStore(recStoreName, false);
            try {
                RecordEnumeration records = recordStore.enumerateRecords(filter, null, false);
                // Stops once max entities are read: max 2 with five matching records yields two,
                // max 0 yields none, and any negative max reads them all.
                while (records.hasNextElement() && (max < 0 || entities.size() < max)) {
                    Entity entity = kind.newInstance();
                    entity.setData(records.nextRecord());
                    entities.add(entity);
                }
            } finally {
                // Runs even when newInstance or setData throws, so the store is always closed.
                recordStore.closeRecordStore();
            }
        } catch (RecordStoreNotFoundException e) {
            // nothing saved yet
        } catch (Exception e) {
            // Any other failure is logged, and the entities read before it are still returned.
            Log.e(null, e.getMessage(), e);
        }
        return entities.toArray(new Entity[0]);
    }

    /**
     * Removes the entity's record from the store.
     */
    public void hardDelete(Entity entity) {
        try {
            RecordStore recordStore = RecordStore.openRecordStore(recStoreName, false);
            try {
                recordStore.deleteRecord(entity.getRecId());
            } finally {
                recordStore.closeRecordStore();
            }
        } catch (RecordStoreException e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    public Entity[] getEntities(Class<? extends Entity> kind, RecordFilter filter) {
        return getEntities(kind, -1, filter);
    }
}
