package com.android.javax.wireless.messaging;

/**
 * Stand-in for the J2ME shim's javax.wireless.messaging.BinaryMessage (outside code that no
 * registry serves): a data SMS that carries bytes.
 */
public interface BinaryMessage extends Message {

    byte[] getPayloadData();

    void setPayloadData(byte[] data);
}
