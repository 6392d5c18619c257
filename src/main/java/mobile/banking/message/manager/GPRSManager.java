/*
 * Sends one Base64-encoded request per call over a raw socket and passes the server's line-based
 * replies to the inherited receive path. manageSend calls initiate, which closes any previous
 * socket, opens a new one on a helper thread and waits on waitMutex for it; once connected it
 * opens both streams and starts a listener thread running run. That thread reads
 * newline-terminated lines until the stream ends, treating "ack" and "resSz" lines as control and
 * anything else as a response.
 */
package mobile.banking.message.manager;

import com.android.javax.microedition.io.Connector;
import com.android.javax.microedition.io.SocketConnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import mob.banking.lib.Config;

import mobile.banking.exception.InternetConnectionFailedException;
import mobile.banking.message.SecureMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.util.AndroidUtil;
import mobile.banking.util.Log;
import mobile.banking.util.PreferenceUtil;
import mobile.banking.util.Util;

import org.bouncycastle.util.encoders.Base64;

public class GPRSManager extends MessageManager implements Runnable {

    /**
     * Two independent instances, each with its own socket and streams; they share only the static
     * ip.
     */
    private static GPRSManager instanceDefault;
    private static GPRSManager instanceAlternative;
    private SocketConnection socketConnection;
    private OutputStream outputStream;
    private InputStream inputStream;
    private boolean isConnect;
    private boolean isAckReceived = false;
    private final static int SENDING_TRY_NUMBER = 1;
    private Integer timeOut;
    /**
     * Shared by both instances; null means connect to Config.SERVER_IP, and once set it replaces
     * that address for every later connection.
     */
    private static String ip;
    private static final String TAG = "GPRSManager";
    private StringBuffer sb;
    private Object waitMutex = new Object();

    public static GPRSManager getInstanceDefault() {
        if (instanceDefault == null) {
            instanceDefault = new GPRSManager();
        }
        return instanceDefault;
    }

    public static GPRSManager getInstanceAlternative() {
        if (instanceAlternative == null) {
            instanceAlternative = new GPRSManager();
        }
        return instanceAlternative;
    }

    protected int getClientConnectionTimeOut() {
        if (timeOut == null) timeOut = PreferenceUtil.getIntValue("defaultClientConnectionTimeOut", 30000);
        return timeOut;
    }

    private void initiate() throws Exception {
        isConnect = false;

        // On the first call the socket and streams are still null, so the resulting exception is
        // only logged and connecting goes ahead.
        try {
            socketConnection.close();
            outputStream.close();
            inputStream.close();
        } catch (Exception e) {
            Log.e(TAG, "initiate", e);
        }
        isAckReceived = false;

        // Set by the waiting thread when it gives up, so a connection that completes after the
        // timeout is closed by the helper thread instead of being published.
        final boolean[] abandoned = new boolean[1];
        new Thread() {
            public void run() {
                try {
                    String serverIP = ip == null ? Config.SERVER_IP : ip;
                    SocketConnection connection = (SocketConnection) Connector.open("socket://" + serverIP + ":" + Config.INTERNET_PORT, Connector.READ_WRITE, true);
                    // Checking abandoned and publishing the socket under the same lock means
                    // either the waiter sees isConnect or the helper sees abandoned.
                    synchronized (waitMutex) {
                        if (abandoned[0]) {
                            connection.close();
                            return;
                        }
                        socketConnection = connection;
                        isConnect = true;
                    }
                    try {
                        // remember the resolved IP so later connections skip the domain lookup
                        if (AndroidUtil.is29Android() && ip == null && !Util.validIP(Config.SERVER_IP)) {
                            String remoteAddress = socketConnection.getAddress();
                            if (remoteAddress != null && remoteAddress.contains("/")) {
                                String[] parts = remoteAddress.split("/", -1);
                                remoteAddress = parts[1];
                                if (remoteAddress != null && Util.validIP(remoteAddress)) {
                                    ip = remoteAddress;
                                    Log.d(null, "Address is changed from Domain address to IP address");
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e(null, e.getMessage());
                    }
                    // Wakes the waiter in initiate as soon as the socket is published.
                    notifyWaitThreads();
                } catch (Exception e) {
                    Log.e(null, e.getMessage(), e);
                    // A failed connect also wakes the waiter, which then finds isConnect false and
                    // throws without waiting the full 30 s.
                    notifyWaitThreads();
                }
            }
        }.start();

        // A connection made before this point is not waited for; otherwise the 30 s timeout ends
        // the wait, and isConnect decides the outcome.
        synchronized (waitMutex) {
            // If the helper already connected before this lock was taken, waiting is skipped;
            // otherwise wait returns on notify or after 30000 ms.
            if (!isConnect)
                waitMutex.wait(30000);
            if (isConnect) {
                outputStream = socketConnection.openOutputStream();
                inputStream = socketConnection.openInputStream();
                // The listener must start only after inputStream is assigned, since run reads from
                // it at once.
                startListener();
            } else {
                abandoned[0] = true;
                if (socketConnection != null) {
                    socketConnection.close();
                }
                throw new Exception();
            }
        }
    }

    private void startListener() {
        Thread thread = new Thread(this);
        thread.start();
    }

    /**
     * Every failure, including a connect timeout, reaches the caller as
     * InternetConnectionFailedException; the reply arrives later through the listener, not as a
     * return value.
     */
    public void manageSend(SecureMessage secureMessage) throws InternetConnectionFailedException {

        try {
            initiate();
            try {
                send(Base64.encode(secureMessage.getMessage(SENDING_TRY_NUMBER)));
            } catch (InterruptedException e) {
                Log.e(null, e.getMessage(), e);
                throw new InternetConnectionFailedException("interrupt");
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
            throw new InternetConnectionFailedException(e.toString());
        }
    }

    /**
     * Each request is framed as one CRLF-terminated line, matching the line-based reading in run.
     */
    private void send(byte[] message) throws Exception {
        outputStream.write(message);
        outputStream.write("\r\n".getBytes());
        outputStream.flush();
    }

    private void closeConnection() {
        try {
            socketConnection.close();
            outputStream.close();
            inputStream.close();
        } catch (IOException ex) {
            Log.e(TAG, "closeConnection", ex);
        }
    }

    @Override
    public void run() {
        boolean threadFlag = true;
        while (threadFlag) {
            try {
                sb = new StringBuffer();
                int ch;
                // Reads bytes one at a time until a newline; -1 means the stream closed, which
                // ends this listener. Each byte is cast to char, so only single-byte text comes
                // through intact.
                while ((ch = inputStream.read()) != '\n') {
                    if (ch == -1)
                        break;
                    sb.append((char) ch);
                }
                if (ch == -1)
                    throw new Exception("internet connection terminated!");

                if (sb.toString().trim().equals("ack")) {
                    isAckReceived = true;
                    notifyWaitThreads();
                } else if (sb.toString().trim().startsWith("resSz")) {
                    Handler.count = 0;
                    TransactionManager.responseSize =
                            Integer.parseInt(sb.toString().trim().substring(5));
                } else {
                    isAckReceived = true;
                    notifyWaitThreads();
                    // Any other line also counts as an acknowledgement and is passed on with a
                    // "1,1," prefix.
                    manageReceive("", "1,1," + sb.toString());
                }
            } catch (Exception e) {
                // Any exception, including end of stream or a non-numeric resSz value, stops the
                // loop and ends the thread.
                threadFlag = false;
                Log.e(TAG, "run", e);
            }
        }
    }

    private void notifyWaitThreads() {
        synchronized (waitMutex) {
            waitMutex.notify();
        }
    }
}
