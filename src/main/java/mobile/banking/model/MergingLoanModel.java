package mobile.banking.model;

import java.io.Serializable;

/**
 * An open loan of a merged bank, as LoanOpenContractListResponseMessage reads it: contract number,
 * original value, debt balance, installment amount, interest, installment count, gap between
 * installments, product type, rate, receive date, first installment date, finish date, branch code
 * and branch name, in that order.
 */
public class MergingLoanModel implements Serializable {

    private final String contractNumber, originalValueOfLoan, debtBalance, installmentAmount, interest,
            installmentCount, installmentGap, facilitiesProductType, rate, receiveDate, firstInstallmentDate,
            finishDate, branchCode, branchName;

    public MergingLoanModel(String[] fields) {
        contractNumber = fields[0];
        originalValueOfLoan = fields[1];
        debtBalance = fields[2];
        installmentAmount = fields[3];
        interest = fields[4];
        installmentCount = fields[5];
        installmentGap = fields[6];
        facilitiesProductType = fields[7];
        rate = fields[8];
        receiveDate = fields[9];
        firstInstallmentDate = fields[10];
        finishDate = fields[11];
        branchCode = fields[12];
        branchName = fields[13];
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public String getOriginalValueOfLoan() {
        return originalValueOfLoan;
    }

    public String getDebtBalance() {
        return debtBalance;
    }

    public String getInstallmentAmount() {
        return installmentAmount;
    }

    public String getInterest() {
        return interest;
    }

    public String getInstallmentCount() {
        return installmentCount;
    }

    public String getInstallmentGap() {
        return installmentGap;
    }

    public String getFacilitiesProductType() {
        return facilitiesProductType;
    }

    public String getRate() {
        return rate;
    }

    public String getReceiveDate() {
        return receiveDate;
    }

    public String getFirstInstallmentDate() {
        return firstInstallmentDate;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getBranchName() {
        return branchName;
    }
}
