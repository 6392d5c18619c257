package com.android.javax.wireless.messaging;

/**
 * Stand-in for the J2ME shim's javax.wireless.messaging.TextMessage (outside code that no registry
 * serves): an SMS that carries text.
 */
public interface TextMessage extends Message {

    String getPayloadText();

    void setPayloadText(String data);
}
