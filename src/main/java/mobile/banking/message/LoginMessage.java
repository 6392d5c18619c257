/*
 * Builds the login request, transaction type 0, from fetch type, app and OS versions, device flags
 * and the unique device ID.
 */
package mobile.banking.message;

import mobile.banking.entity.Setting;
import mobile.banking.util.Util;

import org.bouncycastle.util.Strings;
import org.bouncycastle.util.encoders.Base64;

public class LoginMessage extends TransactionMessage {
    /**
     * Sent as 5 unless setFetchType changes it.
     */
    private int fetchType = 5;
    /**
     * Sent as "null" if setOsVersion is never called.
     */
    private String osVersion;
    private boolean newVersion;
    private boolean isDeviceRoot;

    /**
     * Always sent as "1"; no setter changes it.
     */
    private String getDepositFromRest = "1";

    public LoginMessage() {
        setTransactionType(0);
    }

    /**
     * Fields in order: fetch type, app version, OS version, new-version flag, a fixed 0, root
     * flag, unique ID, re-authentication flag, deposit-from-rest. Example: defaults, OS "10", new
     * version and not rooted give "#5#<app>#10#1#0#0#<id>#<0 or 1>#1".
     */
    @Override
    protected String getTransactionString() {
        return "#" + fetchType + "#" + getAppVersion() + "#" + osVersion + "#" + (newVersion ? "1" : "0") + "#0#" +
                (isDeviceRoot ? "1" : "0") + "#" +
                Util.getUniqueID() + "#" + (Util.isReAuthenticationNeeded() ? "1" : "0") + "#" + getDepositFromRest;
    }

    /**
     * The device's key, the activation code the bank confirmed for the card services (Setting), is
     * sent Base64-encoded in place of the session key; the password stays on the device.
     */
    @Override
    public String getSessionKey() {
        return new String(Base64.encode(Strings.toByteArray(Setting.getInstance(true).mBankPassOrActivationCode)));
    }

    public int getFetchType() {
        return fetchType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public boolean isNewVersion() {
        return newVersion;
    }

    public void setDeviceRoot(boolean isDeviceRoot) {
        this.isDeviceRoot = isDeviceRoot;
    }

    public void setFetchType(int fetchType) {
        this.fetchType = fetchType;
    }

    public void setNewVersion(boolean newVersion) {
        this.newVersion = newVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }
}
