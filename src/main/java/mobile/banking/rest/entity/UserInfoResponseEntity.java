package mobile.banking.rest.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The bank's answer to the login information request: the customer's recent logins.
 */
public class UserInfoResponseEntity {
    @SerializedName("loginInfos")
    protected ArrayList<LoginInfoResponseEntity> loginInfos;

    public UserInfoResponseEntity(ArrayList<LoginInfoResponseEntity> loginInfos) {
        this.loginInfos = loginInfos;
    }

    public ArrayList<LoginInfoResponseEntity> getLoginInfos() {
        return loginInfos;
    }
}
