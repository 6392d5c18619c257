package com.android.javax.wireless.messaging;

import com.android.javax.microedition.io.Connection;

import java.io.IOException;

/**
 * Stand-in for the J2ME shim's javax.wireless.messaging.MessageConnection (outside code that no
 * registry serves): sends SMS, or (opened without a number) receives those sent to its port.
 */
public interface MessageConnection extends Connection {

    String TEXT_MESSAGE = "text";
    String BINARY_MESSAGE = "binary";

    Message newMessage(String type);

    Message newMessage(String type, String address);

    void send(Message msg) throws IOException;

    /** Waits for the next message sent to this connection's port. */
    Message receive() throws IOException;

    void setMessageListener(MessageListener listener) throws IOException;
}
