/*
 * Listens on an SMS connection and turns each incoming message into a comma-separated date, time
 * and payload string, which it forwards to GPRSManager as an SMS receive. The constructor opens
 * the connection and registers itself as listener. notifyIncomingMessage counts pending messages
 * and starts a worker thread if none is running. run receives one message, handles it and calls
 * finish, which starts another worker while messages are still pending. The sender's address, with
 * plus signs removed, is stored as the gateway number when it is in the allowed set.
 */
package mobile.banking.sms;

import com.android.javax.microedition.io.Connector;
import com.android.javax.wireless.messaging.BinaryMessage;
import com.android.javax.wireless.messaging.Message;
import com.android.javax.wireless.messaging.MessageConnection;
import com.android.javax.wireless.messaging.MessageListener;
import com.android.javax.wireless.messaging.TextMessage;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import mobile.banking.entity.Setting;
import mobile.banking.message.handler.DepositInvoiceHandler;
import mobile.banking.message.manager.GPRSManager;
import mobile.banking.message.manager.TransactionManager;
import mobile.banking.util.Log;

/**
 * Handles SMS Connections.
 */
public class SMSReceiver implements Runnable, MessageListener {


    private static final String TAG = "SMSReceiver";
    String smsPort;
    boolean done;
    MessageConnection smsconn = null;
    Message msg;
    Thread thread;
    int pending;
    String[] connections;
    String senderAddress;
    HashMap<String, String> validNumbers;

    public SMSReceiver(String port) {
        smsPort = port;
        String address = "sms://:" + smsPort;
        createValidNumbersHash();
        // opens this receive connection on the device to receive incoming
        // sms
        if (smsconn == null) {
            try {
                smsconn = (MessageConnection) Connector.open(address);
                smsconn.setMessageListener(this);
            } catch (IOException e) {
                Log.e(TAG, "SMSReceiver", e);
            }
        }

    }

    protected void createValidNumbersHash() {

        // Each key maps to itself, so a lookup only needs a non-null check, and a repeated entry
        // overwrites the same key.
        validNumbers = new HashMap<String, String>();
        String validNosStr = "98,98,2000";
        String[] validNosArray = validNosStr.split(",");
        for (int i = 0; i < validNosArray.length; i++) {
            validNumbers.put(validNosArray[i], validNosArray[i]);
        }
    }

    @Override
    public synchronized void notifyIncomingMessage(MessageConnection conn) {

        // The count is raised before the thread check, so a message that arrives while a worker
        // runs is picked up later by finish rather than lost.
        pending++;
        if (thread == null) {
            // create a new thread to process this incoming request
            done = false;
            // The connection passed to the callback replaces the one kept from the constructor.
            smsconn = conn;
            thread = new Thread(this);
            thread.start();
        }
    }

    @Override
    public void run() {

        // This method wait for incoming sms messages and process them

        // blocks until a message arrives
        try {
            // receive blocks until a message arrives; on error, finish still lowers the pending
            // count so the chain of workers continues.
            msg = smsconn.receive();
        } catch (IOException e) {
            finish();
            Log.e(TAG, "run", e);
            return;
        }

        if (msg == null) {
            finish();
            return;
        }
        senderAddress = msg.getAddress();
        Date validityPeriod = msg.getTimestamp();
        Calendar cal = Calendar.getInstance();
        cal.setTime(validityPeriod);
        // Calendar months start at zero, hence the +1; fields are not zero-padded, so day 5 and
        // month index 2 give "5/3/", and hour 9, minute 7, second 3 give "9:7:3".
        String date = cal.get(Calendar.DAY_OF_MONTH) + "/" + (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.YEAR);
        String time = cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE) + ":" + cal.get(Calendar.SECOND);

        // The payload is read as text or as raw bytes, depending on the message type

        if (msg instanceof TextMessage) {
            String result;

            try {
                TextMessage tMessage = (TextMessage) msg;
                result = tMessage.getPayloadText();
            } catch (RuntimeException e) {
                Log.e(TAG, "run", e);
                result = "";
            }

            saveSMSGateWayNumber(msg.getAddress().replaceAll("\\+", ""));
            // The shared counter on DepositInvoiceHandler is reset for every received message, on
            // both text and binary paths.
            DepositInvoiceHandler.count = 0;

            result = date + "," + time + "," + result;
            GPRSManager.getInstanceDefault().manageReceive(msg.getAddress(), result, TransactionManager.ReceiveType.SMS);

        } else {
            byte[] msgData = ((BinaryMessage) msg).getPayloadData();
            // Binary payloads are turned into text with the platform default charset.
            String result = new String(msgData);

            saveSMSGateWayNumber(msg.getAddress().replaceAll("\\+", ""));
            DepositInvoiceHandler.count = 0;

            result = date + "," + time + "," + result;
            GPRSManager.getInstanceDefault().manageReceive(msg.getAddress(), result, TransactionManager.ReceiveType.SMS);
        }

        finish();

    }

    private synchronized void finish() {
        // Decrementing first accounts for the message just handled; if more notifications came in
        // meanwhile, a fresh worker is started, otherwise thread is cleared so the next
        // notification starts one.
        if (--pending > 0) {
            thread = new Thread(this);
            thread.start();
        } else {
            thread = null;
        }
    }

    private void saveSMSGateWayNumber(String smsGWNumber) {
        try {
            // Returns early when the number already matches the stored gateway, which skips the
            // persist; any exception thrown in this block is logged and swallowed.
            if (smsGWNumber.equals(Setting.getInstance(false).smsGatewayNumber))
                return;
            // Only numbers in validNumbers are saved, and persist then writes the setting to
            // storage.
            if (validNumbers.get(smsGWNumber) != null){
                if (Setting.getInstance(false) != null) {
                    Setting.getInstance(false).smsGatewayNumber = smsGWNumber;
                    Setting.persist(false);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "saveSMSGateWayNumber", e);
        }

    }
}
