package mobile.banking.rest.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Names one ceiling increase request by its id, with the user info.
 */
public class CeilingCancelOfflineRequestModel extends UserInfo {

    @SerializedName("requestId")
    private String requestId;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
