package mobile.banking.session;

/**
 * One loan of the user, as the loan list answer gives it.
 */
public class Loan {

    private Integer sequence;
    private String loanNumber;
    private String loanStartDate;
    private String loanEndDate;
    private String loanTotalAmount;
    private String loanRemainAmount;
    private String loanType;
    private Integer payType;
    private boolean hasType;
    private boolean paid;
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

    public void setSepahStaticLoanId(int sepahStaticLoanId) {
        this.sepahStaticLoanId = sepahStaticLoanId;
    }
}
