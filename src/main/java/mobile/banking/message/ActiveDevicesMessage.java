package mobile.banking.message;

/**
 * The devices activated for the user, by operation: "list" (from this device, whose id is given:
 * one device a line: id, name, OS version, activation time) or "deactivate" (the device's id).
 */
public class ActiveDevicesMessage extends TransactionMessage {

    private final String operation;
    private final String deviceId;

    public ActiveDevicesMessage(String operation, String deviceId) {
        this(222, operation, deviceId);
    }

    protected ActiveDevicesMessage(int type, String operation, String deviceId) {
        setTransactionType(type);
        this.operation = operation;
        this.deviceId = deviceId;
    }

    @Override
    protected String getTransactionString() {
        return "#" + operation + "#" + deviceId;
    }
}
