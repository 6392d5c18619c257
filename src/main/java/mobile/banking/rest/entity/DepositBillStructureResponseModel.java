package mobile.banking.rest.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One field of a deposit's bill: its key, shown as the field's title.
 */
public class DepositBillStructureResponseModel {

    @SerializedName("billStructureKey")
    private String billStructureKey;

    public String getBillStructureKey() {
        return billStructureKey;
    }
}
