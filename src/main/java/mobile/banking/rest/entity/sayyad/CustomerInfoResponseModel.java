/*
 * Gson response carrying an identification number and an isReal flag on top of the inherited
 * response fields.
 */
package mobile.banking.rest.entity.sayyad;

import com.google.gson.annotations.SerializedName;

public class CustomerInfoResponseModel extends BaseSayadResponseModel {
    @SerializedName("identificationNumber")
    private String identificationNumber ;
    /**
     * The field and its key are both isReal, while the accessors are isReal and setReal; the flag
     * reads false when not set.
     */
    @SerializedName("isReal")
    private boolean isReal ;

    public String getIdentificationNumber() {
        return identificationNumber;
    }

    public boolean isReal() {
        return isReal;
    }

    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }

    public void setReal(boolean real) {
        isReal = real;
    }
}
