/*
 * Inquiry payload that pairs a cheque's sayadId with the receivers to check. Each receiver is a
 * SayadReceiversIdModel, the type that SayadReceiversInquiryModel builds on from an id type and id
 * code.
 */
package mobile.banking.rest.entity.sayyad;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mobile.banking.rest.entity.BaseRestMessage;

public class SayadReceiversChequeRequestModel extends BaseRestMessage {
    /**
     * Null until set. Gson writes each receiver under the JSON key "receiversId".
     */
    @SerializedName("receiversId")
    private ArrayList<SayadReceiversIdModel> receiversId;

    /**
     * Identifies which cheque the listed receivers are checked against.
     */
    @SerializedName("sayadId")
    private String sayadId;

    public ArrayList<SayadReceiversIdModel> getReceiversId() {
        return receiversId;
    }

    public String getSayadId() {
        return sayadId;
    }

    public void setReceiversId(ArrayList<SayadReceiversIdModel> receiversId) {
        this.receiversId = receiversId;
    }

    public void setSayadId(String sayadId) {
        this.sayadId = sayadId;
    }
}
