/*
 * Request body that sends a list of SayadChequeAcceptModel entries under the JSON key
 * acceptChequeList, together with the inherited BaseRestMessage fields.
 */
package mobile.banking.rest.entity.sayyad;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mobile.banking.rest.entity.BaseRestMessage;

public class SayadChequeAcceptRequestModel extends BaseRestMessage {
    @SerializedName(value="acceptChequeList")
    private ArrayList<SayadChequeAcceptModel> sayadChequeAccpetList ;

    public ArrayList<SayadChequeAcceptModel> getSayadChequeAccpetList() {
        return sayadChequeAccpetList;
    }

    public void setSayadChequeAccpetList(ArrayList<SayadChequeAcceptModel> sayadChequeAccpetList) {
        this.sayadChequeAccpetList = sayadChequeAccpetList;
    }
}
