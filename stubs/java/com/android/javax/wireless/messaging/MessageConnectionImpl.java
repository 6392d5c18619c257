package com.android.javax.wireless.messaging;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the J2ME shim's MessageConnection over Android SMS (outside code that no registry
 * serves). A connection opened with a number ("sms://+98...[:port]") sends through SmsManager:
 * text as a (multi-part) text SMS, bytes as a data SMS to the port. One opened without a number
 * ("sms://:port") receives: the app's SMS broadcast receiver hands each SMS to handleReceive, which
 * queues it for the connection of that port and notifies its listener. An SMS that finds no such
 * connection waits for one, and the activity named by the receiver is started to open it.
 */
public class MessageConnectionImpl implements MessageConnection {

    private static final List<MessageConnectionImpl> receivers = new ArrayList<>();
    private static final Map<String, List<Message>> waiting = new HashMap<>();

    private final String number;
    private final String port;
    private final LinkedBlockingQueue<Message> inbox = new LinkedBlockingQueue<>();
    private volatile MessageListener listener;
    private volatile boolean closed;

    /** A connection that only hands received SMS on (see handleReceive). */
    public MessageConnectionImpl() {
        number = null;
        port = null;
    }

    public MessageConnectionImpl(String name) {
        String rest = name.substring("sms://".length());
        int colon = rest.lastIndexOf(':');
        number = colon < 0 ? rest : rest.substring(0, colon);
        port = colon < 0 ? "" : rest.substring(colon + 1);
        if (number.length() == 0) {
            synchronized (receivers) {
                receivers.add(this);
                List<Message> early = waiting.remove(port);
                if (early != null) {
                    inbox.addAll(early);
                }
            }
        }
    }

    /**
     * Takes the SMS of a received broadcast (extras "pdus" and "format"; a data SMS when the action
     * says so), joins its parts into one message and delivers it to the receiving connection of the
     * port in the intent's data. When none is open, the message waits and activityClassName is
     * started.
     */
    public void handleReceive(Context context, Intent intent, String activityClassName) {
        Object[] pdus = (Object[]) intent.getSerializableExtra("pdus");
        if (pdus == null || pdus.length == 0) {
            return;
        }
        String format = intent.getStringExtra("format");
        boolean binary = Telephony.Sms.Intents.DATA_SMS_RECEIVED_ACTION.equals(intent.getAction());
        StringBuilder text = new StringBuilder();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        SmsMessage first = null;
        for (Object pdu : pdus) {
            SmsMessage part = SmsMessage.createFromPdu((byte[]) pdu, format);
            if (part == null) {
                continue;
            }
            if (first == null) {
                first = part;
            }
            if (binary) {
                byte[] userData = part.getUserData();
                data.write(userData, 0, userData.length);
            } else {
                text.append(part.getMessageBody());
            }
        }
        if (first == null) {
            return;
        }
        SmsMessageBase message;
        if (binary) {
            message = new BinaryMessageImpl(first.getOriginatingAddress());
            ((BinaryMessageImpl) message).setPayloadData(data.toByteArray());
        } else {
            message = new TextMessageImpl(first.getOriginatingAddress());
            ((TextMessageImpl) message).setPayloadText(text.toString());
        }
        message.timestamp = new Date(first.getTimestampMillis());

        Uri uri = intent.getData();
        String toPort = uri == null || uri.getPort() < 0 ? "" : String.valueOf(uri.getPort());
        MessageConnectionImpl receiver = null;
        synchronized (receivers) {
            for (MessageConnectionImpl r : receivers) {
                if (r.port.equals(toPort)) {
                    receiver = r;
                    break;
                }
            }
            if (receiver == null) {
                List<Message> queue = waiting.get(toPort);
                if (queue == null) {
                    queue = new ArrayList<>();
                    waiting.put(toPort, queue);
                }
                queue.add(message);
            } else {
                receiver.inbox.add(message);
            }
        }
        if (receiver != null) {
            receiver.notifyListener();
        } else if (activityClassName != null) {
            Intent start = new Intent().setClassName(context, activityClassName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(start);
        }
    }

    private void notifyListener() {
        MessageListener l = listener;
        if (l != null) {
            l.notifyIncomingMessage(this);
        }
    }

    @Override
    public Message newMessage(String type) {
        return newMessage(type, number == null || number.length() == 0 ? null
                : "sms://" + number + (port.length() == 0 ? "" : ":" + port));
    }

    @Override
    public Message newMessage(String type, String address) {
        if (TEXT_MESSAGE.equals(type)) {
            return new TextMessageImpl(address);
        }
        if (BINARY_MESSAGE.equals(type)) {
            return new BinaryMessageImpl(address);
        }
        throw new IllegalArgumentException("message type " + type);
    }

    @Override
    public void send(Message msg) throws IOException {
        checkOpen();
        String address = msg.getAddress();
        if (address == null) {
            throw new IllegalArgumentException("no address");
        }
        if (address.startsWith("sms://")) {
            address = address.substring("sms://".length());
        }
        int colon = address.lastIndexOf(':');
        String toNumber = colon < 0 ? address : address.substring(0, colon);
        String toPort = colon < 0 ? "" : address.substring(colon + 1);
        SmsManager smsManager = SmsManager.getDefault();
        try {
            if (msg instanceof TextMessage) {
                String text = ((TextMessage) msg).getPayloadText();
                // A text message goes out as a plain text SMS, so the port in its address is
                // dropped, unlike the Wireless Messaging API, which delivers a message sent to a
                // port to that port whatever its type.
                smsManager.sendMultipartTextMessage(toNumber, null,
                        smsManager.divideMessage(text == null ? "" : text), null, null);
            } else {
                if (toPort.length() == 0) {
                    throw new IllegalArgumentException("a binary message needs a port: " + msg.getAddress());
                }
                byte[] data = ((BinaryMessage) msg).getPayloadData();
                smsManager.sendDataMessage(toNumber, null, (short) Integer.parseInt(toPort),
                        data == null ? new byte[0] : data, null, null);
            }
        } catch (RuntimeException e) {
            throw new IOException("sending SMS to " + toNumber + " failed", e);
        }
    }

    @Override
    public Message receive() throws IOException {
        checkOpen();
        if (port == null || number.length() != 0) {
            throw new IOException("not a receiving connection");
        }
        try {
            while (true) {
                Message message = inbox.poll(1, TimeUnit.SECONDS);
                if (message != null) {
                    return message;
                }
                // Closing ends a waiting receive only at its next one-second poll, and that gives
                // a plain IOException, where the Wireless Messaging API throws
                // InterruptedIOException; an interrupted thread likewise gets a plain IOException
                // here.
                checkOpen();
            }
        } catch (InterruptedException e) {
            throw new IOException("receive interrupted", e);
        }
    }

    /** A listener set while messages already wait is told at once. */
    @Override
    public void setMessageListener(MessageListener listener) throws IOException {
        checkOpen();
        this.listener = listener;
        if (!inbox.isEmpty()) {
            notifyListener();
        }
    }

    @Override
    public void close() {
        closed = true;
        synchronized (receivers) {
            receivers.remove(this);
        }
    }

    private void checkOpen() throws IOException {
        if (closed) {
            throw new IOException("connection closed");
        }
    }

    private abstract static class SmsMessageBase implements Message {

        private String address;
        Date timestamp;

        SmsMessageBase(String address) {
            this.address = address;
        }

        @Override
        public String getAddress() {
            return address;
        }

        @Override
        public void setAddress(String address) {
            this.address = address;
        }

        @Override
        public Date getTimestamp() {
            return timestamp;
        }
    }

    private static class TextMessageImpl extends SmsMessageBase implements TextMessage {

        private String text;

        TextMessageImpl(String address) {
            super(address);
        }

        @Override
        public String getPayloadText() {
            return text;
        }

        @Override
        public void setPayloadText(String data) {
            text = data;
        }
    }

    private static class BinaryMessageImpl extends SmsMessageBase implements BinaryMessage {

        private byte[] data;

        BinaryMessageImpl(String address) {
            super(address);
        }

        @Override
        public byte[] getPayloadData() {
            return data;
        }

        @Override
        public void setPayloadData(byte[] data) {
            this.data = data;
        }
    }
}
