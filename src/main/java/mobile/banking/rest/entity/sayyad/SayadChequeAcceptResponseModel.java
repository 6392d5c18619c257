/*
 * Gson response for accepting a cheque. It adds the bank code, the sayad id, a request trace id
 * and the resulting cheque status, both as a code and as its text, to the inherited response
 * fields.
 */
package mobile.banking.rest.entity.sayyad;

import com.google.gson.annotations.SerializedName;

public class SayadChequeAcceptResponseModel extends BaseSayadResponseModel {
    @SerializedName("bankCode")
    private String bankCode ;
    /**
     * Status code kept as a string, with chequeStatusStr carrying its text form; the two are set
     * separately and nothing here keeps them in step.
     */
    @SerializedName("chequeStatus")
    private String chequeStatus ;
    @SerializedName("chequeStatusStr")
    private String chequeStatusStr ;
    /**
     * Each accessor below is a plain get or set with no validation, so values pass through exactly
     * as received or assigned.
     */
    @SerializedName(value = "requestTraceId")
    private String requestTraceId ;
    @SerializedName("sayadId")
    private String sayadId ;

    public String getBankCode() {
        return bankCode;
    }

    public String getChequeStatus() {
        return chequeStatus;
    }

    public String getChequeStatusStr() {
        return chequeStatusStr;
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

    public void setChequeStatus(String chequeStatus) {
        this.chequeStatus = chequeStatus;
    }

    public void setChequeStatusStr(String chequeStatusStr) {
        this.chequeStatusStr = chequeStatusStr;
    }

    public void setRequestTraceId(String requestTraceId) {
        this.requestTraceId = requestTraceId;
    }

    public void setSayadId(String sayadId) {
        this.sayadId = sayadId;
    }
}
