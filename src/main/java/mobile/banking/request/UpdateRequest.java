/*
 * Sends an empty UpdateMessage and acts only on a successful answer. The whole update response is
 * stored in the UpdateManager instance, and when it marks a forced update, ForceUpdateActivity is
 * started with the response as the "ANDROID_UPDATE" extra.
 */
package mobile.banking.request;

import android.content.Intent;

import mobile.banking.activity.ForceUpdateActivity;
import mobile.banking.manager.UpdateManager;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.UpdateMessage;
import mobile.banking.message.UpdateResponseMessage;
import mobile.banking.message.handler.Handler;

/**
 * The update check of the card services' users over the message transport: the answer is kept
 * in UpdateManager, and a forced update opens ForceUpdateActivity.
 */
public class UpdateRequest extends BaseRequest {

    @Override
    protected TransactionMessage getMessage() {
        return new UpdateMessage();
    }

    @Override
    protected Handler getHandler() {
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                UpdateResponseMessage message = new UpdateResponseMessage(response);
                // A failed check shows nothing and leaves any earlier stored response in place.
                if (!message.isSuccess())
                    return;
                // Stored before the forced-update test, so a non-forced update is kept as well.
                UpdateManager.getInstance(lastActivity).checkForUpdateResponse = message.getCheckForUpdateResponse();
                if (message.getCheckForUpdateResponse().getUpdateInfo().getForceUpdate()) {
                    Intent intent = new Intent(lastActivity, ForceUpdateActivity.class);
                    // Passing this object as an extra requires its type to be Parcelable or
                    // Serializable.
                    intent.putExtra("ANDROID_UPDATE", message.getCheckForUpdateResponse());
                    lastActivity.startActivity(intent);
                }
            }
        };
    }
}
