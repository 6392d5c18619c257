/*
 * Request body that sends a list of SayadChequeInquiryModel entries under the JSON key chequeList
 * along with the inherited BaseRestMessage fields; the Java name inquiryChequeList does not affect
 * that key.
 */
package mobile.banking.rest.entity.sayyad;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mobile.banking.rest.entity.BaseRestMessage;

public class SayadChequeInquiryRequestModel extends BaseRestMessage {
    @SerializedName(value="chequeList")
    private ArrayList<SayadChequeInquiryModel> inquiryChequeList ;

    public ArrayList<SayadChequeInquiryModel> getInquiryChequeList() {
        return inquiryChequeList;
    }

    public void setInquiryChequeList(ArrayList<SayadChequeInquiryModel> inquiryChequeList) {
        this.inquiryChequeList = inquiryChequeList;
    }
}
