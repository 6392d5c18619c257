/*
 * Filled by the caller through setters only, and nested in the organization transfer request under
 * its own JSON key. Each field goes out under the name its @SerializedName gives.
 */
package mobile.banking.rest.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A transfer made with a bill document: the deposits, the amount and its currency, the comments and the
 * document's payment id.
 */
public class TransferMoneyWithModelsTrxInfoModel {

    /**
     * A primitive long, so an amount never set goes out as 0. currencyIsoCode below is an Integer
     * and stays null when unset.
     */
    @SerializedName("amount")
    private long amount;
    @SerializedName("currencyIsoCode")
    private Integer currencyIsoCode;
    @SerializedName("destComment")
    private String destComment;
    @SerializedName("srcComment")
    private String srcComment;
    /**
     * Destination and source deposit numbers are plain strings passed on as given; nothing here
     * checks them or tells them apart.
     */
    @SerializedName("destDepositNumber")
    private String destDepositNumber;
    @SerializedName("sourceDepositNumber")
    private String sourceDepositNumber;
    @SerializedName("paymentId")
    private String paymentId;

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setCurrencyIsoCode(Integer currencyIsoCode) {
        this.currencyIsoCode = currencyIsoCode;
    }

    public void setDestComment(String destComment) {
        this.destComment = destComment;
    }

    public void setSrcComment(String srcComment) {
        this.srcComment = srcComment;
    }

    public void setDestDepositNumber(String destDepositNumber) {
        this.destDepositNumber = destDepositNumber;
    }

    public void setSourceDepositNumber(String sourceDepositNumber) {
        this.sourceDepositNumber = sourceDepositNumber;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }
}
