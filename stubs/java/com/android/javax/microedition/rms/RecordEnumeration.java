package com.android.javax.microedition.rms;

/**
 * Stand-in for the J2ME shim's javax.microedition.rms.RecordEnumeration (outside code that no
 * registry serves): walks the records that RecordStore.enumerateRecords chose, in their order.
 */
public interface RecordEnumeration {

    int numRecords();

    boolean hasNextElement();

    byte[] nextRecord() throws RecordStoreException;

    int nextRecordId() throws InvalidRecordIDException;

    void reset();

    void destroy();
}
