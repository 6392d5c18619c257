package mobile.banking.entity;

import java.util.Vector;

/**
 * The receipt of a card's balance inquiry: the balance that can be spent and the deposit's whole
 * balance, as the answer gives them.
 */
public class BalanceReport extends CardTransactionReport {

    private static final long serialVersionUID = 1L;

    protected String balanceAmount = "";
    protected String totalBalanceAmount = "";

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public String getTotalBalanceAmount() {
        return totalBalanceAmount;
    }

    public void setTotalBalanceAmount(String totalBalanceAmount) {
        this.totalBalanceAmount = totalBalanceAmount;
    }

    @Override
    protected String getTransactionData() {
        return super.getTransactionData() + balanceAmount + "," + totalBalanceAmount + ",";
    }

    @Override
    protected int setTransactionData(Vector<String> data) {
        int i = super.setTransactionData(data);
        balanceAmount = data.elementAt(i++);
        totalBalanceAmount = data.elementAt(i++);
        return i;
    }
}
