package mobile.banking.common;

/**
 * An open session of the user: the device it runs on (UDID) and its name, the user's mobile number
 * (98...) and the login time.
 */
public class SessionInfo {

    private final String UDID;
    private final String deviceName;
    private final String mobileNumber;
    private final String loginTime;

    public SessionInfo(String UDID, String deviceName, String mobileNumber, String loginTime) {
        this.UDID = UDID;
        this.deviceName = deviceName;
        this.mobileNumber = mobileNumber;
        this.loginTime = loginTime;
    }

    public String getUDID() {
        return UDID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getLoginTime() {
        return loginTime;
    }
}
