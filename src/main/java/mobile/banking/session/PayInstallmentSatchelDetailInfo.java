package mobile.banking.session;

import java.io.Serializable;

/**
 * The installment payment a satchel request waits to make: the loan and the amount.
 */
public class PayInstallmentSatchelDetailInfo implements Serializable {

    private final String loanNumber;
    private final String amount;

    public PayInstallmentSatchelDetailInfo(String loanNumber, String amount) {
        this.loanNumber = loanNumber;
        this.amount = amount;
    }

    public String getLoanNumber() {
        return loanNumber;
    }

    public String getAmount() {
        return amount;
    }
}
