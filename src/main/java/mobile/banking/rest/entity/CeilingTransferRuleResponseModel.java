/*
 * Gson model for one transfer rule returned by the server. Action, period kind, transfer kind and
 * value kind each arrive twice, as a text field and as a numeric code field, and the amount
 * arrives as a long. It implements Serializable with only primitive and String fields, so it can
 * be passed in an Intent extra or Bundle. Missing keys leave numbers at 0, booleans false and
 * strings null.
 */
package mobile.banking.rest.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CeilingTransferRuleResponseModel implements Serializable{

    /**
     * Text form of the action, read from key action; the number comes separately from actionCode.
     */
    @SerializedName("action")
    private String action;

    @SerializedName("actionCode")
    private int actionCode;

    @SerializedName("actionName")
    private String actionName;

    @SerializedName("currency")
    private double currency;

    @SerializedName("destDepositNumber")
    private String destDepositNumber;

    /**
     * Text form of the period kind; its numeric form is read into periodKindCode.
     */
    @SerializedName("periodKind")
    private String periodKind;

    /**
     * Held as a double, unlike the other code fields; setPeriodKindCode takes an int, which Java
     * widens, so 2 is stored as 2.0.
     */
    @SerializedName("periodKindCode")
    private double periodKindCode;

    /**
     * A long here, while CeilingTransferRulesRequestModel sends requestAmount as a String.
     */
    @SerializedName("requestAmount")
    private long requestAmount;

    @SerializedName("sourceDepositNumber")
    private String sourceDepositNumber;

    /**
     * Text form of the transfer kind; its numeric form is read into transferKindCode.
     */
    @SerializedName("transferKind")
    private String transferKind;

    @SerializedName("transferKindCode")
    private int transferKindCode;

    /**
     * Read from key unlimited; stays false when the key is absent.
     */
    @SerializedName("unlimited")
    private boolean unlimited;

    /**
     * Text form of the value kind; its numeric form is read into valueKindCode.
     */
    @SerializedName("valueKind")
    private String valueKind;

    @SerializedName("valueKindCode")
    private int valueKindCode;

    public String getAction() {
        return action;
    }

    public int getActionCode() {
        return actionCode;
    }

    public String getActionName() {
        return actionName;
    }

    public double getCurrency() {
        return currency;
    }

    public String getDestDepositNumber() {
        return destDepositNumber;
    }

    public String getPeriodKind() {
        return periodKind;
    }

    public double getPeriodKindCode() {
        return periodKindCode;
    }

    public long getRequestAmount() {
        return requestAmount;
    }

    public String getSourceDepositNumber() {
        return sourceDepositNumber;
    }

    public String getTransferKind() {
        return transferKind;
    }

    public int getTransferKindCode() {
        return transferKindCode;
    }

    public String getValueKind() {
        return valueKind;
    }

    public int getValueKindCode() {
        return valueKindCode;
    }

    public boolean isUnlimited() {
        return unlimited;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionCode(int actionCode) {
        this.actionCode = actionCode;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setCurrency(double currency) {
        this.currency = currency;
    }

    public void setDestDepositNumber(String destDepositNumber) {
        this.destDepositNumber = destDepositNumber;
    }

    public void setPeriodKind(String periodKind) {
        this.periodKind = periodKind;
    }

    public void setPeriodKindCode(int periodKindCode) {
        this.periodKindCode = periodKindCode;
    }

    public void setRequestAmount(long requestAmount) {
        this.requestAmount = requestAmount;
    }

    public void setSourceDepositNumber(String sourceDepositNumber) {
        this.sourceDepositNumber = sourceDepositNumber;
    }

    public void setTransferKind(String transferKind) {
        this.transferKind = transferKind;
    }

    public void setTransferKindCode(int transferKindCode) {
        this.transferKindCode = transferKindCode;
    }

    public void setUnlimited(boolean unlimited) {
        this.unlimited = unlimited;
    }

    public void setValueKind(String valueKind) {
        this.valueKind = valueKind;
    }

    public void setValueKindCode(int valueKindCode) {
        this.valueKindCode = valueKindCode;
    }
}
