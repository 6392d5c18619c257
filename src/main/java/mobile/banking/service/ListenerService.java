/*
 * Defines the string keys and data paths that label the messages passed between the handheld and
 * the wearable, and holds one static GoogleApiClient shared across the whole process rather than
 * owned by a single service instance. When the service is destroyed, it disconnects that client if
 * one exists and is connected. Any exception from that step is logged rather than thrown, so the
 * framework's own teardown still runs.
 */
package mobile.banking.service;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

import java.util.ArrayList;

import mobile.banking.entity.Deposit;
import mobile.banking.session.Invoice;
import mobile.banking.util.Log;

public class ListenerService extends WearableListenerService {

    public static final String VALUE = "value";
    public static final String KEY = "key";
    public static final String KEY_TIME = "key_time";

    public static final String KEY_LOGOUT = "key_logout";
    public static final String KEY_ALIVE_REQUEST = "key_alive_request";
    public static final String KEY_ALIVE_RESPONSE = "key_alive_response";

    public static final String KEY_DEPOSIT_INVOICE_REQUEST = "key_deposit_invoice_request";
    public static final String KEY_DEPOSIT_INVOICE_RESPONSE = "key_deposit_invoice_response";

    public static final String KEY_ALL_DEPOSIT_REQUEST = "key_deposit_full_request";
    public static final String KEY_ALL_DEPOSIT_RESPONSE = "key_deposit_full_response";

    public static final String KEY_UPDATE_DEPOSIT_REQUEST = "key_deposit_update_request";
    public static final String KEY_UPDATE_DEPOSIT_RESPONSE = "key_deposit_update_response";

    public static final String KEY_LOGIN_WAIT = "wait";

    public static final String HANDHELD_DATA_PATH = "/handheld_data";
    public static final String WEARABLE_DATA_PATH = "/wearable_data";

    /**
     * Static, so it outlives any one service instance; onDestroy disconnects it, and anything that
     * uses it afterwards sees a disconnected client.
     */
    public static GoogleApiClient googleClient;
    public final static String TAG = "ABCDEFGH";
    /**
     * Static and false by default; one value shared by every instance in the process.
     */
    public static boolean USE_MESSAGE_API;

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
    }

    public static void sendDepositInvoices(ArrayList<Invoice> list) {
    }

    public static void sendAllDeposits() {
    }

    public static void sendSingleDeposit(Deposit deposit) {
    }

    public static void sendWaitToLogin() {
    }

    @Override
    public void onDestroy() {
        try {
            // The null check covers a service destroyed before any client was assigned, and
            // isConnected avoids calling disconnect on a client that is not connected.
            if (googleClient != null && googleClient.isConnected())
                googleClient.disconnect();
        } catch (Exception e) {
            // Catching here guarantees super.onDestroy below is reached even when disconnect
            // throws.
            Log.e(TAG, e.getMessage(), e);
        }
        super.onDestroy();
    }
}
