/*
 * Request body that sends a list of cheque registration models under the JSON key "issueCheques",
 * along with whatever BaseRestMessage contributes.
 */
package mobile.banking.rest.entity.sayyad;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mobile.banking.rest.entity.BaseRestMessage;

public class SayadChequeRegisterRequestModel extends BaseRestMessage {

    /**
     * Null until setIssueChequeList is called; each element's transient fields are left out of the
     * JSON.
     */
    @SerializedName("issueCheques")
    private ArrayList<SayadChequeRegisterModel> issueChequeList;

    public ArrayList<SayadChequeRegisterModel> getIssueChequeList() {
        return issueChequeList;
    }

    public void setIssueChequeList(ArrayList<SayadChequeRegisterModel> issueChequeList) {
        this.issueChequeList = issueChequeList;
    }
}
