/*
 * Gson model for a response holding only a masked mobile number, read from the JSON key
 * maskedMobileNumber.
 */
package mobile.banking.rest.entity;

import com.google.gson.annotations.SerializedName;

public class CeilingIncreaseOTPResponseModel {

    @SerializedName("maskedMobileNumber")
    private String maskedMobileNumber;

    public String getMaskedMobileNumber() {
        return maskedMobileNumber;
    }

    public void setMaskedMobileNumber(String maskedMobileNumber) {
        this.maskedMobileNumber = maskedMobileNumber;
    }
}
