/*
 * Serializable holder of a balance: a total amount and a withdrawable amount kept as strings, plus
 * a currency ISO code. getCurrencyIsoCodeName() turns that code into a display name through
 * DepositUtil on every call.
 */
package mobile.banking.entity;

import java.io.Serializable;

import mobile.banking.util.DepositUtil;

public class AmountInfo implements Serializable {
    private String amount;
    private String currencyISOCode;
    private String withdrawableAmount;

    /**
     * Argument order is amount, withdrawable amount, currency, which differs from the field order,
     * so callers must not swap the second and third arguments.
     */
    public AmountInfo(String amount, String withdrawableAmount, String currency) {
        this.amount = amount;
        this.currencyISOCode = currency;
        this.withdrawableAmount = withdrawableAmount;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrencyIsoCodeName() {
        return DepositUtil.getCurrencyName(currencyISOCode);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrencyISOCode() {
        return currencyISOCode;
    }

    public void setCurrencyISOCode(String currencyISOCode) {
        this.currencyISOCode = currencyISOCode;
    }

    public String getWithdrawableAmount() {
        return withdrawableAmount;
    }

    public void setWithdrawableAmount(String withdrawableAmount) {
        this.withdrawableAmount = withdrawableAmount;
    }

    @Override
    public String toString() {
        // The ISO code is labelled currency in this output.
        return "AmountInfo{" +
                "amount='" + amount + '\'' +
                ", currency='" + currencyISOCode + '\'' +
                ", withdrawableAmount='" + withdrawableAmount + '\'' +
                '}';
    }
}
