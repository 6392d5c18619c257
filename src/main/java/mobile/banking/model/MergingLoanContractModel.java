package mobile.banking.model;

import java.io.Serializable;

/**
 * One installment of a merged bank's loan, as LoanContractInquiryResponseMessage reads it: due
 * date, installment amount, its part from the principal, its part from the commission, delay and
 * payment date, in that order.
 */
public class MergingLoanContractModel implements Serializable {

    private final String dueDate, installmentAmount, installmentRatioFromOrigin, installmentRatioFromCommission,
            delay, paymentDate;

    public MergingLoanContractModel(String[] fields) {
        dueDate = fields[0];
        installmentAmount = fields[1];
        installmentRatioFromOrigin = fields[2];
        installmentRatioFromCommission = fields[3];
        delay = fields[4];
        paymentDate = fields[5];
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getInstallmentAmount() {
        return installmentAmount;
    }

    public String getInstallmentRatioFromOrigin() {
        return installmentRatioFromOrigin;
    }

    public String getInstallmentRatioFromCommission() {
        return installmentRatioFromCommission;
    }

    public String getDelay() {
        return delay;
    }

    public String getPaymentDate() {
        return paymentDate;
    }
}
