/*
 * Base request that stamps every message with the customer id and a session key when it is
 * constructed. The key comes from Setting when a general user is logged in and from SessionData
 * otherwise. Subclasses steer this through the overridable decryptSessionKey and
 * isAllowedToSendSessionKey.
 */
package mobile.banking.rest.entity;

import com.google.gson.annotations.SerializedName;

import mobile.banking.entity.Setting;
import mobile.banking.session.SessionData;
import mobile.banking.util.Util;

public class UserInfo extends BaseRestMessage {
    @SerializedName("customerId")
    protected String customerId;
    @SerializedName("sessionKey")
    protected String sessionKey;

    public UserInfo() {
        super();
        // Calls overridable methods from the constructor, so subclass overrides run before any
        // subclass field initialisers.
        setCustomerId(SessionData.getCustomerId());
        if (Util.isGeneralUserLoggedIn())
            setSessionKey(Setting.getInstance(Util.isGeneralUserLoggedIn()).mBankPassOrActivationCode);
        else
            setSession();
    }

    protected void setSession() {
        // Uses the decrypted key only when the authentication method is "1" and decryptSessionKey
        // returns true. Because of the && order, decryptSessionKey is never called for any other
        // method.
        if (SessionData.getAuthenticationMethod() != null && SessionData.getAuthenticationMethod().equals("1") && decryptSessionKey()) {
            setSessionKey(SessionData.getDecryptedSessionKey());
        } else {
            setSessionKey(SessionData.sessionKey);
        }
    }

    public void setSessionKey(String sessionKey) {
        // When the gate returns false, the argument is dropped and the earlier value, null by
        // default, stays.
        if (isAllowedToSendSessionKey())
            this.sessionKey = sessionKey;
    }

    protected boolean decryptSessionKey() {
        return true;
    }


    public String getCustomerId() {
        return customerId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    protected boolean isAllowedToSendSessionKey() {
        return true;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
