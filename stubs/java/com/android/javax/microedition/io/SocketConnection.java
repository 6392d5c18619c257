package com.android.javax.microedition.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the J2ME shim's javax.microedition.io.SocketConnection (outside code that no
 * registry serves): a TCP connection that Connector opens for a "socket://host:port" name.
 */
public interface SocketConnection extends Connection {

    InputStream openInputStream() throws IOException;

    OutputStream openOutputStream() throws IOException;

    /** The remote end as java.net.InetAddress writes it: "name/1.2.3.4". */
    String getAddress() throws IOException;
}
