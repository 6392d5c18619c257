/*
 * Request body holding a list of transfer-rule entries under the JSON key transferRules, together
 * with whatever fields UserInfo contributes.
 */
package mobile.banking.rest.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CeilingTransferRulesRequest extends UserInfo{

    @SerializedName("transferRules")
    private ArrayList<CeilingTransferRulesRequestModel> transferRules;

    public ArrayList<CeilingTransferRulesRequestModel> getTransferRules() {
        return transferRules;
    }

    public void setTransferRules(ArrayList<CeilingTransferRulesRequestModel> transferRules) {
        this.transferRules = transferRules;
    }
}
