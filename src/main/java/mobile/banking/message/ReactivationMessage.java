package mobile.banking.message;

/**
 * Registers this device again for the card services' user: device id and name, location, OS
 * version and push id.
 */
public class ReactivationMessage extends TransactionMessage {

    public String deviceId, deviceName, latitude, longitude, osVersion, pushID;

    public ReactivationMessage() {
        setTransactionType(161);
    }

    @Override
    protected String getTransactionString() {
        return "#" + deviceId + "#" + deviceName + "#" + latitude + "#" + longitude + "#" + osVersion + "#" + pushID;
    }
}
