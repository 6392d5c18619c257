/*
 * Holds one cheque inquiry result as four strings. Gson's SerializedName binds each field to a
 * JSON key of the same name, and plain getters and setters read and write them without checks.
 * Because every field is a String, standard Java serialization of the object needs nothing more.
 */
package mobile.banking.rest.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChequeInquiryModel implements Serializable {

    @SerializedName("chequeNumber")
    private String chequeNumber;
    @SerializedName("chequeState")
    private String chequeState;
    @SerializedName("committedDepositNumber")
    private String committedDepositNumber;
    /**
     * Kept as text like the other fields, so any numeric meaning is left to whoever reads the
     * object.
     */
    @SerializedName("stateCode")
    private String stateCode;

    public String getChequeNumber() {
        return chequeNumber;
    }

    public String getChequeState() {
        return chequeState;
    }

    public String getCommittedDepositNumber() {
        return committedDepositNumber;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setChequeNumber(String chequeNumber) {
        this.chequeNumber = chequeNumber;
    }

    public void setChequeState(String chequeState) {
        this.chequeState = chequeState;
    }

    public void setCommittedDepositNumber(String committedDepositNumber) {
        this.committedDepositNumber = committedDepositNumber;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }
}
