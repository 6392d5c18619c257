/*
 * One transfer-rule entry plus an unlimited flag under the JSON key unlimited; Gson writes the
 * flag as false when it was never set.
 */
package mobile.banking.rest.entity;

import com.google.gson.annotations.SerializedName;

public class CeilingTransferRulesIncreaseRequestModel extends CeilingTransferRulesRequestModel{

    @SerializedName("unlimited")
    private boolean unlimited;

    public boolean isUnlimited() {
        return unlimited;
    }

    public void setUnlimited(boolean unlimited) {
        this.unlimited = unlimited;
    }
}
