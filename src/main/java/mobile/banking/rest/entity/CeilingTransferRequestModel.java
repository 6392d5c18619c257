/*
 * Gson fills each row from the JSON keys named by @SerializedName, and the screens read it through
 * the getters. Only the three status fields have setters, so a caller can change a row's status
 * text or code after parsing without touching the rest. Being Serializable, a whole row can be put
 * into an Intent or Bundle.
 */
package mobile.banking.rest.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson target for one row of the ceiling increase requests: its id, status (code and name),
 * creation date, and the rule it asks for.
 */
public class CeilingTransferRequestModel implements Serializable {

    @SerializedName("requestId")
    private String requestId;

    /**
     * status, statusCode and statusName are three separate JSON keys; each setter changes one
     * alone, and nothing here keeps them consistent with each other.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("statusCode")
    private String statusCode;

    @SerializedName("statusName")
    private String statusName;

    @SerializedName("createDate")
    private String createDate;

    @SerializedName("sourceDepositNumber")
    private String sourceDepositNumber;

    @SerializedName("requestAmount")
    private long requestAmount;

    /**
     * These are primitives, so a row whose JSON lacks the key reads false here and 0 for
     * requestAmount rather than null.
     */
    @SerializedName("unlimited")
    private boolean unlimited;

    public String getRequestId() {
        return requestId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getSourceDepositNumber() {
        return sourceDepositNumber;
    }

    public long getRequestAmount() {
        return requestAmount;
    }

    public boolean isUnlimited() {
        return unlimited;
    }
}
