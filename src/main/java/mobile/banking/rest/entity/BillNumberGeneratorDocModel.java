package mobile.banking.rest.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A payment into a deposit for which the bank makes the bill document: the destination and source
 * deposits, the amount and its currency, and the bill's fields.
 */
public class BillNumberGeneratorDocModel {

    @SerializedName("depositNumber")
    private String depositNumber;
    @SerializedName("currencyIsoCode")
    private int currencyIsoCode;
    @SerializedName("sourceDepositNumber")
    private String sourceDepositNumber;
    @SerializedName("amount")
    private Long amount;
    @SerializedName("billNumberGeneratorKeyValues")
    private ArrayList<BillNumberGeneratorKeyValuesModel> billNumberGeneratorKeyValues;

    public void setDepositNumber(String depositNumber) {
        this.depositNumber = depositNumber;
    }

    public void setCurrencyIsoCode(int currencyIsoCode) {
        this.currencyIsoCode = currencyIsoCode;
    }

    public void setSourceDepositNumber(String sourceDepositNumber) {
        this.sourceDepositNumber = sourceDepositNumber;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setBillNumberGeneratorKeyValues(ArrayList<BillNumberGeneratorKeyValuesModel> billNumberGeneratorKeyValues) {
        this.billNumberGeneratorKeyValues = billNumberGeneratorKeyValues;
    }
}
