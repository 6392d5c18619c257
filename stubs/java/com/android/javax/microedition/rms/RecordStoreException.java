package com.android.javax.microedition.rms;

/**
 * Stand-in for the J2ME shim's javax.microedition.rms.RecordStoreException (outside code that no
 * registry serves): the general failure of a record store.
 */
public class RecordStoreException extends Exception {

    public RecordStoreException() {
        super();
    }

    public RecordStoreException(String message) {
        super(message);
    }
}
