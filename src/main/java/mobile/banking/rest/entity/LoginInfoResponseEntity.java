package mobile.banking.rest.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One login of the customer: when it was and from which address.
 */
public class LoginInfoResponseEntity {
    @SerializedName("loginDate")
    protected String loginDate;
    @SerializedName("ip")
    protected String ip;

    public LoginInfoResponseEntity(String loginDate, String ip) {
        this.loginDate = loginDate;
        this.ip = ip;
    }

    public String getLoginDate() {
        return loginDate;
    }

    public String getIp() {
        return ip;
    }
}
