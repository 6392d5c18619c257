/*
 * Reply to a receivers inquiry, holding the per-receiver results and a trace id. Unlike the other
 * replies it does not extend BaseSayadResponseModel, so it has no shared result fields.
 */
package mobile.banking.rest.entity.sayyad;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SayadReceiversInquiryResponseModel implements Serializable {
    /**
     * Null when the reply has no "receiversList" key, so check it before looping.
     */
    @SerializedName("receiversList")
    private ArrayList<SayadReceiversInquiryModel> receiversList;

    @SerializedName("requestTraceId")
    private String requestTraceId;

    public ArrayList<SayadReceiversInquiryModel> getReceiversList() {
        return receiversList;
    }

    public String getRequestTraceId() {
        return requestTraceId;
    }

    public void setReceiversList(ArrayList<SayadReceiversInquiryModel> receiversList) {
        this.receiversList = receiversList;
    }

    public void setRequestTraceId(String requestTraceId) {
        this.requestTraceId = requestTraceId;
    }
}
