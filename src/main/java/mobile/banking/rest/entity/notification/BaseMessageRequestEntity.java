package mobile.banking.rest.entity.notification;

import mobile.banking.rest.entity.UserInfo;
import mobile.banking.util.Util;

/**
 * Base of the inbox requests: the message id they are about and this device's id; the session
 * goes with UserInfo's fields.
 */
public class BaseMessageRequestEntity extends UserInfo {

    private long id;
    private String accessKey;
    private String deviceId = Util.getUniqueID();
    private String appIdentifier;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAppIdentifier() {
        return appIdentifier;
    }
}
