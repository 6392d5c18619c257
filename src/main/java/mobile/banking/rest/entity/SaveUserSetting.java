/*
 * Request that stores one user setting as a name and value pair, together with the customer id and
 * session key that the UserInfo constructor sets.
 */
package mobile.banking.rest.entity;

public class SaveUserSetting extends UserInfo {

    private String userSettingValue;
    private String userSettingName;

    @Override
    public String toString() {
        // Prints both the name and the value, so the value appears wherever this object is logged.
        return "SaveUserSetting [userSettingValue=" + userSettingValue + ", userSettingName=" + userSettingName + "]";
    }

    public String getUserSettingName() {
        return userSettingName;
    }

    public String getUserSettingValue() {
        return userSettingValue;
    }

    public void setUserSettingName(String userSettingName) {
        this.userSettingName = userSettingName;
    }

    public void setUserSettingValue(String userSettingValue) {
        this.userSettingValue = userSettingValue;
    }
}
