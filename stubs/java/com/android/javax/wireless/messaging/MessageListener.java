package com.android.javax.wireless.messaging;

/**
 * Stand-in for the J2ME shim's javax.wireless.messaging.MessageListener (outside code that no
 * registry serves): told when a message waits on a receiving connection.
 */
public interface MessageListener {

    void notifyIncomingMessage(MessageConnection conn);
}
