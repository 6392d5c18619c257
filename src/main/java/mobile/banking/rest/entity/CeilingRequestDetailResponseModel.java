/*
 * Gson model for the details of one ceiling request: source and destination deposits, a requested
 * amount, an action code and name, integer codes for limitation type, period kind and transfer
 * kind, and an unlimited flag. It implements Serializable and holds only primitive and String
 * fields, so an instance can go into an Intent extra or Bundle as is. Keys missing from the JSON
 * leave ints and doubles at 0, booleans false and strings null.
 */
package mobile.banking.rest.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CeilingRequestDetailResponseModel implements Serializable{

    /**
     * Numeric action code; actionName is read separately from its own key.
     */
    @SerializedName("actionCode")
    private int actionCode;

    @SerializedName("actionName")
    private String actionName;

    @SerializedName("ceilingLimitationType")
    private int ceilingLimitationType;

    /**
     * Currency is a double here, while CeilingTransferRulesRequestModel sends it as an int.
     */
    @SerializedName("currency")
    private double currency;

    @SerializedName("destDepositNumber")
    private String destDepositNumber;

    @SerializedName("periodKind")
    private int periodKind;

    /**
     * A long here, while the request model sends the amount as a String.
     */
    @SerializedName("requestAmount")
    private long requestAmount;

    @SerializedName("sourceDepositNumber")
    private String sourceDepositNumber;

    @SerializedName("transferKind")
    private int transferKind;

    @SerializedName("unlimited")
    private boolean unlimited;

    public int getActionCode() {
        return actionCode;
    }

    public String getActionName() {
        return actionName;
    }

    public int getCeilingLimitationType() {
        return ceilingLimitationType;
    }

    public double getCurrency() {
        return currency;
    }

    public String getDestDepositNumber() {
        return destDepositNumber;
    }

    public int getPeriodKind() {
        return periodKind;
    }

    public long getRequestAmount() {
        return requestAmount;
    }

    public String getSourceDepositNumber() {
        return sourceDepositNumber;
    }

    public int getTransferKind() {
        return transferKind;
    }

    public boolean isUnlimited() {
        return unlimited;
    }

    public void setActionCode(int actionCode) {
        this.actionCode = actionCode;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setCeilingLimitationType(int ceilingLimitationType) {
        this.ceilingLimitationType = ceilingLimitationType;
    }

    public void setCurrency(double currency) {
        this.currency = currency;
    }

    public void setDestDepositNumber(String destDepositNumber) {
        this.destDepositNumber = destDepositNumber;
    }

    public void setPeriodKind(int periodKind) {
        this.periodKind = periodKind;
    }

    public void setRequestAmount(long requestAmount) {
        this.requestAmount = requestAmount;
    }

    public void setSourceDepositNumber(String sourceDepositNumber) {
        this.sourceDepositNumber = sourceDepositNumber;
    }

    public void setTransferKind(int transferKind) {
        this.transferKind = transferKind;
    }

    public void setUnlimited(boolean unlimited) {
        this.unlimited = unlimited;
    }
}
