/*
 * Response that carries the list of SayadReceiverModel holders and a trace id for the request,
 * both mapped from JSON keys of the same names.
 */
package mobile.banking.rest.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import mobile.banking.rest.entity.sayyad.SayadReceiverModel;

public class ChequeInquiryReceiversResponseModel implements Serializable {

    @SerializedName("holders")
    private ArrayList<SayadReceiverModel> holders;
    @SerializedName("requestTraceId")
    private String requestTraceId;

    public ArrayList<SayadReceiverModel> getHolders() {
        return holders;
    }

    public String getRequestTraceId() {
        return requestTraceId;
    }

    public void setHolders(ArrayList<SayadReceiverModel> holders) {
        this.holders = holders;
    }

    public void setRequestTraceId(String requestTraceId) {
        this.requestTraceId = requestTraceId;
    }
}
