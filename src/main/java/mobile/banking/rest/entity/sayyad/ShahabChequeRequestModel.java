package mobile.banking.rest.entity.sayyad;

import com.google.gson.annotations.SerializedName;

import mobile.banking.rest.entity.BaseRestMessage;

/**
 * Asks for the Shahab id of the person with this national number.
 */
public class ShahabChequeRequestModel extends BaseRestMessage {

    @SerializedName("nationalNumber")
    private String nationalNumber;

    public String getNationalNumber() {
        return nationalNumber;
    }

    public void setNationalNumber(String nationalNumber) {
        this.nationalNumber = nationalNumber;
    }
}
