package com.android.javax.microedition.rms;

/**
 * Stand-in for the J2ME shim's javax.microedition.rms.RecordComparator (outside code that no
 * registry serves): orders the records that an enumeration returns.
 */
public interface RecordComparator {

    int EQUIVALENT = 0;
    int FOLLOWS = 1;
    int PRECEDES = -1;

    /** PRECEDES when rec1 comes before rec2, FOLLOWS when after, EQUIVALENT otherwise. */
    int compare(byte[] rec1, byte[] rec2);
}
