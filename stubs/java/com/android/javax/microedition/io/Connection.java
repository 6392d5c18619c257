package com.android.javax.microedition.io;

import java.io.IOException;

/**
 * Stand-in for the J2ME shim's javax.microedition.io.Connection (outside code that no registry
 * serves): what Connector.open gives back.
 */
public interface Connection {

    void close() throws IOException;
}
