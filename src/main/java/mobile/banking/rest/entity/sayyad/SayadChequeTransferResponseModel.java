/*
 * Reply to a cheque transfer, read by Gson. It adds a trace id, a result code, its text
 * description and a timestamp to the fields of BaseSayadResponseModel.
 */
package mobile.banking.rest.entity.sayyad;

import com.google.gson.annotations.SerializedName;

public class SayadChequeTransferResponseModel  extends BaseSayadResponseModel{
    @SerializedName("requestTraceId")
    private String requestTraceId;

    /**
     * The result code is kept as a string and is never parsed to a number here.
     */
    @SerializedName("resultCode")
    private String resultCode;

    @SerializedName("resultCodeDescription")
    private String resultCodeDescription;

    /**
     * A primitive long, so if the reply has no "timestamp" key the field stays 0 rather than null.
     */
    @SerializedName("timestamp")
    private long timestamp;

    public String getRequestTraceId() {
        return requestTraceId;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultCodeDescription() {
        return resultCodeDescription;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setRequestTraceId(String requestTraceId) {
        this.requestTraceId = requestTraceId;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultCodeDescription(String resultCodeDescription) {
        this.resultCodeDescription = resultCodeDescription;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
