package com.android.javax.microedition.rms;

/**
 * Stand-in for the J2ME shim's javax.microedition.rms.RecordStoreNotOpenException (outside code that no registry
 * serves): the record store was used after it was closed.
 */
public class RecordStoreNotOpenException extends RecordStoreException {

    public RecordStoreNotOpenException(String message) {
        super(message);
    }
}
