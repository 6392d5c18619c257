/*
 * One cheque entry for an accept request, which Gson writes under the key given in each
 * @SerializedName, so Java names can change without changing the JSON.
 */
package mobile.banking.rest.entity.sayyad;

import com.google.gson.annotations.SerializedName;

public class SayadChequeAcceptModel {
    @SerializedName(value="accept")
    private String accept = "1";
    @SerializedName(value="acceptDescription")
    private String acceptDescription ;
    @SerializedName(value="bankCode")
    private String bankCode ;
    /**
     * The Java name nationalCode differs from its JSON key nationalIdAcceptorAgent; anything
     * reading the JSON must use the key, and renaming the field leaves the key unchanged.
     */
    @SerializedName(value="nationalIdAcceptorAgent")
    private String nationalCode ;
    @SerializedName(value="sayadId")
    private String sayadId ;

    public String getAccept() {
        return accept;
    }

    public String getAcceptDescription() {
        return acceptDescription;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public String getSayadId() {
        return sayadId;
    }

    public void setAccept(String accept) {
        this.accept = accept;
    }

    public void setAcceptDescription(String acceptDescription) {
        this.acceptDescription = acceptDescription;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public void setSayadId(String sayadId) {
        this.sayadId = sayadId;
    }
}
