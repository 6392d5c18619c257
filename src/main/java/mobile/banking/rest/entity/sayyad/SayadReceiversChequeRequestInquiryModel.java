/*
 * Request body that wraps a receivers inquiry under the JSON key "inquiryEntity", with the fields
 * from BaseRestMessage. The class is declared Serializable.
 */
package mobile.banking.rest.entity.sayyad;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import mobile.banking.rest.entity.BaseRestMessage;

public class SayadReceiversChequeRequestInquiryModel extends BaseRestMessage implements Serializable {
    /**
     * Null until setInquiryEntity is called.
     */
    @SerializedName("inquiryEntity")
    private SayadReceiversChequeRequestModel inquiryEntity;

    public SayadReceiversChequeRequestModel getInquiryEntity() {
        return inquiryEntity;
    }

    public void setInquiryEntity(SayadReceiversChequeRequestModel inquiryEntity) {
        this.inquiryEntity = inquiryEntity;
    }
}
