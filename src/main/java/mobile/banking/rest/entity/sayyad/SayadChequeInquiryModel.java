/*
 * One cheque to look up, given by bank code, national id and sayad id, which Gson writes under
 * those same keys.
 */
package mobile.banking.rest.entity.sayyad;

import com.google.gson.annotations.SerializedName;

public class SayadChequeInquiryModel {
    @SerializedName(value = "bankCode")
    private String bankCode;
    /**
     * All three fields are plain strings with no format checks, so values go out exactly as set,
     * or as null if never set.
     */
    @SerializedName(value = "nationalId")
    private String nationalId;
    @SerializedName(value = "sayadId")
    private String sayadId;

    public String getBankCode() {
        return bankCode;
    }

    public String getNationalId() {
        return nationalId;
    }

    public String getSayadId() {
        return sayadId;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setNationalId(String nationalId) {
        this.nationalId = nationalId;
    }

    public void setSayadId(String sayadId) {
        this.sayadId = sayadId;
    }
}
