package mobile.banking.request;

import mobile.banking.activity.ActiveSessionsActivity;
import mobile.banking.message.ActiveSessionsMessage;
import mobile.banking.message.TransactionMessage;

/**
 * Closes the user's session on another device; the sessions screen in front then drops it.
 */
public class InActiveSessionRequest extends InActiveMBSDeviceRequest {

    @Override
    protected TransactionMessage getMessage() {
        return new ActiveSessionsMessage("deactivate", deviceId);
    }

    @Override
    protected void removeFrom(Object screen) {
        if (screen instanceof ActiveSessionsActivity)
            ((ActiveSessionsActivity) screen).removeUDID(deviceId);
    }
}
