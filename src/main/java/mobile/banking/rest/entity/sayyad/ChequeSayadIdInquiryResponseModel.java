/*
 * Gson result that binds the JSON searchResult object to chequeInquiryModel and errorMessage to a
 * string; both fields are public as well as exposed through getters.
 */
package mobile.banking.rest.entity.sayyad;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import mobile.banking.rest.entity.ChequeInquiryModel;

/**
 * Java serialization of an instance also requires the ChequeInquiryModel value, when present, to
 * be serializable.
 */
public class ChequeSayadIdInquiryResponseModel implements Serializable{
    @SerializedName(value = "searchResult")
    public ChequeInquiryModel chequeInquiryModel;

    @SerializedName(value="errorMessage")
    public String errorMessage;

    public ChequeInquiryModel getChequeInquiryModel() {
        return chequeInquiryModel;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
