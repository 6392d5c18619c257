package mobile.banking.rest.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Asks the bill document (payment id) of a payment into a deposit, with the user info.
 */
public class BillNumberGeneratorDocRequestModel extends UserInfo {

    @SerializedName("billNumberGeneratorDocModel")
    private BillNumberGeneratorDocModel billNumberGeneratorDocModel;

    public void setBillNumberGeneratorDocModel(BillNumberGeneratorDocModel billNumberGeneratorDocModel) {
        this.billNumberGeneratorDocModel = billNumberGeneratorDocModel;
    }
}
