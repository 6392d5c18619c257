/*
 * Gson response for a cheque inquiry. It adds a bank code, a sayad id, an inquiry id, an
 * OTP-required flag and the nested cheque details to the inherited response fields.
 */
package mobile.banking.rest.entity.sayyad;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SayadChequeInquiryResponseModel extends BaseSayadResponseModel  implements Serializable{
    @SerializedName(value="bankCode")
    private String bankCode;
    @SerializedName("chequeInfo")
    private SayadChequeInfoModel chequeInfo = new SayadChequeInfoModel();
    @SerializedName("inquiryId")
    private String inquiryId;
    /**
     * The JSON key is neededOtp while the field is neededOTP; the annotation does the matching,
     * and the flag is false until set.
     */
    @SerializedName("neededOtp")
    private boolean neededOTP;
    @SerializedName(value="sayadId")
    private String sayadId;

    public String getBankCode() {
        return bankCode;
    }

    public SayadChequeInfoModel getChequeInfo() {
        return chequeInfo;
    }

    public String getInquiryId() {
        return inquiryId;
    }

    public String getSayadId() {
        return sayadId;
    }

    public boolean isNeededOTP() {
        return neededOTP;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setChequeInfo(SayadChequeInfoModel chequeInfo) {
        this.chequeInfo = chequeInfo;
    }

    public void setInquiryId(String inquiryId) {
        this.inquiryId = inquiryId;
    }

    public void setNeededOTP(boolean neededOTP) {
        this.neededOTP = neededOTP;
    }

    public void setSayadId(String sayadId) {
        this.sayadId = sayadId;
    }
}
