package mobile.banking.message;

/**
 * Asks the bank to send the card-service activation code by SMS to the mobile number registered
 * for the national code; the mobile number goes without its leading 0.
 */
public class ActivationCodeRequestMessage extends TransactionMessage {

    private String mobileNumber = "";
    private String uniqueId = "";
    private String nationalCode = "";
    private String deviceName = "";
    private String latitude = "";
    private String longitude = "";
    private String osVersion = "";
    private String pushID = "";
    private String symmetricKey = "";

    public ActivationCodeRequestMessage() {
        setTransactionType(4);
    }

    @Override
    protected String getTransactionString() {
        return "#" + mobileNumber + "#" + uniqueId + "#" + nationalCode + "#" + deviceName + "#" + latitude + "#"
                + longitude + "#" + osVersion + "#" + pushID + "#" + symmetricKey;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPushID(String pushID) {
        this.pushID = pushID;
    }

    public void setSymmetricKey(String symmetricKey) {
        this.symmetricKey = symmetricKey;
    }
}
