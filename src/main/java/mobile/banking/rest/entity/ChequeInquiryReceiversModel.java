package mobile.banking.rest.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The receivers inquiry of a Sayad cheque: the cheque's Sayad id, amount and due date, and the
 * identification (type and code) of the one who asks.
 */
public class ChequeInquiryReceiversModel extends BaseRestMessage implements Serializable {

    @SerializedName("sayadId")
    private String sayadId;
    @SerializedName("amount")
    private long amount;
    @SerializedName("dueDate")
    private String dueDate;
    @SerializedName("idCode")
    private String idCode;
    @SerializedName("idType")
    private int idType;

    public String getSayadId() {
        return sayadId;
    }

    public void setSayadId(String sayadId) {
        this.sayadId = sayadId;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }
}
