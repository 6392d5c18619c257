/*
 * One receiver in an inquiry result. It keeps the id type and code handled by
 * SayadReceiversIdModel and adds the receiver's name and the result the server returned for that
 * receiver.
 */
package mobile.banking.rest.entity.sayyad;

import com.google.gson.annotations.SerializedName;

public class SayadReceiversInquiryModel extends SayadReceiversIdModel {

    /**
     * Filled only by Gson or setInquiryResult; the constructor leaves it null.
     */
    @SerializedName("inquiryResult")
    private String inquiryResult;

    @SerializedName("receiverName")
    private String receiverName;

    /**
     * Passes idType and idCode to the parent constructor in that order and stores only the name
     * here.
     */
    public SayadReceiversInquiryModel(String idType, String idCode, String receiverName) {
        super(idType,idCode);
        this.receiverName = receiverName;
    }

    public String getInquiryResult() {
        return inquiryResult;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setInquiryResult(String inquiryResult) {
        this.inquiryResult = inquiryResult;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }
}
