/*
 * Subclasses the Firebase messaging service to receive registration-token callbacks; all three
 * methods have empty bodies, so a new token triggers no work here.
 */
package mobile.banking.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MbankingFirebaseInstanceIDService extends FirebaseMessagingService {

    private static final String TAG = MbankingFirebaseInstanceIDService.class.getSimpleName();

    /**
     * Called when the registration token is updated.
     */
    @Override
    public void onNewToken(String s) {
    }

    public static void saveRegistrationTokenToSendToServer(String token) {
    }

    private static void registerInTopic() {
    }
}
