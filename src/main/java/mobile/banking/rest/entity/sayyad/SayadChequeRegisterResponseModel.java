/*
 * Reply to a cheque registration. Gson fills bankCode, requestTraceId and sayadId, and the shared
 * result fields come from BaseSayadResponseModel.
 */
package mobile.banking.rest.entity.sayyad;

import com.google.gson.annotations.SerializedName;

public class SayadChequeRegisterResponseModel extends BaseSayadResponseModel {
    /**
     * Any key missing from the reply JSON leaves the matching field null.
     */
    @SerializedName("bankCode")
    private String bankCode;

    @SerializedName("requestTraceId")
    private String requestTraceId;

    @SerializedName("sayadId")
    private String sayadId;

    public String getBankCode() {
        return bankCode;
    }

    public String getRequestTraceId() {
        return requestTraceId;
    }

    public String getSayadId() {
        return sayadId;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setRequestTraceId(String requestTraceId) {
        this.requestTraceId = requestTraceId;
    }

    public void setSayadId(String sayadId) {
        this.sayadId = sayadId;
    }
}
