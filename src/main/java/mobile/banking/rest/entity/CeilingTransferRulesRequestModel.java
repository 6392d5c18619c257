/*
 * One transfer-rule entry in a request: source and destination deposit numbers, an amount as a
 * string, and integer codes for action, currency, period kind, transfer kind and value kind. It
 * implements Serializable with only primitive and String fields. Gson writes each int field even
 * when it was never set, as 0, so callers must set every code they mean to send.
 */
package mobile.banking.rest.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CeilingTransferRulesRequestModel implements Serializable{

    /**
     * The action is sent as a bare code, while the response model carries both an action text and
     * an actionCode.
     */
    @SerializedName("action")
    private int action;

    @SerializedName("currency")
    private int currency;

    @SerializedName("destDepositNumber")
    private String destDepositNumber;

    @SerializedName("periodKind")
    private int periodKind;

    /**
     * The amount travels as a String, so its digits are sent exactly as given, with no numeric
     * conversion.
     */
    @SerializedName("requestAmount")
    private String requestAmount;

    @SerializedName("sourceDepositNumber")
    private String sourceDepositNumber;

    @SerializedName("transferKind")
    private int transferKind;

    @SerializedName("valueKind")
    private int valueKind;

    public int getAction() {
        return action;
    }

    public int getCurrency() {
        return currency;
    }

    public String getDestDepositNumber() {
        return destDepositNumber;
    }

    public int getPeriodKind() {
        return periodKind;
    }

    public String getRequestAmount() {
        return requestAmount;
    }

    public String getSourceDepositNumber() {
        return sourceDepositNumber;
    }

    public int getTransferKind() {
        return transferKind;
    }

    public int getValueKind() {
        return valueKind;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public void setDestDepositNumber(String destDepositNumber) {
        this.destDepositNumber = destDepositNumber;
    }

    public void setPeriodKind(int periodKind) {
        this.periodKind = periodKind;
    }

    public void setRequestAmount(String requestAmount) {
        this.requestAmount = requestAmount;
    }

    public void setSourceDepositNumber(String sourceDepositNumber) {
        this.sourceDepositNumber = sourceDepositNumber;
    }

    public void setTransferKind(int transferKind) {
        this.transferKind = transferKind;
    }

    public void setValueKind(int valueKind) {
        this.valueKind = valueKind;
    }
}
