/*
 * Request body that wraps one ChequeInquiryReceiversModel under the JSON key inquiryCheque, next
 * to the customer id and session key that the UserInfo constructor fills in.
 */
package mobile.banking.rest.entity;

import com.google.gson.annotations.SerializedName;

public class ChequeInquiryReceiversRequestModel extends UserInfo {

    @SerializedName("inquiryCheque")
    private ChequeInquiryReceiversModel inquiryCheque;

    public ChequeInquiryReceiversModel getInquiryCheque() {
        return inquiryCheque;
    }

    public void setInquiryCheque(ChequeInquiryReceiversModel inquiryCheque) {
        this.inquiryCheque = inquiryCheque;
    }
}
