package com.android.javax.wireless.messaging;

import java.util.Date;

/**
 * Stand-in for the J2ME shim's javax.wireless.messaging.Message (outside code that no registry
 * serves): an SMS with its sender's or receiver's number and, when received, its time.
 */
public interface Message {

    String getAddress();

    void setAddress(String address);

    Date getTimestamp();
}
