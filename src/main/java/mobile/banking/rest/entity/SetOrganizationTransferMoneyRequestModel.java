package mobile.banking.rest.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Sends a transfer to a special organization with its bill document, with the user info.
 */
public class SetOrganizationTransferMoneyRequestModel extends UserInfo {

    @SerializedName("transferMoneyWithModelsTrxInfoModel")
    private TransferMoneyWithModelsTrxInfoModel transferMoneyWithModelsTrxInfoModel;

    public void setSetTransferMoneyWithModelsTrxInfoModel(TransferMoneyWithModelsTrxInfoModel transferMoneyWithModelsTrxInfoModel) {
        this.transferMoneyWithModelsTrxInfoModel = transferMoneyWithModelsTrxInfoModel;
    }
}
