package mobile.banking.message;

/**
 * Sends the activation code the user received, with the device it activates. Booleans go as "1"
 * or "0", an unknown location as empty fields.
 */
public class ActivationCodeVerifyInMBSMessage extends TransactionMessage {

    private String activationCode = "";
    private String deviceId = "";
    private String deviceName = "";
    private String mobileNumber = "";
    private String osVersion = "";
    private boolean deviceRooted;
    private String latitude = "";
    private String longitude = "";

    public ActivationCodeVerifyInMBSMessage() {
        setTransactionType(84);
    }

    @Override
    protected String getTransactionString() {
        return "#" + activationCode + "#" + deviceId + "#" + deviceName + "#" + mobileNumber + "#" + osVersion + "#"
                + (deviceRooted ? "1" : "0") + "#" + latitude + "#" + longitude;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setDeviceRooted(boolean deviceRooted) {
        this.deviceRooted = deviceRooted;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
