package com.android.javax.microedition.rms;

/**
 * Stand-in for the J2ME shim's javax.microedition.rms.InvalidRecordIDException (outside code that no registry
 * serves): no record has the given id.
 */
public class InvalidRecordIDException extends RecordStoreException {

    public InvalidRecordIDException(String message) {
        super(message);
    }
}
