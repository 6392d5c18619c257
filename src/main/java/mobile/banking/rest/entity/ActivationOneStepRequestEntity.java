package mobile.banking.rest.entity;

/**
 * Request body sent through BaseRestMessage. With no SerializedName annotations, Gson uses the
 * field names as JSON keys, so renaming a field changes what is sent.
 */
public class ActivationOneStepRequestEntity extends BaseRestMessage {

    private String appIdentifier;
    private String appVersion;
    private String deviceId;
    private String pushId;
    private String deviceName;
    /**
     * The int codes are always written, as 0 when never set. Null strings are left out by Gson's
     * default settings.
     */
    private int operationSystem;
    private String osVersion;
    private int authenticationType;
    private String authenticationParam;


    public ActivationOneStepRequestEntity() {

    }

    @Override
    public String toString() {
        // The text includes every field, pushId and authenticationParam among them.
        return "ActivationOneStepRequestEntity [deviceId=" + deviceId
                + ", pushId=" + pushId + ", deviceName=" + deviceName
                + ", appIdentifier=" + appIdentifier + ", operationSystem="
                + operationSystem + ", appVersion=" + appVersion + ", osVersion=" + osVersion + ", authenticationType=" + authenticationType + ", authenticationParam=" + authenticationParam +"]";
    }

    /**
     * @return the appIdentifier
     */
    public String getAppIdentifier() {
        return appIdentifier;
    }

    /**
     * @return the appVersion
     */
    public String getAppVersion() {
        return appVersion;
    }


    public String getAuthenticationParam() {
        return authenticationParam;
    }

    public int getAuthenticationType() {
        return authenticationType;
    }

    /**
     * @return the deviceId
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * @return the deviceName
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * @return the operationSystem
     */
    public int getOperationSystem() {
        return operationSystem;
    }

    /**
     * @return the osVersion
     */
    public String getOsVersion() {
        return osVersion;
    }

    /**
     * @return the pushId
     */
    public String getPushId() {
        return pushId;
    }

    /**
     * @param appIdentifier the appIdentifier to set
     */
    public void setAppIdentifier(String appIdentifier) {
        this.appIdentifier = appIdentifier;
    }

    /**
     * @param appVersion the appVersion to set
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAuthenticationParam(String authenticationParam) {
        this.authenticationParam = authenticationParam;
    }

    public void setAuthenticationType(int authenticationType) {
        this.authenticationType = authenticationType;
    }

    /**
     * @param deviceId the deviceId to set
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * @param deviceName the deviceName to set
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * @param operationSystem the operationSystem to set
     */
    public void setOperationSystem(int operationSystem) {
        this.operationSystem = operationSystem;
    }

    /**
     * @param osVersion the osVersion to set
     */
    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    /**
     * @param pushId the pushId to set
     */
    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

}
