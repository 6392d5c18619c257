package com.android.javax.microedition.rms;

/**
 * Stand-in for the J2ME shim's javax.microedition.rms.RecordFilter (outside code that no registry
 * serves): chooses the records that an enumeration returns.
 */
public interface RecordFilter {

    boolean matches(byte[] candidate);
}
