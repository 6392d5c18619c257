package com.android.javax.microedition.rms;

import android.content.Context;

import com.android.javax.microedition.midlet.MIDlet;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in for the J2ME shim's javax.microedition.rms.RecordStore (outside code that no registry
 * serves). Each store is one file under the application's files dir (rms/), written again after
 * every change. Record ids are as J2ME gives them: 1-based, increasing, never reused. Opening a
 * store that is already open returns the same instance; it stays open until it is closed as many
 * times as it was opened.
 */
public class RecordStore {

    private static final String DIR = "rms";
    private static final String SUFFIX = ".rs";
    private static final Map<String, RecordStore> openStores = new HashMap<>();

    private final String name;
    private final File file;
    private final TreeMap<Integer, byte[]> records = new TreeMap<>();
    private int nextRecordId = 1;
    private volatile int openCount;
    /**
     * Here version only tells enumerations that the store changed; this stub has no getVersion,
     * getLastModified, getSize, getRecordSize or record listeners, all of which MIDP's RecordStore
     * offers.
     */
    private int version;

    private RecordStore(String name, File file) {
        this.name = name;
        this.file = file;
    }

    private static File storeDir() throws RecordStoreException {
        Context context = MIDlet.getApplicationContext();
        if (context == null) {
            throw new RecordStoreException("no application context");
        }
        File dir = new File(context.getFilesDir(), DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new RecordStoreException("cannot create " + dir);
        }
        return dir;
    }

    private static File storeFile(String name) throws RecordStoreException {
        if (name == null || name.length() == 0 || name.length() > 32) {
            throw new IllegalArgumentException("record store name: " + name);
        }
        try {
            return new File(storeDir(), URLEncoder.encode(name, "UTF-8") + SUFFIX);
        } catch (UnsupportedEncodingException e) {
            throw new RecordStoreException(e.toString());
        }
    }

    public static RecordStore openRecordStore(String recordStoreName, boolean createIfNecessary)
            throws RecordStoreException {
        File file = storeFile(recordStoreName);
        synchronized (openStores) {
            RecordStore store = openStores.get(file.getPath());
            if (store == null) {
                store = new RecordStore(recordStoreName, file);
                if (file.exists()) {
                    store.load();
                } else if (createIfNecessary) {
                    store.save();
                } else {
                    throw new RecordStoreNotFoundException(recordStoreName);
                }
                openStores.put(file.getPath(), store);
            }
            store.openCount++;
            return store;
        }
    }

    public static void deleteRecordStore(String recordStoreName) throws RecordStoreException {
        File file = storeFile(recordStoreName);
        synchronized (openStores) {
            if (openStores.containsKey(file.getPath())) {
                throw new RecordStoreException("record store is open: " + recordStoreName);
            }
            if (!file.exists()) {
                throw new RecordStoreNotFoundException(recordStoreName);
            }
            if (!file.delete()) {
                throw new RecordStoreException("cannot delete " + file);
            }
        }
    }

    /** The names of the stores there are, or null when there is none (as J2ME answers). */
    public static String[] listRecordStores() {
        List<String> names = new ArrayList<>();
        try {
            File[] files = storeDir().listFiles();
            if (files != null) {
                for (File f : files) {
                    String fileName = f.getName();
                    if (fileName.endsWith(SUFFIX)) {
                        names.add(URLDecoder.decode(fileName.substring(0, fileName.length() - SUFFIX.length()), "UTF-8"));
                    }
                }
            }
        } catch (RecordStoreException | UnsupportedEncodingException e) {
            return null;
        }
        return names.isEmpty() ? null : names.toArray(new String[0]);
    }

    public void closeRecordStore() throws RecordStoreException {
        synchronized (openStores) {
            checkOpen();
            if (--openCount == 0) {
                openStores.remove(file.getPath());
            }
        }
    }

    public String getName() throws RecordStoreNotOpenException {
        checkOpen();
        return name;
    }

    public synchronized int getNumRecords() throws RecordStoreNotOpenException {
        checkOpen();
        return records.size();
    }

    public synchronized int getNextRecordID() throws RecordStoreNotOpenException {
        checkOpen();
        return nextRecordId;
    }

    public synchronized int addRecord(byte[] data, int offset, int numBytes) throws RecordStoreException {
        checkOpen();
        int id = nextRecordId++;
        records.put(id, copy(data, offset, numBytes));
        changed();
        return id;
    }

    public synchronized void setRecord(int recordId, byte[] newData, int offset, int numBytes)
            throws RecordStoreException {
        checkOpen();
        checkId(recordId);
        records.put(recordId, copy(newData, offset, numBytes));
        changed();
    }

    public synchronized void deleteRecord(int recordId) throws RecordStoreException {
        checkOpen();
        checkId(recordId);
        records.remove(recordId);
        changed();
    }

    /** A copy of the record's data; null for a record of no bytes, as J2ME answers. */
    public synchronized byte[] getRecord(int recordId) throws RecordStoreException {
        checkOpen();
        checkId(recordId);
        byte[] data = records.get(recordId);
        return data.length == 0 ? null : data.clone();
    }

    /**
     * The records that the filter accepts (all when it is null), in the comparator's order, else in
     * the order they were added. A kept-updated enumeration also sees records that are added or
     * deleted while it is walked.
     */
    public synchronized RecordEnumeration enumerateRecords(RecordFilter filter, RecordComparator comparator,
                                                          boolean keepUpdated) throws RecordStoreNotOpenException {
        checkOpen();
        return new Enumeration(filter, comparator, keepUpdated);
    }

    private void checkOpen() throws RecordStoreNotOpenException {
        if (openCount <= 0) {
            throw new RecordStoreNotOpenException(name);
        }
    }

    private void checkId(int recordId) throws InvalidRecordIDException {
        if (!records.containsKey(recordId)) {
            throw new InvalidRecordIDException(name + ": " + recordId);
        }
    }

    private static byte[] copy(byte[] data, int offset, int numBytes) {
        byte[] out = new byte[numBytes];
        if (numBytes > 0) {
            System.arraycopy(data, offset, out, 0, numBytes);
        }
        return out;
    }

    private void changed() throws RecordStoreException {
        version++;
        save();
    }

    private void load() throws RecordStoreException {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            nextRecordId = in.readInt();
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                int id = in.readInt();
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                records.put(id, data);
            }
        } catch (IOException e) {
            throw new RecordStoreException(name + ": " + e);
        }
    }

    /** Writes the whole store to a new file that then takes the old one's place. */
    private void save() throws RecordStoreException {
        File tmp = new File(file.getPath() + ".tmp");
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(nextRecordId);
            out.writeInt(records.size());
            for (Map.Entry<Integer, byte[]> e : records.entrySet()) {
                out.writeInt(e.getKey());
                out.writeInt(e.getValue().length);
                out.write(e.getValue());
            }
            try (FileOutputStream fos = new FileOutputStream(tmp)) {
                bytes.writeTo(fos);
                fos.getFD().sync();
            }
            if (!tmp.renameTo(file)) {
                throw new IOException("cannot replace " + file);
            }
        } catch (IOException e) {
            throw new RecordStoreException(name + ": " + e);
        }
    }

    /**
     * This stub walks only forward: unlike MIDP's RecordEnumeration, there is no previousRecord,
     * hasPreviousElement, rebuild, keepUpdated or isKeptUpdated.
     */
    private class Enumeration implements RecordEnumeration {

        private final RecordFilter filter;
        private final RecordComparator comparator;
        private final boolean keepUpdated;
        private final Set<Integer> returned = new HashSet<>();
        private List<Integer> ids;
        private int index;
        private int builtAt;

        Enumeration(RecordFilter filter, RecordComparator comparator, boolean keepUpdated) {
            this.filter = filter;
            this.comparator = comparator;
            this.keepUpdated = keepUpdated;
            build();
        }

        /** The chosen ids still to come; a rebuilt list leaves out those already returned. */
        private void build() {
            synchronized (RecordStore.this) {
                List<Integer> chosen = new ArrayList<>();
                for (Map.Entry<Integer, byte[]> e : records.entrySet()) {
                    if (!returned.contains(e.getKey()) && (filter == null || filter.matches(e.getValue().clone()))) {
                        chosen.add(e.getKey());
                    }
                }
                if (comparator != null) {
                    Collections.sort(chosen, (a, b) -> comparator.compare(records.get(a).clone(), records.get(b).clone()));
                }
                ids = chosen;
                index = 0;
                builtAt = version;
            }
        }

        private void update() {
            if (keepUpdated && builtAt != version) {
                build();
            }
        }

        @Override
        public int numRecords() {
            update();
            return returned.size() + ids.size() - index;
        }

        @Override
        public boolean hasNextElement() {
            update();
            return index < ids.size();
        }

        @Override
        public int nextRecordId() throws InvalidRecordIDException {
            update();
            if (index >= ids.size()) {
                throw new InvalidRecordIDException(name + ": no next record");
            }
            int id = ids.get(index++);
            returned.add(id);
            return id;
        }

        @Override
        public byte[] nextRecord() throws RecordStoreException {
            return getRecord(nextRecordId());
        }

        @Override
        public void reset() {
            returned.clear();
            build();
        }

        @Override
        public void destroy() {
            // A destroyed enumeration answers here as an empty one, and a kept-updated or reset
            // one builds its list again, where MIDP throws IllegalStateException from any later
            // call.
            ids = Collections.emptyList();
            index = 0;
        }
    }
}
