package mobile.banking.model;

import java.io.Serializable;

/**
 * The settlement of a whole loan: the loan, the amount that settles it and the deposit it is paid
 * from (chosen on LoanSettlementActivity).
 */
public class LoanSettlementModel implements Serializable {

    private String loanNumber;
    private String amount;
    private String depositNumber;

    public LoanSettlementModel(String loanNumber, String amount) {
        this.loanNumber = loanNumber;
        this.amount = amount;
    }

    public String getLoanNumber() {
        return loanNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getDepositNumber() {
        return depositNumber;
    }

    public void setDepositNumber(String depositNumber) {
        this.depositNumber = depositNumber;
    }
}
