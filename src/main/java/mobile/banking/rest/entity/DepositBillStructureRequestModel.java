package mobile.banking.rest.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Asks the fields a payment into a deposit must carry, with the user info.
 */
public class DepositBillStructureRequestModel extends UserInfo {

    @SerializedName("depositBillStructureModel")
    private DepositBillStructureModel depositBillStructureModel;

    public void setDepositBillStructureModel(DepositBillStructureModel depositBillStructureModel) {
        this.depositBillStructureModel = depositBillStructureModel;
    }
}
