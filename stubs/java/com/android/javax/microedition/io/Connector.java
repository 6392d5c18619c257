package com.android.javax.microedition.io;

import com.android.javax.wireless.messaging.MessageConnectionImpl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Stand-in for the J2ME shim's javax.microedition.io.Connector (outside code that no registry
 * serves). "socket://host:port" opens a java.net socket; "sms://[number][:port]" a message
 * connection (one without a number receives the messages sent to that port).
 */
public class Connector {

    public static final int READ = 1;
    public static final int WRITE = 2;
    public static final int READ_WRITE = READ | WRITE;

    /** How long a connect may take when the caller asks for timeouts. */
    private static final int CONNECT_TIMEOUT = 30000;

    public static Connection open(String name) throws IOException {
        return open(name, READ_WRITE, false);
    }

    /**
     * The mode argument is ignored in this stub, so a WRITE-only or READ-only socket gets both
     * streams, and a name with no handler gives a plain IOException, where MIDP throws
     * ConnectionNotFoundException.
     */
    public static Connection open(String name, int mode, boolean timeouts) throws IOException {
        if (name.startsWith("socket://")) {
            String hostPort = name.substring("socket://".length());
            int colon = hostPort.lastIndexOf(':');
            if (colon < 0) {
                throw new IllegalArgumentException("no port in " + name);
            }
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(hostPort.substring(0, colon),
                    Integer.parseInt(hostPort.substring(colon + 1))), timeouts ? CONNECT_TIMEOUT : 0);
            return new SocketConnectionImpl(socket);
        }
        if (name.startsWith("sms://")) {
            return new MessageConnectionImpl(name);
        }
        throw new IOException("no connection for " + name);
    }

    private static class SocketConnectionImpl implements SocketConnection {

        private final Socket socket;

        SocketConnectionImpl(Socket socket) {
            this.socket = socket;
        }

        @Override
        public InputStream openInputStream() throws IOException {
            return socket.getInputStream();
        }

        @Override
        public OutputStream openOutputStream() throws IOException {
            return socket.getOutputStream();
        }

        @Override
        public String getAddress() {
            return socket.getInetAddress().toString();
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }
}
