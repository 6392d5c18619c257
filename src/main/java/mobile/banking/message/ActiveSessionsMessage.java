package mobile.banking.message;

/**
 * The user's open sessions, as ActiveDevicesMessage: "list" (one session a line: device id, device
 * name, mobile number, login time) or "deactivate" (the session's device id).
 */
public class ActiveSessionsMessage extends ActiveDevicesMessage {

    public ActiveSessionsMessage(String operation, String deviceId) {
        super(223, operation, deviceId);
    }
}
