package mobile.banking.rest.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The deposit whose bill fields are asked for.
 */
public class DepositBillStructureModel {

    @SerializedName("depositNumber")
    private String depositNumber;

    public void setDepositNumber(String depositNumber) {
        this.depositNumber = depositNumber;
    }
}
