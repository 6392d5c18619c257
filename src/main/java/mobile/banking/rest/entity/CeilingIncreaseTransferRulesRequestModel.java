/*
 * Transfer-rules request body that adds a comment, an agent branch code and a one-time password,
 * each under a JSON key of the same name, alongside the inherited transferRules list and UserInfo
 * fields.
 */
package mobile.banking.rest.entity;

import com.google.gson.annotations.SerializedName;

public class CeilingIncreaseTransferRulesRequestModel extends CeilingTransferRulesRequest{

    @SerializedName("comment")
    private String comment;

    @SerializedName("agentBranchCode")
    private String agentBranchCode;

    @SerializedName("otp")
    private String otp;

    public String getAgentBranchCode() {
        return agentBranchCode;
    }

    public String getComment() {
        return comment;
    }

    public String getOtp() {
        return otp;
    }

    public void setAgentBranchCode(String agentBranchCode) {
        this.agentBranchCode = agentBranchCode;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
