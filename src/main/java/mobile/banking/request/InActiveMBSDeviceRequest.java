/*
 * Sends a deactivate message for one device id. On success it asks the screen in front to remove
 * that device; on failure it shows the note.
 */
package mobile.banking.request;

import mobile.banking.activity.ActiveDevicesActivity;
import mobile.banking.message.ActiveDevicesMessage;
import mobile.banking.message.ReportListResponseMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;

/**
 * Deactivates one of the user's devices; the devices screen in front then drops it.
 */
public class InActiveMBSDeviceRequest extends BaseRequest {

    /**
     * Protected so InActiveSessionRequest can reuse it as the session's id. Set it before the
     * request is sent.
     */
    protected String deviceId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    protected TransactionMessage getMessage() {
        return new ActiveDevicesMessage("deactivate", deviceId);
    }

    /**
     * Hook for the removal. If the front screen is not the devices screen, nothing is removed.
     */
    protected void removeFrom(Object screen) {
        if (screen instanceof ActiveDevicesActivity)
            ((ActiveDevicesActivity) screen).removeDevice(deviceId);
    }

    @Override
    protected Handler getHandler() {
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                ReportListResponseMessage message = new ReportListResponseMessage(response);
                lastActivity.runOnUiThread(() -> {
                    if (message.isSuccess())
                        removeFrom(lastActivity);
                    else
                        showErrorInFront(message.getNote());
                });
            }
        };
    }
}
