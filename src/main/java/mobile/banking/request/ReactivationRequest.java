/*
 * Keeps a single ReactivationMessage for the life of the request; each setter writes straight into
 * one of its fields, and getMessage hands back that same object, so every value set before sending
 * travels with it.
 */
package mobile.banking.request;

import mobile.banking.message.ReactivationMessage;
import mobile.banking.message.TransactionMessage;

/**
 * Sends ReactivationMessage with the device's details.
 */
public class ReactivationRequest extends BaseRequest {

    /**
     * Created once with the request, so the setters may be called in any order; a field never set
     * stays at its default.
     */
    private final ReactivationMessage message = new ReactivationMessage();

    @Override
    protected TransactionMessage getMessage() {
        return message;
    }

    public void setDeviceId(String deviceId) {
        message.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        message.deviceName = deviceName;
    }

    public void setLatitude(String latitude) {
        message.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        message.longitude = longitude;
    }

    public void setOsVersion(String osVersion) {
        message.osVersion = osVersion;
    }

    public void setPushID(String pushID) {
        message.pushID = pushID;
    }

    @Override
    public void handleOk() {
        super.handleOk();
    }
}
