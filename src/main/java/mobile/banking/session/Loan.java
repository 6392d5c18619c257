/*
 * Holds one loan: its number, dates and amounts as text, plus its type, pay type, paid flag and a
 * numeric loan id. All of these are filled in through setters after the list answer is read. The
 * class is Serializable with a fixed serialVersionUID, so an instance written earlier can still be
 * read after compatible changes to the class.
 */
package mobile.banking.session;

import java.io.Serializable;

import mobile.banking.util.Utils;

/**
 * One loan of the user, as the loan list answer gives it.
 */
public class Loan implements Serializable {

    /**
     * Fixing the id stops Java serialization from computing one from the class shape. Changing it
     * makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Integer rather than int, so it stays null until setSequence runs.
     */
    private Integer sequence;
    private String loanNumber;
    private String loanStartDate;
    private String loanEndDate;
    private String loanTotalAmount;
    private String loanRemainAmount;
    private String loanType;
    /**
     * Boxed like sequence, so getPayType can return null. Unboxing that null into an int throws
     * NullPointerException.
     */
    private Integer payType;
    private boolean hasType;
    private boolean paid;
    /**
     * A primitive int, so it reads 0 until setSepahStaticLoanId is called.
     */
    private int sepahStaticLoanId;

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public String getLoanNumber() {
        return loanNumber;
    }

    public void setLoanNumber(String loanNumber) {
        this.loanNumber = loanNumber;
    }

    public void setLoanStartDate(String loanStartDate) {
        this.loanStartDate = loanStartDate;
    }

    public void setLoanEndDate(String loanEndDate) {
        this.loanEndDate = loanEndDate;
    }

    public void setLoanTotalAmount(String loanTotalAmount) {
        this.loanTotalAmount = loanTotalAmount;
    }

    public void setLoanRemainAmount(String loanRemainAmount) {
        this.loanRemainAmount = loanRemainAmount;
    }

    public String getLoanType() {
        return loanType;
    }

    public void setLoanType(String loanType) {
        this.loanType = loanType;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public void setHasType(boolean hasType) {
        this.hasType = hasType;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public int getSepahStaticLoanId() {
        return sepahStaticLoanId;
    }

    public void setSepahStaticLoanId(int sepahStaticLoanId) {
        this.sepahStaticLoanId = sepahStaticLoanId;
    }

    public String getLoanStartDate() {
        return loanStartDate;
    }

    public String getLoanEndDate() {
        return loanEndDate;
    }

    public String getLoanRemainAmount() {
        return loanRemainAmount;
    }

    /**
     * Returns the total as Utils.INSTANCE.getCurrencyValue renders it. Unlike the remain amount,
     * the total has no raw getter.
     */
    public String getLoanTotalAmountWithCurrency() {
        return Utils.INSTANCE.getCurrencyValue(loanTotalAmount);
    }

    public String getLoanRemainAmountWithCurrency() {
        return Utils.INSTANCE.getCurrencyValue(loanRemainAmount);
    }

    public boolean isPaid() {
        return paid;
    }
}
