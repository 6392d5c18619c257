package mobile.banking.rest.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The bill document made for a payment: its payment id and the name of the destination deposit's owner.
 */
public class BillNumberGeneratorDocResponseModel {

    @SerializedName("paymentId")
    private String paymentId;
    @SerializedName("depositOwnerName")
    private String depositOwnerName;

    public String getPaymentId() {
        return paymentId;
    }

    public String getDepositOwnerName() {
        return depositOwnerName;
    }
}
