package mobile.banking.rest.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The transaction of a transfer made with a bill document: its reference number shown to the user, its
 * date (epoch ms), the user access and item numbers, and the central bank's transfer detail type.
 */
public class TransferMoneyWithModelResponseModel {

    @SerializedName("uiReferenceNumber")
    private String uiReferenceNumber;
    @SerializedName("date")
    private long date;
    @SerializedName("userAccessId")
    private long userAccessId;
    @SerializedName("itemNumber")
    private long itemNumber;
    @SerializedName("centralBankTransferDetailType")
    private String centralBankTransferDetailType;

    public String getUiReferenceNumber() {
        return uiReferenceNumber;
    }

    public long getDate() {
        return date;
    }

    public long getUserAccessId() {
        return userAccessId;
    }

    public long getItemNumber() {
        return itemNumber;
    }

    public String getCentralBankTransferDetailType() {
        return centralBankTransferDetailType;
    }
}
