/*
 * An immutable value holder: the constructor sets the four strings once and each getter returns
 * one of them as given, with no checks, so any of them may be null or empty.
 */
package mobile.banking.common;

/**
 * A device activated for the user: its id, name, OS version and activation time.
 */
public class DeviceInfo {

    private final String deviceId;
    private final String deviceName;
    private final String osVersion;
    private final String activationTime;

    public DeviceInfo(String deviceId, String deviceName, String osVersion, String activationTime) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.osVersion = osVersion;
        this.activationTime = activationTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getActivationTime() {
        return activationTime;
    }
}
